package com.tencent.karaokecar.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical list gap: every row but the first gets spacePx above it.
 */
class LinearItemDecoration(private val spacePx: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        outRect.top = if (parent.getChildAdapterPosition(view) > 0) spacePx else 0
    }
}
