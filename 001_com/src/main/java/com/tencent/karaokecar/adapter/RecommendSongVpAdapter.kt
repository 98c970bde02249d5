/*
 * Splits songInfos into pages for a paging list, and each page runs its own RecommendSongRvAdapter
 * in a two-column grid. Binding a page hands that inner adapter a copied slice of songInfos and
 * refreshes it. A click on a song goes from the inner adapter to whatever listener setListener
 * stored last, read at click time, so a listener set after pages were created still gets clicks.
 */
package com.tencent.karaokecar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.karaokecar.databinding.ItemVpSearchBinding
import com.tencent.karaokecar.repository.bean.SongInfo

/**
 * Pages of the "guess you like" songs: pageNumber songs a page, two columns of rows.
 */
class RecommendSongVpAdapter(
    var fragment: Fragment,
    var lifecycleOwner: LifecycleOwner,
    var pageNumber: Int
) : RecyclerView.Adapter<RecommendSongVpAdapter.PageHolder>() {

    /**
     * Assigning or editing this list refreshes nothing here; the caller must notify this adapter.
     */
    var songInfos: MutableList<SongInfo> = mutableListOf()
    private var listener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(songInfo: SongInfo)
    }

    fun setListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    /**
     * Ceiling division: 7 songs with pageNumber 3 gives (7 + 2) / 3 = 3 pages, and an empty list
     * gives 0 pages. pageNumber must be above zero.
     */
    override fun getItemCount() = (songInfos.size + pageNumber - 1) / pageNumber

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val binding = ItemVpSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val rvAdapter = RecommendSongRvAdapter(fragment, lifecycleOwner)
        rvAdapter.listener = object : RecommendSongRvAdapter.OnItemClickListener {
            override fun onItemClick(songInfo: SongInfo) {
                listener?.onItemClick(songInfo)
            }
        }
        binding.searchRv.layoutManager = GridLayoutManager(parent.context, 2)
        binding.searchRv.adapter = rvAdapter
        return PageHolder(binding, rvAdapter)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        // Page 2 of 7 songs with pageNumber 3 starts at index 6 and ends at min(9, 7) = 7, so it
        // holds one song.
        val start = position * pageNumber
        // toList copies the slice, so later edits to songInfos do not reach a page until it is
        // bound again.
        holder.rvAdapter.songInfos = songInfos.subList(start, minOf(start + pageNumber, songInfos.size)).toList()
        // The inner adapter receives a plain new list with no change events, so it must be told to
        // redraw.
        holder.rvAdapter.notifyDataSetChanged()
    }

    class PageHolder(val binding: ItemVpSearchBinding, val rvAdapter: RecommendSongRvAdapter) :
        RecyclerView.ViewHolder(binding.root)
}
