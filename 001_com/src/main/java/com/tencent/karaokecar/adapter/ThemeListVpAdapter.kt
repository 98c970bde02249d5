/*
 * Shows themeList as pages of pageNumber themes, each page running a ThemeListRvAdapter in a
 * four-column grid. Binding a page gives its inner adapter a copied slice of themeList and redraws
 * it. A theme click goes from the inner adapter to the listener stored here, read at click time.
 */
package com.tencent.karaokecar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.karaokecar.databinding.ItemVpThemeListBinding
import com.tencent.karaokecar.repository.bean.Theme

/**
 * Pages of a theme list: pageNumber themes a page, four columns.
 */
class ThemeListVpAdapter(
    var fragment: Fragment,
    var lifecycleOwner: LifecycleOwner,
    var pageNumber: Int
) : RecyclerView.Adapter<ThemeListVpAdapter.PageHolder>() {

    /**
     * Replacing or editing this list does not notify; the caller must refresh this adapter.
     */
    var themeList: MutableList<Theme> = mutableListOf()
    private var listener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(theme: Theme)
    }

    fun setListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    /**
     * Page count rounded up: 9 themes with pageNumber 8 give (9 + 7) / 8 = 2 pages, the second
     * holding one theme. pageNumber must be above zero.
     */
    override fun getItemCount() = (themeList.size + pageNumber - 1) / pageNumber

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val binding = ItemVpThemeListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val rvAdapter = ThemeListRvAdapter(fragment, lifecycleOwner)
        rvAdapter.listener = object : ThemeListRvAdapter.OnItemClickListener {
            override fun onItemClick(theme: Theme) {
                listener?.onItemClick(theme)
            }
        }
        binding.themeListRv.layoutManager = GridLayoutManager(parent.context, 4)
        binding.themeListRv.adapter = rvAdapter
        return PageHolder(binding, rvAdapter)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val start = position * pageNumber
        // Slice from start to the smaller of start + pageNumber and the size; the copy stops later
        // edits to themeList from changing a page already bound.
        holder.rvAdapter.themeList = themeList.subList(start, minOf(start + pageNumber, themeList.size)).toList()
        // The inner adapter gets a new list with no change events, so it has to be told to redraw.
        holder.rvAdapter.notifyDataSetChanged()
    }

    class PageHolder(val binding: ItemVpThemeListBinding, val rvAdapter: ThemeListRvAdapter) :
        RecyclerView.ViewHolder(binding.root)
}
