package com.tencent.karaokecar.repository.bean

/**
 * 歌手歌曲
 */
data class PayloadSingerSong(
    val has_more: Boolean,
    val next_index: Int,
    val singer_cover: String,
    val songs: List<SongInfo>?,
    val total_num: Int
)
