/*
 * Shows singers as a name and a round cover loaded through GlideUtils, with the load tied to the
 * fragment. Tapping a row passes that row's SingerInfo to the callback. The caller owns the
 * mutable list, and the adapter reads it by position on each bind.
 */
package com.tencent.karaokecar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.tencent.karaokecar.databinding.ItemRecommendSingerBinding
import com.tencent.karaokecar.repository.bean.SingerInfo
import com.tencent.karaokecar.utils.CommonCallback
import com.tencent.karaokecar.utils.GlideUtils

class RecommendSingerAdapter(val fragment: Fragment, val list: MutableList<SingerInfo>, val callback: CommonCallback<SingerInfo>) : RecyclerView.Adapter<RecommendSingerViewHolder>() {

    override fun onBindViewHolder(holder: RecommendSingerViewHolder, position: Int) {
        val info = list[position]
        holder.binding.tv.text = info.singer_name
        // Loading with the fragment ties the image request to that fragment.
        GlideUtils.loadCircle(fragment, holder.binding.iv, info.singer_cover)

        // Setting the listener on every bind replaces the old one, so a recycled row reports its
        // current singer.
        holder.itemView.setOnClickListener { callback.onCall(info) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendSingerViewHolder {
        val binding = ItemRecommendSingerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RecommendSingerViewHolder(binding)

    }

    override fun getItemCount(): Int {
        return list.size
    }


}
