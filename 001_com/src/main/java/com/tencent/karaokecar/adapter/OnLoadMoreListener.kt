/*
 * Single-method callback a list calls to request more items.
 */
package com.tencent.karaokecar.adapter

interface OnLoadMoreListener {
    /**
     * 上拉加载更多
     */
    fun onLoadMore()
}
