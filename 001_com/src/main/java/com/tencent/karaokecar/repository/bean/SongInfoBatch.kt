/*
 * Wraps a song list that Moshi maps to the song_info_list JSON key.
 */
package com.tencent.karaokecar.repository.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SongInfoBatch(
    val song_info_list: List<SongInfo>
)
