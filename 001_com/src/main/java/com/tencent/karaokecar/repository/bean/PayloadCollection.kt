package com.tencent.karaokecar.repository.bean

/**
 * 收藏列表
 */
data class PayloadCollection(
    val total_size: Int,
    val song_list: List<SongInfo>?
)
