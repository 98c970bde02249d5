/*
 * Calls onLoadMore when a list with a LinearLayoutManager comes to rest with its last item fully
 * visible after moving forward. onScrolled records the direction of the latest movement, and
 * onScrollStateChanged checks it when scrolling goes idle.
 */
package com.tencent.karaokecar.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CommonRecycleScrollListener(listener: OnLoadMoreListener) :
    RecyclerView.OnScrollListener() {
    private val mListener: OnLoadMoreListener?
    private var mIsSlidingUp = true

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // With no items both sides are -1, so an idle event while mIsSlidingUp still holds its
            // initial true triggers a load.
            if (layoutManager!!.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1 && mIsSlidingUp) {
                mListener?.onLoadMore()
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (recyclerView.layoutManager is LinearLayoutManager) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            if (layoutManager.orientation == LinearLayoutManager.HORIZONTAL) {
                mIsSlidingUp = dx > 0
                return
            }
        }
        // For a vertical or non-linear manager, forward means moving down with no room left to
        // scroll further down.
        mIsSlidingUp = !recyclerView.canScrollVertically(1)
                && dy > 0
    }

    init {
        mListener = listener
    }
}
