/*
 * Binds a top-list of SongInfo rows and marks each against the view model's song queue, as the
 * theme list does: queue head Singing, other queued songs Selected, the rest NotInList. The state
 * is written onto the SongInfo item. The holder's click and touch handlers change it locally and
 * re-run the row binding, until the next bind recomputes it from the queue.
 */
package com.tencent.karaokecar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.le.log.LLog
import com.tencent.karaokecar.databinding.ItemChooseSongTopListBinding
import com.tencent.karaokecar.repository.bean.ListState
import com.tencent.karaokecar.repository.bean.SongInfo
import com.tencent.karaokecar.utils.OnClickAction
import com.tencent.karaokecar.viewmodel.VMKSongList

class ChooseSongTopListAdapter(var fragment: Fragment, var lifecycleOwner: LifecycleOwner, var viewModel: VMKSongList, var callback: OnClickAction<SongInfo>):
        RecyclerView.Adapter<ChooseSongTopListAdapter.ChooseSongTopListHolder>(){
    private val TAG = ChooseSongTopListAdapter::class.java.simpleName
    /**
     * Public and mutable, with no setter that notifies: whoever replaces or edits it must call a
     * notify method for the rows to update.
     */
    var songInfoList: MutableList<SongInfo> = mutableListOf()

    override fun onBindViewHolder(holder: ChooseSongTopListAdapter.ChooseSongTopListHolder, position: Int) {
        val item = songInfoList[position]
        holder.binding.setPosition(position)
        // A missing queue counts as empty, so every row becomes NotInList.
        viewModel.songs?.value.orEmpty().let { songToPlays ->
            val songIDs : List<String> = songToPlays.map { songToPlay ->  songToPlay.songID }
            val isSelected = songIDs.contains(item.song_id)
            // The head-of-queue check comes first because that ID is also in songIDs. For queue
            // [X, Y], X is Singing and Y is Selected.
            item.listState = if (songToPlays.isNotEmpty() && songToPlays.get(0).songID == item.song_id) { ListState.Singing} else if (isSelected) { ListState.Selected
            } else {
                ListState.NotInList
            }
            holder.binding.songInfo = item
            holder.binding.executePendingBindings()
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseSongTopListAdapter.ChooseSongTopListHolder {
        val binding = ItemChooseSongTopListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChooseSongTopListHolder(binding, callback)
    }

    override fun getItemCount(): Int {
        return songInfoList.size
    }

    inner class ChooseSongTopListHolder(var binding: ItemChooseSongTopListBinding, callback: OnClickAction<SongInfo>): SongViewHolder(callback,binding.root) {
        init {
            binding.setUserAction(this)
        }

        override fun onClick(type: Int) {
            binding.songInfo?.let {
                // Flips Selected to NotInList; NotInList and Singing both become Selected.
                it.listState = if (it.listState == ListState.Selected) {
                    ListState.NotInList
                } else {
                    ListState.Selected
                }
            }
            binding.invalidateAll()
            LLog.d("SongViewHolder", "onclick")
        }

        override fun onTouch() {
            binding.songInfo?.let {
                it.listState = ListState.Singing
                binding.invalidateAll()
            }
        }

    }
}
