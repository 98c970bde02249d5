package com.tencent.karaokecar.player

import com.tencent.karaokecar.repository.bean.SongInfo
import com.tencent.karaokecar.repository.bean.Ugc
import com.tencent.karaokecar.repository.storage.entity.SongToPlay

/**
 * PriviNixImpl forwards IKSong calls to the PriviNixBiz attached to it. While none is attached, actions
 * do nothing and getters return 0 or false.
 */
interface PriviNixBiz {

    /**
     * There is one entry point per song source, and each accepts null.
     */
    fun startSong(songInfo: SongInfo?)
    fun startSong(songToPlay: SongToPlay?)
    fun startSong(ugc: Ugc?)
    fun cancelActions()
    fun clickOriginal()
    fun clickPause(): Boolean
    fun clickPlay()
    fun clickPlayNext()
    fun clickReplay()
    fun getAccomVolume(): Int
    fun getMicVolume(): Int
    fun getToneVolume(): Int
    fun isCollection(): Boolean
    fun isOriginal(): Boolean
    fun isPlay(): Boolean
    fun isShow(): Boolean
    fun mutePlay(isMute: Boolean)
    fun refreshScoreView()
    fun setAccomVolume(volume:Int)
    fun setCollection(isFavorite: Boolean)
    fun setMicVolume(volume: Int)
    fun setToneVolume(volume:Int)
    //显示视频K歌控制页面
    fun showPriviNix(isShow:Boolean,isAnim:Boolean)
    fun showListenProduct()
    fun stopPlay()
}
