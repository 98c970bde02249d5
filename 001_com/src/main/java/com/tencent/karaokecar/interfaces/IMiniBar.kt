package com.tencent.karaokecar.interfaces

/**
 * 包含对外的迷你播放条接口
 */
interface IMiniBar : BaseApi, MinibarBiz {

    /**
     * 注册歌单大小变化的回调
     */
    fun registerListSizeChange(minibarBiz: MinibarBiz?)
}
