/*
 * Feeds paged SearchData search results into a RecyclerView with three row kinds: songs, singers
 * and a title row. getItemViewType picks the kind from which fields of the item are filled.
 * onCreateViewHolder builds the matching holder, and onBindViewHolder routes it to the bind method
 * for that holder class. Song rows take their collection mark from VMCollection, and their list
 * state and top button visibility from VMKSongList's playing song and song list. DataDifferntiator
 * matches items by song id, or by first singer id when there's no song, and always reports the
 * contents as changed.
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
import com.tencent.karaokecar.R
import com.tencent.karaokecar.databinding.ItemListSingerAlbumBinding
import com.tencent.karaokecar.databinding.ItemShowSingerBinding
import com.tencent.karaokecar.repository.bean.ListState
import com.tencent.karaokecar.repository.bean.SearchData
import com.tencent.karaokecar.repository.bean.SingerInfo
import com.tencent.karaokecar.repository.bean.SongInfo
import com.tencent.karaokecar.utils.CommonCallback
import com.tencent.karaokecar.utils.OnClickAction
import com.tencent.karaokecar.viewmodel.VMCollection
import com.tencent.karaokecar.viewmodel.VMKSongList

class SearchDataAdapterPaging(
    var word: String,
    val fragment: Fragment,
    var vmSonglist: VMKSongList,
    var vmCollection: VMCollection,
    val lastItemShowBottomLine: Boolean,
    val callback: OnClickAction<SongInfo>,
    val callbackSinger: CommonCallback<SingerInfo>
) :
    PagingDataAdapter<SearchData, RecyclerView.ViewHolder>(DataDifferntiator) {
    private val TAG = SearchDataAdapterPaging::class.java.simpleName
    var mHandler = Handler(Looper.getMainLooper())

    fun bindNoneView(holder: NoneViewHolder, @SuppressLint("RecyclerView") position: Int) {
        holder.itemView.tag = position
        // Title rows take no data from the item; only a fixed label is passed to the holder.
        holder.hideOtherText(true, "伴奏")
    }

    fun bindSingerView(holder: ItemListSingerHolder, @SuppressLint("RecyclerView") position: Int) {
        holder.itemView.tag = position
        // The singer view type is only chosen for a non-null item, so this cast relies on the item
        // being unchanged since getItemViewType ran.
        holder.update(getItem(position) as SearchData)
    }

    fun bindSongView(holder: SearchSongItemHolder, @SuppressLint("RecyclerView") position: Int) {
        holder.itemView.tag = position
        val searchData = getItem(position)
        if (searchData != null) {
            val song = searchData.song ?: return
            holder.checkCollection(vmCollection.checkSongCollection(song.song_id))

            //check in songlist
            val curPlaying = vmSonglist.curPlayingSong.value
            // Singing is taken from the currently playing song here, not from the head of the song
            // list as in SearchDataAdapter.
            val isSinging =
                if (curPlaying != null) {
                    curPlaying.songID == song.song_id
                } else {
                    false
                }
            // A song list not loaded yet (null) counts as empty, so the list state and the holder
            // are still updated.
            val songs = vmSonglist.songs.value.orEmpty()
            if (songs != null) {
                val isSelected = songs.map { it.songID }.contains(song.song_id)
                if (isSinging) {
                    song.listState = ListState.Singing
                } else if (isSelected) {
                    song.listState = ListState.Selected
                } else {
                    song.listState = ListState.NotInList
                }
                // showTop starts true and is cleared when the song heads the song list or is being
                // sung. With songs [A, B] and A playing, row A hides it while row B shows it.
                holder.binding.showTop = true
                if(songs.size>0){
                    holder.binding.showTop = songs[0].songID != song.song_id
                }
                if(isSinging){
                    holder.binding.showTop = false
                }
                holder.update(song, position)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return if (item != null) {
            // A singers field with no song makes a singer row, neither field makes a title row,
            // and a song always makes a song row.
            if (item.song == null && item.singers != null) {
                ItemViewType.Singer.num
            } else if (item.song == null && item.singers == null) {
                ItemViewType.Title.num
            } else {
                ItemViewType.Song.num
            }
        } else {
            // A placeholder that isn't loaded yet is laid out as a song row; bindSongView skips it
            // while the item is null.
            ItemViewType.Song.num
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        LLog.d(TAG, "onBindViewHolder begin holder ${holder} itemCount ${this.itemCount}")
        when (holder) {
            is SearchSongItemHolder -> {
                bindSongView(holder, position)
            }
            is ItemListSingerHolder -> {
                bindSingerView(holder, position)
            }
            is NoneViewHolder -> {
                bindNoneView(holder, position)
            }
        }
        LLog.d(TAG, "onBindViewHolder")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        LLog.d(TAG, "onCreateViewHolder begin viewType ${viewType}")
        val context = parent.context
        if (viewType == ItemViewType.Singer.num) {
            val binding =
                ItemListSingerAlbumBinding.inflate(
                    LayoutInflater.from(context), parent, false)
            return ItemListSingerHolder(fragment, callbackSinger, binding)
        } else if (viewType == ItemViewType.Title.num) {
            //空界面
            val binding =
                ItemShowSingerBinding.inflate(
                    LayoutInflater.from(context), parent, false)
            return NoneViewHolder(binding)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.search_song_item, parent, false)
            return SearchSongItemHolder(mHandler, callback, view)
        }
    }

    fun updateSearchWord(newWord: String) {
        word = newWord
    }

    object DataDifferntiator : DiffUtil.ItemCallback<SearchData>() {
        override fun areItemsTheSame(oldItem: SearchData, newItem: SearchData): Boolean {
            return if (oldItem.song == null && newItem.song == null) {
                // Items with no song on either side are matched by their first singer's id. When
                // both also lack singers, the nullable equals compares null with null and returns
                // true, so title rows match each other.
                oldItem.singers?.get(0)?.singer_id.equals(newItem.singers?.get(0)?.singer_id)
            } else {
                // If only one side has a song, null is compared with an id and the items don't
                // match.
                oldItem.song?.song_id.equals(newItem.song?.song_id)
            }
        }

        override fun areContentsTheSame(oldItem: SearchData, newItem: SearchData): Boolean {
            // Always false, so every matched item is rebound after a diff and its collection mark
            // and list state are worked out again.
            return false
        }
    }
}
