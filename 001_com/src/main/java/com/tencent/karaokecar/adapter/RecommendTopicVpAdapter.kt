/*
 * Cuts classList into pages of pageNumber topics, and each page shows them through its own
 * RecommendTopicRvAdapter in a three-column grid. Binding a page replaces the inner adapter's list
 * with a copied slice and redraws it. Topic clicks are forwarded from every inner adapter to the
 * one listener held here, looked up when the click happens.
 */
package com.tencent.karaokecar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.karaokecar.databinding.ItemVpSearchBinding
import com.tencent.karaokecar.repository.bean.ItemClassList

/**
 * Pages of the recommended topics: pageNumber tiles a page, three columns.
 */
class RecommendTopicVpAdapter(
    var fragment: Fragment,
    var lifecycleOwner: LifecycleOwner,
    var pageNumber: Int
) : RecyclerView.Adapter<RecommendTopicVpAdapter.PageHolder>() {

    /**
     * Nothing here watches this list; after changing it, notify this adapter so the page count is
     * read again.
     */
    var classList: MutableList<ItemClassList> = mutableListOf()
    private var listener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(itemClassList: ItemClassList)
    }

    fun setListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    /**
     * Rounds up: 10 topics with pageNumber 6 make (10 + 5) / 6 = 2 pages, with 4 tiles on the
     * last. pageNumber must be above zero.
     */
    override fun getItemCount() = (classList.size + pageNumber - 1) / pageNumber

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val binding = ItemVpSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val rvAdapter = RecommendTopicRvAdapter(fragment, lifecycleOwner)
        rvAdapter.listener = object : RecommendTopicRvAdapter.OnItemClickListener {
            override fun onItemClick(theme: ItemClassList) {
                listener?.onItemClick(theme)
            }
        }
        binding.searchRv.layoutManager = GridLayoutManager(parent.context, 3)
        binding.searchRv.adapter = rvAdapter
        return PageHolder(binding, rvAdapter)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val start = position * pageNumber
        // The end is capped at the list size, so the last page may be short; the copy keeps the
        // page apart from later list edits.
        holder.rvAdapter.classList = classList.subList(start, minOf(start + pageNumber, classList.size)).toList()
        // Required because setting classList on the inner adapter does not redraw it.
        holder.rvAdapter.notifyDataSetChanged()
    }

    class PageHolder(val binding: ItemVpSearchBinding, val rvAdapter: RecommendTopicRvAdapter) :
        RecyclerView.ViewHolder(binding.root)
}
