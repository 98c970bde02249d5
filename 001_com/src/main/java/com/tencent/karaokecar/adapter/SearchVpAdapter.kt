/*
 * Shows search results as horizontal pages, each page a grid of rows × cols songs. The outer
 * adapter cuts songInfos into page-sized slices. Each page holder then builds a fresh
 * SearchDataAdapter and HorizontalPageLayoutManager for its slice. The layout manager reports,
 * through a callback, what share of the page height the items fill, and the adapter stores that in
 * usedHeightPercent. setItemRatios has to be called before holders are created, because each
 * holder copies the ratios once when it is built.
 */
package com.tencent.karaokecar.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView

import com.le.log.LLog
import com.tencent.karaokecar.databinding.ItemVpSearchBinding
import com.tencent.karaokecar.layout.HorizontalPageLayoutManager
import com.tencent.karaokecar.repository.bean.SongInfo
import com.tencent.karaokecar.utils.OnClickAction
import com.tencent.karaokecar.viewmodel.VMCollection
import com.tencent.karaokecar.viewmodel.VMKSongList

/**
 * fragment, lifecycleScope, the two view models and callback are not used here; they are handed
 * down to every page's SearchDataAdapter.
 */
class SearchVpAdapter(
    var fragment: Fragment,
    var lifecycleScope: LifecycleCoroutineScope,
    var rows: Int,
    var cols: Int,
    val vmSonglist: VMKSongList,
    val vmCollection: VMCollection,
    val isShowCollection: Boolean,
    val horizontalClose: Boolean,
    val verticalClose: Boolean,
    val callback: OnClickAction<SongInfo>?
) : RecyclerView.Adapter<SearchVpAdapter.ItemVpSearchHolder>() {
    val TAG = "SearchVpAdapter"
    /**
     * Each holder copies these three values in onCreateViewHolder, so a later setItemRatios call
     * does not reach holders that already exist.
     */
    var itemWHRatio = 0f
    var itemGapHorizontalPrcent = 0f
    var itemGapVerticalPercent = 0f

    class ItemVpSearchHolder(
        var binding: ItemVpSearchBinding, val fragment: Fragment,
        var lifecycleScope: LifecycleCoroutineScope,

        val isShowCollection: Boolean,
        val itemWHRatio: Float,
        val itemGapHorizontalPrcent: Float,
        val itemGapVerticalPercent: Float,
        val getUsedHeightPercent: (Float) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Replaced with a new instance on every bind, so it always shows the current page's slice.
         */
        var adapter: SearchDataAdapter? = null

        @SuppressLint("NotifyDataSetChanged")
        @SuppressWarnings("NotifyDataSetChanged")
        fun updateAdapter(
            list: List<SongInfo>,
            rows: Int,
            cols: Int,
            horizontalClose: Boolean,
            verticalClose: Boolean,
            vmSonglist: VMKSongList,
            vmCollection: VMCollection,
            callback: OnClickAction<SongInfo>?
        ) {
            // Built again on every bind instead of reused, so a recycled page holder never keeps
            // the songs of the page it showed before.
            adapter = SearchDataAdapter(
                fragment,
                lifecycleScope,
                list,
                0,
                false,
                vmSonglist,
                vmCollection,
                isShowCollection,
                callback
            )
            binding.searchRv.adapter = adapter
            // The layout manager gets the rows and cols from the latest bind but the ratios
            // captured when this holder was created.
            binding.searchRv.layoutManager = HorizontalPageLayoutManager(
                rows, cols,
                itemWHRatio,
                itemGapHorizontalPrcent,
                itemGapVerticalPercent,
                horizontalClose,
                verticalClose,
                getUsedHeightPercent
            )
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * The number of songs on one page; getItemCount divides by it, so rows and cols must both be
     * non-zero.
     */
    var pageListItemCount: Int = rows * cols
    private var maxPageSize = 0

    /**
     * 当前VP页面列表中每一个页面中Item占据的高度
     */
    var usedHeightPercent = 0f
        /**
         * Written only by the callback that onCreateViewHolder passes to each holder, so it holds
         * the value from the most recent layout.
         */
        private set

    //作为SearchVpAdapter的数据源
    var songInfos: MutableList<SongInfo> = mutableListOf()

    /**
     * Rounds up so that a partly filled last page still counts, e.g. 25 songs at 2×4 = 8 per page
     * gives 25 / 8 = 3, remainder 1, so 4 pages.
     */
    override fun getItemCount(): Int {
        return if (songInfos.size % pageListItemCount == 0) {
            songInfos.size / pageListItemCount
        } else {
            (songInfos.size / pageListItemCount) + 1
        }
    }

    //设置Item的宽高比
    fun setItemRatios(itemWHRatio: Float, itemGapHorizontalPrcent: Float, itemGapVerticalPercent: Float) {
        this.itemWHRatio = itemWHRatio
        this.itemGapHorizontalPrcent = itemGapHorizontalPrcent
        this.itemGapVerticalPercent = itemGapVerticalPercent
    }

    /**
     * Recomputes the page size, but pages already bound keep their old grid until they are bound
     * again, and the caller has to notify for the page count to update.
     */
    fun update(rows: Int, cols: Int) {
        this.rows = rows
        this.cols = cols
        this.pageListItemCount =  rows * cols
    }

    override fun onBindViewHolder(holder: ItemVpSearchHolder, position: Int) {
        LLog.d(TAG, "onBindViewHolder rows ${rows} cols ${cols}")
        //holder中的songList在每次绑定时，都需要重新被初始化
        val rangeStart = position * pageListItemCount
        // Clamps the end of the last page, e.g. page 3 of 25 songs at 8 per page gives rangeStart
        // 24 and rangeEnd min(32, 25) = 25, so one song.
        val rangeEnd =
            if ((rangeStart + pageListItemCount) > songInfos.size) songInfos.size else (rangeStart + pageListItemCount)
        holder.updateAdapter(
            songInfos.subList(rangeStart, rangeEnd),
            rows, cols, horizontalClose, verticalClose,
            vmSonglist,
            vmCollection, callback
        )
        holder.adapter?.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemVpSearchHolder {
        LLog.d(TAG, "onCreateViewHolder rows ${rows} cols ${cols}")
        // The trailing lambda after the holder's constructor arguments is its getUsedHeightPercent
        // parameter.
        val binding = ItemVpSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        //布局管理器通过该回调回传页面中Item占据的高度比例

        val holder = ItemVpSearchHolder(
            binding, fragment,lifecycleScope,
            isShowCollection,
            itemWHRatio,
            itemGapHorizontalPrcent,
            itemGapVerticalPercent
        ) { usedHeightPercent = it }
        return holder
    }

    @SuppressLint("NotifyDataSetChanged")
    @SuppressWarnings("NotifyDataSetChanged")
    fun clearDatas() {
        // Only empties the list; getItemCount then returns 0, but the caller must notify the
        // adapter for the pages to go away.
        this.songInfos.clear()
    }

    fun setMaxPageSize(pageSize: Int) {
        this.maxPageSize = pageSize
    }
}
