/*
 * Shows a list of SongInfo items in a RecyclerView, one data-bound ItemRvRecommendSongBinding row
 * per item, and passes a tapped row's SongInfo to the listener. The caller assigns songInfos and
 * listener; the row count always equals the size of songInfos.
 */
package com.tencent.karaokecar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.tencent.karaokecar.databinding.ItemRvRecommendSongBinding
import com.tencent.karaokecar.repository.bean.SongInfo

class RecommendSongRvAdapter(var fragment: Fragment, var lifecycleOwner: LifecycleOwner) : RecyclerView.Adapter<RecommendSongRvAdapter.ThemeDetailRvHolder>() {

    var songInfos: List<SongInfo> = mutableListOf()
    /**
     * lateinit, so a row tapped before the listener is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: OnItemClickListener

    interface OnItemClickListener {
        fun onItemClick(songInfo: SongInfo)
    }

    override fun onBindViewHolder(holder: ThemeDetailRvHolder, position: Int) {
        val binding = holder.binding
        binding.songInfo = songInfos[position]
        // Applies the new songInfo right away, so a recycled row shows this item's data in the
        // current layout pass.
        binding.executePendingBindings()
        holder.binding.root.setOnClickListener {
            listener.onItemClick(songInfos[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeDetailRvHolder {
        val binding = ItemRvRecommendSongBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ThemeDetailRvHolder(binding)
    }

    override fun getItemCount(): Int {
        return songInfos.size
    }

    class ThemeDetailRvHolder(var binding: ItemRvRecommendSongBinding) : RecyclerView.ViewHolder(binding.root) {

    }
}
