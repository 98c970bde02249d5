/*
 * Holds one page of songs with has_more, next_index, total and an optional theme.
 */
package com.tencent.karaokecar.repository.bean

data class MulitPlayListData(val has_more: Int, val next_index: Int, val theme: Theme?, val total: Int, val songs: List<SongInfo>)
