/*
 * Adapts played-song records to E245 rows, used for both playback and edit mode. Each bind derives
 * the record's listState and the row's top-button visibility from the song-list view model's
 * current song and song list. It then sets the collection mark from the collection view model,
 * applies the adapter-wide edit flag and pushes the record into the holder. Clicks go from each
 * holder straight to the shared OnClickAction callback, and setEditMode only changes the flag
 * later binds read.
 */
package com.tencent.karaokecar.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.tencent.karaokecar.databinding.ItemPlayedListE245Binding
import com.tencent.karaokecar.repository.bean.ListState
import com.tencent.karaokecar.repository.storage.entity.PriviNixRecord
import com.tencent.karaokecar.utils.OnClickAction
import com.tencent.karaokecar.viewmodel.VMCollection
import com.tencent.karaokecar.viewmodel.VMKSongList

/**
 * <p>已点列表播放，编辑模式都使用这个adapter
 *
 */
class PlayedListAdapterE245 : RecyclerView.Adapter<ItemPlayedListE245Holder> {
    val fragment: Fragment
    var list: List<PriviNixRecord>
    val callback: OnClickAction<PriviNixRecord>
    var vmSonglist: VMKSongList
    var vmCollection : VMCollection
    private  var editMode = false

    constructor(
        fragment: Fragment,
        list: List<PriviNixRecord>,
        vmSonglist:VMKSongList,
        vmCollection: VMCollection,
        callback: OnClickAction<PriviNixRecord>
    ) {
        this.fragment = fragment
        this.list = list
        this.vmSonglist = vmSonglist
        this.vmCollection = vmCollection
        this.callback = callback
    }

    override fun onBindViewHolder(
        holder: ItemPlayedListE245Holder,
        @SuppressLint("RecyclerView") position: Int
    ) {
        val song = list[position]

        val curPlay = vmSonglist.curPlayingSong.value
        // True only when a current song exists and its songID equals this record's.
        val isPlaying = if (curPlay!=null) curPlay.songID == song.songID else false
        // songs not loaded yet (null) count as empty, so listState and showTop are still set.
        vmSonglist.songs.value.orEmpty().let { songList ->
            val isInSonglist = songList.map { it.songID }.contains(song.songID)
            // Playing takes precedence: a song both current and in the list gets Singing, one only
            // in the list gets Selected, otherwise NotInList; the record object itself is updated.
            song.listState = if (isPlaying) ListState.Singing else if (isInSonglist) ListState.Selected else ListState.NotInList

            // The top button shows by default, hides when this record is first in the song list
            // and always hides while it plays; e.g. list [A, B] with B playing hides it for both A
            // and B.
            holder.binding.showTop = true
            if(songList.size>0) {
                holder.binding.showTop = !(songList[0].songID == song.songID)
            }

            if (isPlaying) {
                holder.binding.showTop = false
            }
            holder.update(song,position)

        }
        //更新收藏状态
        holder.checkCollection(vmCollection.checkSongCollection(song.songID))
        // The flag is read at bind time, so a setEditMode change appears only on rows bound
        // afterwards.
        holder.binding.isEditMode = editMode
        holder.update(song,position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemPlayedListE245Holder {
        return ItemPlayedListE245Holder(
            ItemPlayedListE245Binding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            callback
        )
    }

    override fun getItemCount(): Int {
        // An empty list gives zero rows; there is no 41-row cap here, so every record gets a row.
        if (list == null || list.isEmpty()) {
            return 0
        }
        return list.size
    }

    fun setEditMode(isEditMode:Boolean){
        editMode = isEditMode
    }

    companion object {
        const val maxSongs = 41
        const val TAG = "PlayedListAdapterE245"
    }
}
