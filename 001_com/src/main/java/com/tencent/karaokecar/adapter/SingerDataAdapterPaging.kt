/*
 * Shows a paged list of singers, each with a name and a round cover image; a tap passes that
 * singer to callback. PagingDataAdapter loads the items, and DataDifferntiator compares old and
 * new pages so that only changed rows are redrawn.
 */
package com.tencent.karaokecar.adapter

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.le.log.LLog
import com.tencent.karaokecar.databinding.ItemSearchSingerBinding
import com.tencent.karaokecar.repository.bean.SingerInfo
import com.tencent.karaokecar.utils.CommonCallback
import com.tencent.karaokecar.utils.GlideUtils

class SingerDataAdapterPaging(val fragment: Fragment, val callback: CommonCallback<SingerInfo>) :
    PagingDataAdapter<SingerInfo, RecyclerView.ViewHolder>(DataDifferntiator) {
    private val TAG = SingerDataAdapterPaging::class.java.simpleName
    var mHandler: Handler = Handler(Looper.getMainLooper())

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        LLog.d(TAG,"onBindViewHolder begin holder ${holder} itemCount ${itemCount}")
        // Tags the row view with its adapter position at bind time.
        holder.itemView.tag = position
        // getItem takes the item from the current paged data; the cast expects a loaded SingerInfo
        // at this position.
        val info = getItem(position) as SingerInfo
        (holder as ItemSearchSingerHolder).binding.tv.text = info.singer_name
        GlideUtils.loadCircle(fragment, holder.binding.iv, info.singer_cover)
        // The listener captures the SingerInfo from this bind, so a recycled row reports whichever
        // singer it shows now.
        holder.itemView.setOnClickListener {
            callback.onCall(info)
        }
        // Applies the binding changes straight away instead of on the next frame, so the row is up
        // to date before it is measured.
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        LLog.d(TAG,"onCreateViewHolder begin viewType ${viewType}")
        val binding = ItemSearchSingerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemSearchSingerHolder(binding)
    }

    /**
     * Every row has the same type, so all holders can be recycled for any position.
     */
    override fun getItemViewType(position: Int): Int {
        return ItemViewType.Singer.num
    }

    /**
     * Rows count as the same item when the objects are equal, and as having the same contents when
     * their singer_id values match.
     */
    object DataDifferntiator : DiffUtil.ItemCallback<SingerInfo>() {
        override fun areContentsTheSame(oldItem: SingerInfo, newItem: SingerInfo): Boolean {
            return oldItem.singer_id == newItem.singer_id
        }

        override fun areItemsTheSame(oldItem: SingerInfo, newItem: SingerInfo): Boolean {
            return oldItem == newItem
        }

    }
}
