/*
 * Lays out RecyclerView items as pages of a rows by columns grid and shows one page at a time,
 * jumping whole pages instead of scrolling smoothly. onLayoutChildren works out the cell size and
 * gaps from the usable area with computeItemSizes, counts pages with computePageSize, then calls
 * fill to scrap every attached child and place the children of pageIndex. scrollHorizontallyBy
 * moves at most one page per call, and only once onScrollStateChanged has OR-ed states together
 * into 3, which canScroll then clears. pageIndex, itemWidth, itemHeight and both gaps are shared,
 * so the sizes must be computed before fill places views.
 */
package com.tencent.karaokecar.layout

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.le.log.LLog

/**
 * 横向分页布局管理器
 */

class HorizontalPageLayoutManager(
    val rows: Int,
    val columns: Int,
    val itemWHRatio: Float,// item的宽高比
    val itemGapHorizontalPrcent: Float, //宽维度的间隔
    val itemGapVerticalPercent: Float,//竖直维度的间隔
    val horizontalClose: Boolean,
    val verticalClose: Boolean,
    val getUsedHeightPercent: (Float) -> Unit = { }
) : RecyclerView.LayoutManager() {
    companion object {
        const val TAG = "HorizontalPageLayoutManager"
    }

    // 测量子 View 时已占用的宽高
    var itemHeightUsed = 0
    var itemWidthUsed = 0

    /**
     * 页面尺寸总共有多少页
     */
    var pageSize = 0
    var totalWidth = 0
    /**
     * 一页中可以放置多少个item
     */
    var onePageSize = rows * columns
    var itemWidth = 0.0f
    var itemHeight = 0.0f
    var itemHorGap = 0
    var itemVerGap = 0

    /**
     * 当前在第几页
     */
    var pageIndex = 0

    //滚动状态：按位累积 onScrollStateChanged 收到的状态
    var scrollState = 0

    //满足最后状态为 3 返回 true，并且清楚状态
    fun canScroll(): Boolean {
        // RecyclerView reports dragging as 1 and settling as 2, so 3 means both were seen since
        // the last reset. A lone 1 or 2 leaves the value in place and returns false.
        if (scrollState == 3) {
            scrollState = 0 //清空状态，一次条调用
            return true
        }
        return false
    }

    /**
     *   高度： rows * h + n * v = usableHeight，n 为 verticalClose ? rows - 1 : rows
     *   宽度： columns * w + m * g = usableWidth，m 为 horizontalClose ? columns - 1 : columns
     *
     *   w = aspectRatio * h
     */
    fun computeItemSizes() {
        val usableWidth = getUsableWidth()
        val usableHeight = getUsableHeight()
        // Both gaps are scaled by the usable height, the horizontal one too. They are only first
        // guesses: once the item size is known they are recomputed from the space left over.
        itemHorGap = (usableHeight * itemGapHorizontalPrcent).toInt()
        itemVerGap = (usableHeight * itemGapVerticalPercent).toInt()
        val hGapCount = if (horizontalClose) (columns - 1) else columns
        val vGapCount = if (verticalClose) (rows - 1) else rows
        val vGapsUsed = itemVerGap * vGapCount
        // This is integer division, so h1 is rounded down. h2 stays at Float.MAX_VALUE when
        // itemWHRatio is 0, and then h1 alone decides the height.
        val h1 = (usableHeight - vGapsUsed) / rows
        var h2 = Float.MAX_VALUE
        if (Math.abs(itemWHRatio) > 0f) {
            val hGapsUsed = itemHorGap * hGapCount
            h2 = ((usableWidth - hGapsUsed) / columns / itemWHRatio)
        }
        // Example: usable 1000x500, 2 rows, 4 columns, ratio 1, both percents 0.04, both close.
        // Both gaps start at 20. h1 = (500-20)/2 = 240 and h2 = (1000-60)/4 = 235, so itemHeight
        // is 235.
        itemHeight = Math.min(h1.toFloat(), h2)
        if (vGapCount > 0) {
            // The leftover height is spread over the gaps: (500-470)/1 = 30 in the example. With
            // one row and verticalClose there are no gaps, so the percent gap is kept.
            itemVerGap = ((usableHeight - (itemHeight * rows)) / vGapCount).toInt()
        }
        if (Math.abs(itemWHRatio) > 0f) {
            itemWidth = itemHeight * itemWHRatio
            if (hGapCount > 0) {
                // In the example itemWidth is 235 and the gap becomes (1000-940)/3 = 20.
                itemHorGap = ((usableWidth - (itemWidth * columns)) / hGapCount).toInt()
            }
        } else {
            // With a zero ratio the width fills the columns on its own, so cells need not keep any
            // aspect.
            val tmp = itemHorGap * hGapCount
            itemWidth = ((usableWidth - tmp) / columns).toFloat()
        }
        var validHeightPercent = getValidHeightPercent()
        // The callback gets the fraction of the usable height the grid fills, 1.0 in the example.
        getUsedHeightPercent(validHeightPercent)
        LLog.d(
            TAG, "sw " + usableWidth +
                    " sh " + usableHeight +
                    " h1 " + h1 +
                    " h2 " + h2 +
                    "  itemVerGap " + itemVerGap +
                    " itemHorGap " + itemHorGap +
                    " usedH " + validHeightPercent
        )
    }

    private fun getUsableHeight(): Int {
        return height - paddingTop - paddingBottom
    }

    private fun getUsableWidth(): Int {
        return width - paddingLeft - paddingRight
    }
    /**
     * 高度使用比例
     */
    fun getValidHeightPercent(): Float {
        // Always counts rows-1 gaps, whatever verticalClose is. The Float division gives NaN or
        // infinity when the usable height is 0.
        var validHeight =
            itemVerGap * (rows - 1) + itemHeight * rows
        return validHeight / getUsableHeight()
    }


    override fun canScrollHorizontally(): Boolean {
        return false
    }

    override fun canScrollVertically(): Boolean {
        return false
    }
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        LLog.d(TAG, " onLayoutChildren begin")
        detachAndScrapAttachedViews(recycler)
        LLog.d(TAG, "state " + state)

        itemHorGap = (getUsableHeight() * itemGapHorizontalPrcent).toInt()
        itemVerGap = (getUsableHeight() * itemGapVerticalPercent).toInt()

        LLog.d(TAG,"design itemVerGap $itemVerGap itemHorGap $itemHorGap")

        computeItemSizes()

        // measureChildWithMargins subtracts these from the full size, so each child is measured in
        // about one cell, less padding, margins and decorations.
        itemWidthUsed = (width - itemWidth).toInt()
        itemHeightUsed = (height - itemHeight).toInt()
        computePageSize(state)

        LLog.i(TAG,  "itemCount=$itemCount state itemCount=${state.itemCount} pageSize=$pageSize")

        totalWidth = (pageSize - 1) * width
        detachAndScrapAttachedViews(recycler)
        // Uses the current pageIndex, so a relayout stays on the same page.
        fill(pageIndex, recycler)
        logChildCount(TAG, recycler)
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        // Bits build up until canScroll reads 3 and clears them.
        scrollState = scrollState or state
        LLog.d(TAG, "onScrollStateChanged " + state);
    }

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        LLog.d(TAG, "scrollHorizontallyBy begin dx $dx pageSize $pageSize")
        // Returning dx tells RecyclerView the whole distance was used, even though nothing moved.
        if (!canScroll())
            return dx

        // Any positive dx moves one page forward and any other dx one page back, clamped to
        // 0..pageSize-1.
        var nextPage = pageIndex
        if (dx > 0) { // left show next
            nextPage += 1
            nextPage = Math.min(pageSize -1, nextPage)
        } else { // right show next
            nextPage -= 1
            nextPage = Math.max(0, nextPage)
        }
        LLog.d(TAG,
            "scrollHorizontallyBy begin dx $dx pageSize $pageSize nextPage $nextPage"
        )

        if (pageIndex == nextPage) {
            return 0
        }

        // fill returns the page difference times width, so a single step gives +width or -width.
        val consumed = fill(nextPage, recycler)
        LLog.d(
            TAG,
            "childCount = $childCount -- scrapSize = ${recycler.scrapList.size} consumed $consumed"
        )
        return consumed
    }

    private fun fill(pageIndexNext: Int, recycler: RecyclerView.Recycler): Int {

        LLog.d(TAG, "fill pageIndexNext $pageIndexNext")

        // Example: page 2 with 8 per page starts at item 16.
        val beginIndex = pageIndexNext * onePageSize
        detachAndScrapAttachedViews(recycler)
        // Worked out before pageIndex is updated at the end of fill, so it measures from the old
        // page.
        val consumed = (pageIndexNext - pageIndex) * width

        for (r in 0 until rows) {
            for (c in 0 until columns) {
                val index = beginIndex + r * columns + c
                // break leaves only the column loop. Every later row then breaks at its first
                // column, because its indexes are even larger.
                if (index >= itemCount) {
                    break
                }
                val childView = recycler.getViewForPosition(index)
                addView(childView)
                measureChildWithMargins(childView, itemWidthUsed, itemHeightUsed)

                val width = getDecoratedMeasuredWidth(childView)
                val height = getDecoratedMeasuredHeight(childView)

                // Positions use the truncated cell size plus gap: column 2 with itemWidth 235 and
                // gap 20 gives left 510. Padding is not added.
                val left = (itemWidth.toInt() + itemHorGap) * c
                val top =  (itemHeight.toInt() + itemVerGap) * r
                val right = left + width
                val bottom = top + height
                LLog.d(TAG, "index $index c $c r $r x $left y $top ")
                //调用这个方法后，才会显示在屏幕上
                layoutDecorated(childView, left, top, right, bottom)
            }
        }
        // Set only after the views are placed, so this page becomes the base for the next scroll.
        this.pageIndex = pageIndexNext
        return consumed
    }

    /**
     *  删除所有已经滚出屏幕的Item
     *
     *  dx>0 为移出左侧,dx<0 为移除右侧
     */
    private fun recycle(
        dx: Int,
        recycler: RecyclerView.Recycler
    ) {
        val toRecycle = HashSet<View>()
        if (dx > 0) {
            val childCount = childCount
            for (i in 0 until childCount) {
                val child = getChildAt(i)!!
                if (getDecoratedRight(child) > 0) break
                toRecycle.add(child)
            }
        }
        if (dx < 0) {
            val childCount = childCount
            for (i in childCount - 1 downTo 0) {
                val child = getChildAt(i)!!
                if (getDecoratedLeft(child) < width) break
                toRecycle.add(child)
            }
        }
        for (view in toRecycle) {
            removeAndRecycleView(view, recycler)
        }
        toRecycle.clear()
    }
    private fun logChildCount(tag: String, recycler: RecyclerView.Recycler) {
        LLog.d(
            tag,
            "childCount = $childCount -- scrapSize = ${recycler.scrapList.size}"
        )
    }

    // Children get wrap_content by default, so their size comes from the limits set in
    // measureChildWithMargins.
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private fun computePageSize(state: RecyclerView.State) {
        // A ceiling division: 10 items at 8 per page gives 1 with remainder 2, so 2 pages. 0 items
        // gives 0 pages.
        val count = state.itemCount / onePageSize;
        val remainder = state.itemCount % onePageSize;
        pageSize = count + if (remainder == 0) 0 else 1 // 整除不加1.否则加1
    }

    private fun getHorizontalSpace(): Int {
        return width - paddingLeft - paddingRight
    }

    private fun getVerticalSpace(): Int {
        return height - paddingBottom - paddingTop
    }
}
