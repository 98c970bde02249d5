/*
 * Pairs a name and uuid with one SyncSongInfo value.
 */
package com.tencent.karaokecar.repository.bean

data class LePlayListControlSong(
    val name: String,
    val uuid: String,
    val value: SyncSongInfo
)
