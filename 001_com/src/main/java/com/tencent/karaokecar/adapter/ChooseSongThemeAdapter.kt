/*
 * Shows a list of SongInfo rows and marks each one against the view model's song queue.
 * setSongInfoList swaps in a new list and redraws every row. onBindViewHolder then writes a
 * listState onto the item itself: the queue head is Singing, any other queued song is Selected,
 * and the rest are NotInList. The holder's onClick and onTouch change that same listState and
 * re-run the row's binding, so a local change lasts only until the row is bound again.
 */
package com.tencent.karaokecar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.le.log.LLog
import com.tencent.karaokecar.databinding.ItemChooseSongThemeBinding
import com.tencent.karaokecar.repository.bean.ListState
import com.tencent.karaokecar.repository.bean.SongInfo
import com.tencent.karaokecar.utils.OnClickAction
import com.tencent.karaokecar.viewmodel.VMKSongList

class ChooseSongThemeAdapter(var fragment: Fragment, var lifecycleOwner: LifecycleOwner, var viewModel: VMKSongList, var callback: OnClickAction<SongInfo>):
        RecyclerView.Adapter<ChooseSongThemeAdapter.ChooseSongThemeHolder>(){
    private val TAG = ChooseSongThemeAdapter::class.java.simpleName
    private var songInfoList: List<SongInfo> = mutableListOf()

    fun setSongInfoList(list: List<SongInfo>) {
        // The list is kept by reference, so later edits by the caller show up on the next bind.
        songInfoList = list
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ChooseSongThemeHolder, position: Int) {
        val item = songInfoList[position]
        holder.binding.setPosition(position)
        // With no queue loaded, the queue is treated as empty, so the row is still bound.
        viewModel.songs?.value.orEmpty().let { songToPlays ->
            val songIDs : List<String> = songToPlays.map { songToPlay ->  songToPlay.songID }
            val isSelected = songIDs.contains(item.song_id)
            // Singing is tested before isSelected because the head song is also in songIDs. With
            // queue IDs [A, B], item A is Singing, B is Selected and C is NotInList.
            item.listState = if (songToPlays.isNotEmpty() && songToPlays.get(0).songID == item.song_id) { ListState.Singing} else if (isSelected) { ListState.Selected
            } else {
                ListState.NotInList
            }
            holder.binding.songInfo = item
            holder.binding.executePendingBindings()
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseSongThemeHolder {
        val binding = ItemChooseSongThemeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChooseSongThemeHolder(binding, callback)
    }

    override fun getItemCount(): Int {
        return songInfoList.size
    }

    inner class ChooseSongThemeHolder(var binding: ItemChooseSongThemeBinding, callback: OnClickAction<SongInfo>): SongViewHolder(callback,binding.root) {
        init {
            binding.setUserAction(this)
        }

        override fun onClick(type: Int) {
            binding.songInfo?.let {
                // Toggles only between Selected and NotInList, so a Singing row that is clicked
                // becomes Selected.
                it.listState = if (it.listState == ListState.Selected) {
                    ListState.NotInList
                } else {
                    ListState.Selected
                }
            }
            // Makes the binding re-evaluate so the changed listState is drawn.
            binding.invalidateAll()
            LLog.d("SongViewHolder", "onclick")
        }

        override fun onTouch() {
            binding.songInfo?.let {
                // The row is redrawn only when a songInfo is bound.
                it.listState = ListState.Singing
                binding.invalidateAll()
            }
        }

    }
}
