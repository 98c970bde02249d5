package com.tencent.karaokecar.repository.bean

/**
 * 播放列表
 */
data class PlayList (
    val value:List<SyncSongInfo>
)
