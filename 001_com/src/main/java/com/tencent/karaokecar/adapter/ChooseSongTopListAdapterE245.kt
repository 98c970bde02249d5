/*
 * Binds a top-list of SongInfo rows with an optional cover image. Each row's listState is derived
 * on bind: the song matching curPlayingSong is Singing, others in the queue are Selected, and the
 * rest are NotInList. isShowImg decides whether the cover view is shown and loaded through
 * GlideUtils. The holder's click and touch handlers change listState on the item and re-run the
 * binding, and the next bind recomputes it.
 */
package com.tencent.karaokecar.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.le.log.LLog
import com.tencent.karaokecar.databinding.ItemChooseSongTopListE245Binding
import com.tencent.karaokecar.repository.bean.ListState
import com.tencent.karaokecar.repository.bean.SongInfo
import com.tencent.karaokecar.utils.GlideUtils
import com.tencent.karaokecar.utils.OnClickAction
import com.tencent.karaokecar.viewmodel.VMKSongList

class ChooseSongTopListAdapterE245(var isShowImg: Boolean, var fragment: Fragment, var viewModel: VMKSongList, var callback: OnClickAction<SongInfo>) :
        RecyclerView.Adapter<ChooseSongTopListAdapterE245.ChooseSongTopListHolder>() {
    private val TAG = ChooseSongTopListAdapterE245::class.java.simpleName
    /**
     * Nothing here notifies on change, so callers that replace or edit the list must notify the
     * adapter.
     */
    var songInfoList: MutableList<SongInfo> = mutableListOf()

    override fun onBindViewHolder(holder: ChooseSongTopListHolder, position: Int) {
        val item = songInfoList[position]
        holder.binding.setPosition(position)
        // Unlike the queue-head rule in the other song lists, Singing here comes from the current
        // playing song.
        var isCurrent = viewModel?.curPlayingSong?.value?.songID == item.song_id
        // With no queue, the queue is treated as empty, so the state and binding are still
        // updated along with the cover below.
        viewModel.songs?.value.orEmpty().let { songToPlays ->
            val songIDs: List<String> = songToPlays.map { songToPlay -> songToPlay.songID }
            val isSelected = songIDs.contains(item.song_id)
            // isCurrent wins over isSelected, so a playing song that is also queued shows as
            // Singing.
            item.listState = when {
                isCurrent -> {ListState.Singing}
                isSelected -> {ListState.Selected }
                else -> {ListState.NotInList}
            }
            LLog.d(TAG, "songInfos[position]:")
            holder.binding.songInfo = item
            holder.binding.executePendingBindings()
        }

        // Visibility is set in both branches because holders are reused, so a recycled row always
        // matches the current isShowImg.
        if (isShowImg) {
            holder.binding.songIv.visibility = View.VISIBLE
            GlideUtils.loadItemSongCover(fragment, holder.binding.songIv, item.album_img, 6)
        } else {
            holder.binding.songIv.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseSongTopListHolder {
        val binding = ItemChooseSongTopListE245Binding.inflate(LayoutInflater.from(fragment.context), parent, false)
        return ChooseSongTopListHolder(binding, callback)
    }

    override fun getItemCount(): Int {
        return songInfoList.size
    }

    inner class ChooseSongTopListHolder(var binding: ItemChooseSongTopListE245Binding, callback: OnClickAction<SongInfo>) :
            SongViewHolder(callback, binding.root) {
        init {
            binding.setUserAction(this)
        }

        override fun onClick(action: Int) {
            binding.songInfo?.let {
                // Flips Selected to NotInList; any other state becomes Selected.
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
