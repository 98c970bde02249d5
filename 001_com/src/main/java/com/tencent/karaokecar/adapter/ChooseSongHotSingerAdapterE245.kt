/*
 * Shows a list of SingerInfo rows. onCreateViewHolder inflates an item binding with the fragment's
 * context, and onBindViewHolder fills that binding from singerInfoList and passes the cover to
 * GlideUtils together with the fragment. A tap hands the bound SingerInfo to the optional
 * listener. The list and the listener are plain fields, read when a row is bound and when it is
 * tapped.
 */
package com.tencent.karaokecar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.tencent.karaokecar.databinding.ItemChooseSongHotSingerBinding
import com.tencent.karaokecar.repository.bean.SingerInfo
import com.tencent.karaokecar.utils.GlideUtils

class ChooseSongHotSingerAdapterE245(var fragment: Fragment) :
    RecyclerView.Adapter<ChooseSongHotSingerAdapterE245.ChooseSongHotSingerHolder>() {

    /**
     * Assigning a new list only swaps the reference; no change notification is sent from here.
     */
    var singerInfoList: MutableList<SingerInfo> = ArrayList()
        set(value) {
            field = value
        }

    var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseSongHotSingerHolder {
        val binding =
            ItemChooseSongHotSingerBinding.inflate(
                LayoutInflater.from(
                    fragment.context
                ), parent, false
            )
        return ChooseSongHotSingerHolder(binding)
    }

    override fun getItemCount(): Int {
        return singerInfoList.size
    }

    override fun onBindViewHolder(holder: ChooseSongHotSingerHolder, position: Int) {
        // The click lambda captures this SingerInfo object, not the position, so a tap reports the
        // item that was bound to the row.
        val singerInfo = singerInfoList[position]
        holder.binding.singerInfo = singerInfo
        holder.binding.position = position
        // Evaluates the binding expressions now rather than on the next frame, so a recycled row
        // does not briefly show its previous item.
        holder.binding.executePendingBindings()
        holder.itemView.setOnClickListener {
            listener?.onItemClick(singerInfo)
        }

        GlideUtils.loadAvatarCircle(fragment, holder.binding.chooseSongHotSingerIv, singerInfo.singer_cover)
    }

    inner class ChooseSongHotSingerHolder(var binding: ItemChooseSongHotSingerBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface OnItemClickListener {
        fun onItemClick(singerInfo: SingerInfo)
    }
}
