/*
 * Shows Theme rows through an item binding, and a tap on a row's root hands that row's Theme to
 * itemClickListener.
 */
package com.tencent.karaokecar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.tencent.karaokecar.databinding.ItemChooseSongHotThemeBinding
import com.tencent.karaokecar.repository.bean.Theme

class ChooseSongHotThemeAdapter(var fragment: Fragment) :
    RecyclerView.Adapter<ChooseSongHotThemeAdapter.ChooseSongHotThemeHolder>() {

    /**
     * Assigning a new list only swaps the reference; no change notification is sent from here.
     */
    var themeList: List<Theme> = ArrayList()
        set(value) {
            field = value
        }

    var itemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseSongHotThemeHolder {
        val binding =
            ItemChooseSongHotThemeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChooseSongHotThemeHolder(binding)
    }

    override fun getItemCount(): Int {
        return themeList.size
    }

    override fun onBindViewHolder(holder: ChooseSongHotThemeHolder, position: Int) {
        holder.binding.theme = themeList[position]
        holder.binding.executePendingBindings()
        // The lambda reads themeList at click time, using the position captured at bind.
        // itemClickListener must be set before any row is tapped, because it is dereferenced with
        // !!.
        holder.binding.root.setOnClickListener {
            this.itemClickListener!!.onItemClick(themeList[position])
        }
    }

    inner class ChooseSongHotThemeHolder(var binding: ItemChooseSongHotThemeBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface OnItemClickListener {
        fun onItemClick(theme: Theme)
    }
}
