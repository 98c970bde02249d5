/*
 * Carries a uuid, an integer code and a list of SyncSongInfo songs.
 */
package com.tencent.karaokecar.repository.bean

data class LeResponsePlayinglist(
    val uuid: String,
    val code: Int,
    val songs: List<SyncSongInfo>
)
