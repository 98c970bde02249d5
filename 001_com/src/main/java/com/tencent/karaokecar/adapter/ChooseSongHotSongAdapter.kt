/*
 * Shows SongInfo rows and sets each row's listState by comparing it with the view model's songs
 * list. The first entry in that list counts as singing, and any other match counts as selected.
 * Each holder registers itself as the binding's userAction, so taps and touches from the layout
 * arrive in onClick and onTouch. Those methods change listState locally and redraw the row. The
 * next bind recomputes listState from the view model and overwrites those local changes.
 */
package com.tencent.karaokecar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.le.log.LLog
import com.tencent.karaokecar.databinding.ItemChooseSongHotSongBinding
import com.tencent.karaokecar.repository.bean.ListState
import com.tencent.karaokecar.repository.bean.SongInfo
import com.tencent.karaokecar.utils.OnClickAction
import com.tencent.karaokecar.viewmodel.VMKSongList

class ChooseSongHotSongAdapter(
    var fragment: Fragment,
    var lifecycleOwner: LifecycleOwner,
    var viewModel: VMKSongList,
    var callback: OnClickAction<SongInfo>
) :
    RecyclerView.Adapter<ChooseSongHotSongAdapter.ChooseSongHotSongHolder>() {
    private val TAG = ChooseSongHotSongAdapter::class.java.simpleName

    var songInfoList: List<SongInfo> = ArrayList()
        set(value) {
            field = value
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseSongHotSongHolder {
        val binding =
            ItemChooseSongHotSongBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChooseSongHotSongHolder(binding, callback)
    }

    override fun getItemCount(): Int {
        return songInfoList.size
    }

    override fun onBindViewHolder(holder: ChooseSongHotSongHolder, position: Int) {
        val songInfo = songInfoList[position]
        holder.binding.position = position
        // While the view model's song list is not loaded (null), it counts as empty, so the row is
        // still bound.
        viewModel?.songs?.run {
            value.orEmpty().run {
                // Example: with song IDs [7, 3], song_id 7 becomes Singing, 3 becomes Selected and
                // 5 becomes NotInList. The result is written into the SongInfo object itself.
                val songIds = this.map { it.songID }
                val isInPlayList = songIds.contains(songInfo.song_id)
                songInfo.listState = if (this.isNotEmpty() && this[0].songID == songInfo.song_id) {
                    ListState.Singing
                } else if (isInPlayList) {
                    ListState.Selected
                } else {
                    ListState.NotInList
                }
                holder.binding.songInfo = songInfo
                holder.binding.executePendingBindings()
            }
        }
    }

    inner class ChooseSongHotSongHolder(var binding: ItemChooseSongHotSongBinding, callback: OnClickAction<SongInfo>) :
        SongViewHolder(callback, binding.root) {

        init {
            // Lets the layout's bound expressions call back into onClick and onTouch on this
            // holder.
            binding.userAction = this
        }

        override fun onClick(action: Int) {
            binding.songInfo?.apply {
                // Toggles between Selected and NotInList; a row in the Singing state becomes
                // Selected.
                listState = if (listState == ListState.Selected) {
                    ListState.NotInList
                } else {
                    ListState.Selected
                }
            }
            // Marks every binding expression dirty so that the changed listState is redrawn.
            binding.invalidateAll()
            LLog.d("SongViewHolder","onclick")
        }

        override fun onTouch() {
            binding.songInfo?.apply {
                listState = ListState.Singing
                binding.invalidateAll()
            }
        }


    }
}
