/*
 * Renders a ranked hot-singer list. Each row binds a SingerInfo and its position into
 * ItemChooseSongHotSingerBinding. The top three positions get distinct background drawables and
 * all later positions share one, and row taps go to an optional listener. The background depends
 * only on position, so it is set again on every bind to suit rows recycled between ranks.
 */
package com.tencent.karaokecar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.tencent.karaokecar.R
import com.tencent.karaokecar.databinding.ItemChooseSongHotSingerBinding
import com.tencent.karaokecar.repository.bean.SingerInfo

class ChooseSongHotSingerAdapter(
        var fragment: Fragment
) : RecyclerView.Adapter<ChooseSongHotSingerAdapter.ChooseSongHotSingerHolder>() {

    var singerInfoList: List<SingerInfo> = ArrayList()

    interface OnItemClickListener {
        fun onItemClick(singerInfo: SingerInfo)
    }

    var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: ChooseSongHotSingerHolder, position: Int) {
        val singerInfo = singerInfoList[position]
        holder.binding.singerInfo = singerInfo
        holder.binding.position = position
        // Applies singerInfo and position immediately, so a recycled row never shows the previous
        // singer while waiting for the next frame.
        holder.binding.executePendingBindings()

        // The first three singers get their own rank backgrounds
        when (position) {
            0 -> {
                holder.binding.chooseSongHotSingerIv
                        .setBackgroundResource(R.drawable.item_hot_singer_bg_shape1)
            }
            1 -> {
                holder.binding.chooseSongHotSingerIv
                        .setBackgroundResource(R.drawable.item_hot_singer_bg_shape2)
            }
            2 -> {
                holder.binding.chooseSongHotSingerIv
                        .setBackgroundResource(R.drawable.item_hot_singer_bg_shape3)
            }
            else -> {
                // Every position from 3 onward needs this explicit reset, or a view recycled from
                // rows 0 to 2 would keep its rank background.
                holder.binding.chooseSongHotSingerIv
                        .setBackgroundResource(R.drawable.item_hot_singer_bg_shape)
            }
        }

        holder.itemView.setOnClickListener {
            // Reports the singerInfo captured at bind time. Taps do nothing until
            // setOnItemClickListener supplies a listener.
            listener?.onItemClick(singerInfo)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseSongHotSingerHolder {
        val binding = ItemChooseSongHotSingerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChooseSongHotSingerHolder(binding)
    }

    override fun getItemCount(): Int {
        return singerInfoList.size
    }

    inner class ChooseSongHotSingerHolder(binding: ItemChooseSongHotSingerBinding) : RecyclerView.ViewHolder(binding.root) {
        var binding: ItemChooseSongHotSingerBinding = binding
    }

}
