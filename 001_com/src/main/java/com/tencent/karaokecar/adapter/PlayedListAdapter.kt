/*
 * Shows played-song records in a RecyclerView, one ItemPlayedListHolder per row, with the row
 * count capped at maxSongs. Each bind puts the record into the row binding and wires the row's top
 * button to hand that record to the callback.
 */
package com.tencent.karaokecar.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.tencent.karaokecar.databinding.ItemPlayedListBinding
import com.tencent.karaokecar.repository.storage.entity.PriviNixRecord
import com.tencent.karaokecar.utils.CommonCallback

class PlayedListAdapter : RecyclerView.Adapter<ItemPlayedListHolder> {
    val fragment: Fragment
    var list: List<PriviNixRecord>
    val callback: CommonCallback<PriviNixRecord>

    constructor(
        fragment: Fragment,
        list: List<PriviNixRecord>,
        callback: CommonCallback<PriviNixRecord>) {
        this.fragment = fragment
        this.list = list
        this.callback = callback
    }

    override fun onBindViewHolder(
        holder: ItemPlayedListHolder,
        @SuppressLint("RecyclerView") position: Int
    ) {
        val song = list[position]

        holder.binding.song = song
        // The listener captures this bind's record, so rebinding a recycled row replaces it and a
        // tap reports the row's current song.
        holder.binding.btnTop.setOnClickListener {
            callback.onCall(song)
        }

        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemPlayedListHolder {
        return ItemPlayedListHolder(
            ItemPlayedListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Rows shown are the smaller of list size and maxSongs: 10 records give 10 rows, 60 give 41,
     * and records past index 40 are never bound.
     */
    override fun getItemCount(): Int {
        if (list == null) {
            return -1
        }
        //转换已点歌曲的数量为41条
        return Math.min(list.size, maxSongs)
    }

    companion object {
        const val maxSongs = 41
        const val TAG = "SongListAdapterPaging"
    }
}
