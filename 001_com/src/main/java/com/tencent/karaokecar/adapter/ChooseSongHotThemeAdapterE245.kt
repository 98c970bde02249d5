/*
 * Shows Theme rows like ChooseSongHotThemeAdapter, but inflates with the fragment's context. It
 * also passes each theme's picture to GlideUtils.loadItemSongCover, along with the fragment for
 * the load. A tap on a row's root hands that row's Theme to itemClickListener.
 */
package com.tencent.karaokecar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.tencent.karaokecar.databinding.ItemChooseSongHotThemeBinding
import com.tencent.karaokecar.repository.bean.Theme
import com.tencent.karaokecar.utils.GlideUtils

class ChooseSongHotThemeAdapterE245(var fragment: Fragment) :
    RecyclerView.Adapter<ChooseSongHotThemeAdapterE245.ChooseSongHotThemeHolder>() {

    /**
     * Replacing the list only swaps the reference and sends no change notification.
     */
    var themeList: MutableList<Theme> = ArrayList()
        set(value) {
            field = value
        }

    var itemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseSongHotThemeHolder {
        val binding =
            ItemChooseSongHotThemeBinding.inflate(
                LayoutInflater.from(fragment.context),
                parent,
                false
            )
        return ChooseSongHotThemeHolder(binding)
    }

    override fun getItemCount(): Int {
        return themeList.size
    }

    override fun onBindViewHolder(holder: ChooseSongHotThemeHolder, position: Int) {
        holder.binding.theme = themeList[position]
        holder.binding.executePendingBindings()
        holder.binding.root.setOnClickListener {
            // Reads themeList at click time, using the position captured at bind.
            // itemClickListener must be assigned before a tap, because it is dereferenced with !!.
            this.itemClickListener!!.onItemClick(themeList[position])
        }

        GlideUtils.loadItemSongCover(
            fragment,
            holder.binding.chooseSongHotThemeIv,
            themeList[position].theme_pic,
            12
        )
    }

    inner class ChooseSongHotThemeHolder(var binding: ItemChooseSongHotThemeBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface OnItemClickListener {
        fun onItemClick(theme: Theme)
    }
}
