/*
 * Pages a flat list of singers into a horizontal pager, where each outer item is one page holding
 * up to rows * cols singers. For every bound page, the holder builds a new SingerRvAdapter over
 * that page's slice and a HorizontalPageLayoutManager set up with the grid and the item ratios
 * held here. Ratios and grid size are copied into each holder when it is created, so existing
 * holders keep the values they started with. The layout manager reports a used height fraction
 * back through a callback, which is stored in usedHeightPercent.
 */
package com.tencent.karaokecar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.tencent.karaokecar.databinding.ItemVpSearchBinding
import com.tencent.karaokecar.layout.HorizontalPageLayoutManager
import com.tencent.karaokecar.repository.bean.SingerInfo
import com.tencent.karaokecar.utils.CommonCallback

class SingerVpAdapter(
    var fragment: Fragment,
    var lifecycleScope: LifecycleCoroutineScope,
    var rows: Int,
    var cols: Int,
    val callback: CommonCallback<SingerInfo>
) :RecyclerView.Adapter<SingerVpAdapter.ItemVpSearchHolder>(){
    var singerInfos= mutableListOf<SingerInfo>()

    /**
     * Singers per page must stay positive, because getItemCount divides by it and onBindViewHolder
     * multiplies by it; for example, a 2 x 3 grid gives 6.
     */
    var pageListItemCount = rows * cols
    // One page per rows * cols singers, rounded up
    override fun getItemCount() =
        if (singerInfos.size % pageListItemCount == 0)
            /**
             * With 6 per page, 12 singers give 2 pages, 13 give 3, and an empty list gives 0.
             */
            singerInfos.size / pageListItemCount
        else singerInfos.size / pageListItemCount + 1

    /**
     * Starts at 0.9 and is overwritten whenever any holder's layout manager reports its used
     * fraction.
     */
    var usedHeightPercent = 0.9f
        private set

    var itemWHRatio = 0f
    var itemGapHorizontalPrcent = 0f
    var itemGapVerticalPercent = 0f

    fun setItemRatios(itemWHRatio: Float, itemGapHorizontalPrcent: Float, itemGapVerticalPercent: Float) {
        this.itemWHRatio = itemWHRatio
        this.itemGapHorizontalPrcent = itemGapHorizontalPrcent
        this.itemGapVerticalPercent = itemGapVerticalPercent
    }

    fun update(rows: Int, cols: Int) {
        this.rows = rows; this.cols = cols
        pageListItemCount = rows * cols
    }

    override fun onBindViewHolder(holder: ItemVpSearchHolder, position: Int) {
        // Page p takes indices from p * count up to the smaller of (p + 1) * count and size; with
        // 6 per page and 13 singers, page 2 gets only index 12.
        holder.updateAdapter(singerInfos
            .subList(pageListItemCount * position, if (pageListItemCount * position + pageListItemCount > singerInfos.size) singerInfos.size else pageListItemCount * position + pageListItemCount),callback
        )
        holder.adapter?.notifyDataSetChanged()
    }

    /**
     * The ratios are read here, so setItemRatios has to run before the holders are created for it
     * to take effect.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemVpSearchHolder {
        val binding = ItemVpSearchBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ItemVpSearchHolder(
            binding,
            fragment,
            lifecycleScope,
            rows,
            cols,
            itemWHRatio,
            itemGapHorizontalPrcent,
            itemGapVerticalPercent,
        ) { usedPercent -> usedHeightPercent = usedPercent }

    }

    /**
     * The list is only emptied and nothing is notified, so the caller must refresh the pager.
     */
    fun clearDatas() {
        singerInfos.clear()
    }

    class ItemVpSearchHolder(
        var binding: ItemVpSearchBinding,
        val fragment: Fragment,
        var lifecycleScope: LifecycleCoroutineScope,
        val rows: Int,
        val cols: Int,
        val itemWHRatio: Float,
        val itemGapHorizontalPrcent: Float,
        val itemGapVerticalPercent: Float,
        val getUsedHeightPercent:(Float)->Unit={ _ -> }): RecyclerView.ViewHolder(binding.root) {

        var adapter:SingerRvAdapter?=null
        // Each bind replaces both the adapter and the layout manager instead of reusing the ones
        // from an earlier bind.
        fun updateAdapter(list: List<SingerInfo>,callback:CommonCallback<SingerInfo>) {
            adapter = SingerRvAdapter(
                fragment,
                list,
                callback
            )
            binding.searchRv.adapter = adapter

            binding.searchRv.layoutManager = HorizontalPageLayoutManager(
                rows, cols,
                itemWHRatio,
                itemGapHorizontalPrcent,
                itemGapVerticalPercent,
                true,
                false,
                getUsedHeightPercent)

            adapter?.notifyDataSetChanged()
        }
    }
}
