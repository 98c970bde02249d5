/*
 * Shows songs as rows and marks each one as singing, selected or not in the list by comparing it
 * with the view model's current song and queue. The collection icon state comes from VMCollection.
 * Rows are created, bound and counted through the LoadMoreBaseAdapter hooks. At bind time, each
 * songInfos entry and curPlayingSong must be non-null, because both are dereferenced with !!.
 */
package com.tencent.karaokecar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.le.log.LLog
import com.tencent.karaokecar.databinding.ItemSongBinding
import com.tencent.karaokecar.repository.bean.ListState
import com.tencent.karaokecar.repository.bean.SongInfo
import com.tencent.karaokecar.utils.GlideUtils
import com.tencent.karaokecar.utils.OnClickAction
import com.tencent.karaokecar.viewmodel.VMCollection
import com.tencent.karaokecar.viewmodel.VMKSongList

class SongAdapter(
    var fragment: Fragment,
    var lifecycleOwner: LifecycleOwner,
    var viewModel: VMKSongList,
    var vmCollection: VMCollection,
    var callback: OnClickAction<SongInfo>
) : LoadMoreBaseAdapter<SongAdapter.SongHolder?>(fragment) {
    private val TAG = SongAdapter::class.java.simpleName
    var songInfos: List<SongInfo?> = ArrayList()
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): SongHolder {
        val binding = ItemSongBinding.inflate(LayoutInflater.from(fragment.context), parent, false)
        return SongHolder(binding, callback)
    }

    override fun onBindItemViewHolder(holder: SongHolder, position: Int) {
        holder.binding.position = position

        val song_id = songInfos[position]!!.song_id
        holder.binding.collectIv.setSelected(vmCollection.checkSongCollection(song_id))
        LLog.d(TAG, "收藏赋值:")


        val songInfo = songInfos[position]

        GlideUtils.loadItemSongCover(
            fragment, holder.binding.songIv!!, songInfo!!.album_img,
            6
        )

        // Playing is checked first, so a song that is both playing and queued ends up as Singing.
        val isPlaying = (viewModel.curPlayingSong!!.value != null
                && viewModel.curPlayingSong!!.value?.songID == songInfo.song_id)
        // With no queue value, the queue is treated as empty, so the row is still bound.
        viewModel.songs?.value.orEmpty().let { songs ->
            val isSelected: Boolean =
                songs.map { it.songID }.contains(song_id)
            val songInfo1 = songInfos[position]
            // The state is written onto the SongInfo object itself, so it stays in songInfos after
            // this bind.
            songInfo1!!.listState =
                if (isPlaying) ListState.Singing else if (isSelected) ListState.Selected else ListState.NotInList

            LLog.d(TAG, "songInfos[position]:")
            holder.binding.songInfo = songInfo1
            //存顶逻辑
            holder.binding.showTop = true
            // The top button stays visible for an empty queue and is hidden only for the song
            // already first in the queue and for the playing song.
            if (songs.size > 0) {
                holder.binding.showTop = songs[0].songID != songInfo1.song_id
            }
            if (isPlaying) {
                holder.binding.showTop = false
            }
            // This applies the bound values immediately instead of waiting for the next frame,
            // which matters for recycled rows.
            holder.binding.executePendingBindings()
        }
    }

    override fun getItemCounts(): Int {
        return songInfos.size
    }


    /**
     * The click hooks here are empty, and the layout sends its actions through userAction to this
     * holder, which passes the callback on to SongViewHolder.
     */
    inner class SongHolder(
        var binding: ItemSongBinding,
        callback: OnClickAction<SongInfo>
    ) : SongViewHolder(callback, binding.root) {
        override fun onClick(action: Int) {
        }

        override fun onTouch() {
        }

        init {
            binding.userAction = this
        }
    }
}
