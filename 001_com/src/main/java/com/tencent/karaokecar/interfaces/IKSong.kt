/*
 * API contract for the karaoke feature: showing, closing, playing and pausing a product, the
 * singing state, and installing a PriviNixBiz callback.
 */
package com.tencent.karaokecar.interfaces

import com.tencent.karaokecar.player.PriviNixBiz

/**
 * Because it extends BaseApi, an implementation can be registered with ApiManager.
 */
interface IKSong : BaseApi, PriviNixBiz {

    /**
     * 收起作品
     */
    fun closeProduct()

    /**
     * 作品是否显示
     */
    fun isShowProduct(): Boolean

    /**
     * 是否已开始演唱
     */
    fun isStartSing(): Boolean

    /**
     * 播放作品
     */
    fun playProduct()

    /**
     * 暂停作品
     */
    fun pauseProduct()

    /**
     * 设置K歌业务回调
     */
    fun setPriviNixBiz(biz: PriviNixBiz?)

    /**
     * 设置作品是否显示
     */
    fun setShowProduct(isShow: Boolean)
}
