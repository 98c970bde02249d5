/*
 * Turns a list of SongToPlay into RecyclerView rows, showing at most the first 41 songs. Each
 * bound row gets a delete button and, on every row but the first, a move-to-top button. Both
 * buttons ignore fast repeat taps and report the row position and song to the OnClickAction
 * callback, so the host decides what delete and top actually do.
 */
package com.tencent.karaokecar.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.tencent.karaokecar.databinding.ItemPlayingListBinding
import com.tencent.karaokecar.repository.storage.entity.SongToPlay
import com.tencent.karaokecar.utils.CommonUtils
import kotlin.math.min

class PlayingListAdapter(val fragment: Fragment, var list: List<SongToPlay>, val callback: OnClickAction) :
    RecyclerView.Adapter<ItemPlayingListHolder>() {

    companion object {
        const val TAG = "SongListAdapterPaging"
        /**
         * Caps getItemCount, so with 50 songs only positions 0 to 40 are ever bound.
         */
        const val maxSongs = 41

    }

    interface OnClickAction {
        companion object {
            const val ACTION_DELETE: Int = 0
            const val ACTION_TOP: Int = 1
            const val ACTION_GO_PRIVINIX_PAGE = 2
            const val ACTION_ADD = 3
            const val ACTION_ADD_TOP = 4
            const val ACTION_REFRESH = 5
            const val ACTION_ONE_KEY_START = 6
        }

        /**
         * This adapter sends only ACTION_DELETE and ACTION_TOP, each with no extra obj values.
         */
        fun onAction(action: Int, postion: Int, bean: SongToPlay?, vararg obj: Any)
    }

    override fun onBindViewHolder(holder: ItemPlayingListHolder, @SuppressLint("RecyclerView") position: Int) {
        val song = list.get(position)
        holder.binding.song = song
        holder.binding.delIv.setOnClickListener {
            if (CommonUtils.isFastClick()) return@setOnClickListener
            // The position is the one captured at bind time, so it is only current until the list
            // changes and the row is rebound.
            callback.onAction(OnClickAction.ACTION_DELETE, position, song)
        }

        // The first song is already at the top, so its top button is hidden. The else branch makes
        // the button visible again because a recycled holder may have been hidden earlier.
        if (position == 0) {
            holder.binding.btnTop.visibility = View.GONE
        } else {
            holder.binding.btnTop.visibility = View.VISIBLE
            holder.binding.btnTop.setOnClickListener {
                if (CommonUtils.isFastClick()) return@setOnClickListener
                callback.onAction(OnClickAction.ACTION_TOP, position, song)
            }
        }

        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemPlayingListHolder {
        val binding = ItemPlayingListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemPlayingListHolder(binding)
    }

    override fun getItemCount(): Int {
        // Returns the smaller of the list size and 41, so 10 songs give 10 rows and 60 songs give
        // 41.
        return list?.size?.let { min(it, maxSongs) } ?: -1
    }


}
