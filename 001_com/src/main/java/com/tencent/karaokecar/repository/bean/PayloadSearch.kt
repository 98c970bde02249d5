package com.tencent.karaokecar.repository.bean

import com.squareup.moshi.Json

/**
 * 搜索返回内容
 */
data class PayloadSearch(
    @Json(name = "singers") val singers: MutableList<SingerInfo>?,
    @Json(name = "songs") val songs: MutableList<SongInfo>?,
    @Json(name = "mvs") val mvs: List<MVInfo>?,
    val has_more: Boolean,
    /**
     * 歌手数目
     */
    val singer_total: Int,
    /**
     * 歌曲数目
     */
    val total_num: Int
)
