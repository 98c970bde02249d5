/*
 * Sets item offsets so grid columns share mColumnSpacing evenly and each row after the first gets
 * mRowSpacing on top. Items before getStartPosition(), such as a header, get no offsets, and
 * column counting restarts from there. getStartPosition is invoked on every call, so its value can
 * change between layouts.
 */
package com.tencent.karaokecar.adapter

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.le.log.LLog

/**
 * 方格状RecyclerView item间隔设置
 */
class GridSpaceItemDecoration constructor(
    private val mSpanCount: Int,
    private val mRowSpacing: Int,
    private val mColumnSpacing: Int,
    val getStartPosition: () -> Int = { 0 },
) :
    RecyclerView.ItemDecoration() {
    
    private val TAG = "GridSpaceItemDecoration"
    
    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        // An unbound view reports -1, which falls into the else branch whenever startPos is 0 or
        // more.
        val position = parent.getChildAdapterPosition(view) // item position
        val startPos = getStartPosition.invoke()
        if (position >= startPos) {
            val column = (position - startPos) % mSpanCount // item column
            // For 3 spans and 30px spacing: column 0 gets 0/20, column 1 gets 10/10, column 2 gets
            // 20/0. Every item gives up 20px, so widths stay equal.
            outRect.left = column * mColumnSpacing / mSpanCount
            outRect.right = mColumnSpacing - (column + 1) * mColumnSpacing / mSpanCount
    
            LLog.e(TAG, "position:$position    columnIndex: $column    left,right ->${outRect.left},${outRect.right}")
            // The first row after startPos gets no top gap.
            if (position >= mSpanCount + (startPos)) {
                outRect.top = mRowSpacing  // item top
            }
        } else {
            LLog.e(TAG, "position:$position    startPos: $startPos")
        }
    }
}
