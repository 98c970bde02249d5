/*
 * Pages either the theme's songs or, when type is the record type, the sung records, and type is
 * fixed at construction. Each page owns a ThemeDetailRvAdapter in a two-column grid, built with
 * the same view models, owner and callback, so clicks are handled there and not here. Binding a
 * page gives the inner adapter a copied slice of whichever list the type selects.
 */
package com.tencent.karaokecar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.karaokecar.databinding.ItemVpThemeDetailBinding
import com.tencent.karaokecar.interfaces.ItemSongClickLisener
import com.tencent.karaokecar.repository.bean.MultiPlayList
import com.tencent.karaokecar.repository.bean.SongInfo
import com.tencent.karaokecar.repository.storage.entity.PriviNixRecord
import com.tencent.karaokecar.viewmodel.VMCollection
import com.tencent.karaokecar.viewmodel.VMKSongList

/**
 * Pages of a theme's songs (or, for the record type, of the sung records): pageNumber rows a page,
 * two columns.
 */
class ThemeDetailVpAdapter(
    var fragment: Fragment,
    val type: MultiPlayList,
    var viewModel: VMKSongList,
    var vmCollection: VMCollection,
    var lifecycleOwner: LifecycleOwner,
    var pageNumber: Int,
    var callback: ItemSongClickLisener
) : RecyclerView.Adapter<ThemeDetailVpAdapter.PageHolder>() {

    /**
     * Only one of these two lists is paged, chosen by type; the other is never read for counting
     * or binding.
     */
    private val songInfos: MutableList<SongInfo> = mutableListOf()
    private val priviNixRecords: MutableList<PriviNixRecord> = mutableListOf()

    /**
     * Returns the live list, not a copy: callers fill it in place and must then notify this
     * adapter.
     */
    fun getSongInfos(): MutableList<SongInfo> = songInfos

    fun getPriviNixRecords(): MutableList<PriviNixRecord> = priviNixRecords

    /**
     * Both the page count and the slice bounds read this, so they always follow the list the type
     * selects.
     */
    private fun rowCount() = if (type == MultiPlayList.record) priviNixRecords.size else songInfos.size

    /**
     * 5 records with pageNumber 4 give (5 + 3) / 4 = 2 pages. pageNumber must be above zero.
     */
    override fun getItemCount() = (rowCount() + pageNumber - 1) / pageNumber

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val binding = ItemVpThemeDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val rvAdapter = ThemeDetailRvAdapter(fragment, type, viewModel, vmCollection, lifecycleOwner, callback)
        binding.themeDetailRv.layoutManager = GridLayoutManager(parent.context, 2)
        binding.themeDetailRv.adapter = rvAdapter
        return PageHolder(binding, rvAdapter)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val start = position * pageNumber
        // Capped so the last page stops at the final row, e.g. rows 4 until 5 for 5 rows and
        // pageNumber 4.
        val end = minOf(start + pageNumber, rowCount())
        if (type == MultiPlayList.record) {
            holder.rvAdapter.priviNixRecords = priviNixRecords.subList(start, end).toList()
        } else {
            holder.rvAdapter.songInfos = songInfos.subList(start, end).toList()
        }
        // Redraws the inner grid, which has just been given a new list.
        holder.rvAdapter.notifyDataSetChanged()
    }

    class PageHolder(val binding: ItemVpThemeDetailBinding, val rvAdapter: ThemeDetailRvAdapter) :
        RecyclerView.ViewHolder(binding.root)
}
