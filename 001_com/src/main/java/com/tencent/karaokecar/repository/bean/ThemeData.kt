/*
 * Holds one theme together with paging fields: has_more, next_index and total_num.
 */
package com.tencent.karaokecar.repository.bean

data class ThemeData(
    val has_more: Boolean,
    val next_index: Int,
    val theme: Theme,
    val total_num: Int
)
