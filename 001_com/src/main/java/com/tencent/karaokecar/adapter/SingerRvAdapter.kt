/*
 * Shows a fixed list of singers in the same row layout and holder as the paged singer adapter. A
 * tap passes the singer to callback.
 */
package com.tencent.karaokecar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.tencent.karaokecar.databinding.ItemSearchSingerBinding
import com.tencent.karaokecar.repository.bean.SingerInfo
import com.tencent.karaokecar.utils.CommonCallback
import com.tencent.karaokecar.utils.GlideUtils

/**
 * list can be reassigned, but the caller must notify the adapter after doing so, since
 * getItemCount reads list.size directly.
 */
class SingerRvAdapter(val fragment: Fragment, var list: List<SingerInfo>, val callback: CommonCallback<SingerInfo>) :
    RecyclerView.Adapter<ItemSearchSingerHolder>() {

    override fun onBindViewHolder(holder: ItemSearchSingerHolder, position: Int) {
        val info = list[position]
        holder.binding.tv.text = info.singer_name
        GlideUtils.loadCircle(fragment, holder.binding.iv, info.singer_cover)
        // Set again on every bind, so the captured info always matches the current position.
        holder.itemView.setOnClickListener {
            callback.onCall(info)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemSearchSingerHolder {
        val binding = ItemSearchSingerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemSearchSingerHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
