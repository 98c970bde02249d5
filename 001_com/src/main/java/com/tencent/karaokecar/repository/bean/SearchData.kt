/*
 * Holds one search result: an optional song and optional singers, both null unless supplied.
 */
package com.tencent.karaokecar.repository.bean

data class SearchData(
        var song: SongInfo? = null,
        var singers: List<SingerInfo>? = null
)
