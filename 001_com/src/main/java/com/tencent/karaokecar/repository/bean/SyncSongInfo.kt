/*
 * Holds one song's display fields; needVip alone is nullable, and the rest are required.
 */
package com.tencent.karaokecar.repository.bean

data class SyncSongInfo(
    val singerName: String,
    val songName: String,
    val hasMidi: Boolean,
    val hasMv: Boolean,
    val albumImg: String,
    val songId: String,
    val needVip: Boolean?
)
