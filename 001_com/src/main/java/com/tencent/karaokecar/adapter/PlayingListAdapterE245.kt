/*
 * Binds SongToPlay rows for the E245 layout and leaves the row content and clicks to
 * ItemPlayingListE245Holder, which gets the callback when it is created. Each bind sets whether
 * the top button shows, the current edit-mode flag and the song's collection state from
 * VMCollection. The edit-mode flag is shared by all rows and only reaches a row when that row is
 * next bound.
 */
package com.tencent.karaokecar.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.tencent.karaokecar.databinding.ItemPlayingListE245Binding
import com.tencent.karaokecar.repository.storage.entity.SongToPlay
import com.tencent.karaokecar.utils.OnClickAction
import com.tencent.karaokecar.viewmodel.VMCollection
import com.tencent.karaokecar.viewmodel.VMKSongList

class PlayingListAdapterE245(
    val fragment: Fragment, var list: List<SongToPlay>,
    var vmSonglist: VMKSongList,
    var vmCollection: VMCollection,
    val callback: OnClickAction<SongToPlay>
) : RecyclerView.Adapter<ItemPlayingListE245Holder>() {

    companion object {
        const val TAG = "PlayingListAdapterE245"
        const val maxSongs = 41

    }

    /**
     * This value is read on every bind, so a change shows only on rows that are rebound
     * afterwards.
     */
    private var editMode = false

    override fun onBindViewHolder(holder: ItemPlayingListE245Holder, @SuppressLint("RecyclerView") position: Int) {

        val song = list.get(position)

        // The top button is shown for every row except position 0.
        holder.binding.showTop = position > 0

        holder.binding.isEditMode = editMode

        // Collection state is looked up by songID on each bind, so it follows VMCollection as of
        // that bind.
        holder.checkCollection(vmCollection.checkSongCollection(song.songID))

        holder.update(song, position);
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemPlayingListE245Holder {
        val binding = ItemPlayingListE245Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemPlayingListE245Holder(binding, callback)
    }

    override fun getItemCount(): Int {
        // An empty list gives 0 rows. Unlike PlayingListAdapter, there is no 41-song cap.
        return if (list.isNullOrEmpty()) 0 else {
            list.size
        }
    }

    /**
     * Only stores the flag and does not refresh rows, so the caller has to notify the adapter for
     * visible rows to change.
     */
    fun setEditMode(isEditMode: Boolean) {
        editMode = isEditMode
    }
}
