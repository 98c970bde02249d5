/*
 * Hot recommendation payload of songs, singers and themes; each list may be null.
 */
package com.tencent.karaokecar.repository.bean

data class PayloadHotRecommend(
    val songs: List<SongInfo>?,
    val singers: List<SingerInfo>?,
    val themes: List<Theme>?
)
