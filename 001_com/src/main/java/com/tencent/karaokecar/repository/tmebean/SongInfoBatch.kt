/*
 * Holds a batch of TMESongInfo records in one list.
 */
package com.tencent.karaokecar.repository.tmebean

data class SongInfoBatch(
    val song_info_list: List<TMESongInfo>
)
