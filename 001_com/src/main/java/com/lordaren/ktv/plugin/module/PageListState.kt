/*
 * Holds one loaded page with its paging data. total is mutable so the view model can replace it
 * with a computed page count.
 */
package com.lordaren.ktv.plugin.module

/**
 * 基础页面状态
 */
data class PageListState<T>(
    val title: String? = "",
    var total: Int = 0,
    val hasMore: Boolean = false,
    val nextIndex: Int = 0,
    val dataList: List<T>
) {
    override fun toString(): String {
        return "PageListState(title=$title, total=$total, hasMore=$hasMore, nextIndex=$nextIndex, dataList=${dataList.size})"
    }
}
