/*
 * Backs a search recommendation list whose row type depends only on position: 0 and 2 are titles,
 * 1 is a singer row and each later position is a song, all bound from searchData at the same
 * index. Song rows recompute their list state and collection mark from the two view models on
 * every bind. All song holders share one main-looper Handler that onDestroy clears.
 */
package com.tencent.karaokecar.adapter

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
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

/**
 * searchData must hold an entry for every row, titles included, so the singer entry sits at index
 * 1 and song entries start at index 3.
 */
class SearchRecommendAdapter(
    var fragment: Fragment,
    val lifecycleScope: LifecycleCoroutineScope,
    var searchData: List<SearchData>?,
    var lastItemShowBottomLine: Boolean,
    var vmSonglist: VMKSongList,
    var vmCollection: VMCollection,
    isShowCollection: Boolean,
    val callback: OnClickAction<SongInfo>,
    val callbackSinger: CommonCallback<SingerInfo>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TAG = SearchRecommendAdapter::class.java.simpleName
    /**
     * This handler is given to every song holder, so anything posted through it can be cancelled
     * together in onDestroy.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    fun bindNoneView(holder: NoneViewHolder, @SuppressLint("RecyclerView") position: Int) {
        holder.itemView.tag = position
        // The flag is false only for the title at position 0, which is what tells the two title
        // rows apart; both get the same fixed label.
        holder.hideOtherText(position != 0, "热门伴奏")
    }

    fun bindSingerView(holder: ItemListSingerHolder, @SuppressLint("RecyclerView") position: Int) {
        holder.itemView.tag = position
        // A null list skips the bind.
        searchData?.get(position)?.run {
            holder.update(this)
        }
    }

    fun bindSongView(holder: SearchSongItemHolder, @SuppressLint("RecyclerView") position: Int) {
        holder.itemView.tag = position
        searchData?.get(position)?.run {

            song?.run {
                holder.checkCollection(vmCollection.checkSongCollection(song_id))
                val isCurrentSong =
                    vmSonglist.curPlayingSong?.value?.let { it.songID == song_id } ?: false
                // When the queue value is null the queue is treated as empty, so the row is still
                // rebound.
                vmSonglist.songs?.value.orEmpty().let {
                    val isSelectedSong = it.map { item -> item.songID }.contains(song_id)
                    // Playing outranks queued, so a song that is both current and in the queue
                    // shows as Singing.
                    listState = when {
                        isCurrentSong -> ListState.Singing
                        isSelectedSong -> ListState.Selected
                        else -> ListState.NotInList
                    }

                    // showTop starts true and is cleared when the song heads the queue or is
                    // playing. With queue [A, B], A's row gets false and B's gets true. With an
                    // empty queue, only the playing song gets false.
                    holder.binding.showTop = true
                    if (it.size > 0) {
                        holder.binding.showTop = it[0].songID != song_id
                    }
                    if (isCurrentSong) {
                        holder.binding.showTop = false
                    }

                    // The song passed here already carries the listState just computed.
                    holder.update(this, position)
                }
            }
        }
    }

    // Layout: title, singer row, title, then songs
    override fun getItemViewType(position: Int): Int = when (position) {
        0 -> ItemViewType.Title.num
        1 -> ItemViewType.Singer.num
        2 -> ItemViewType.Title.num
        else -> ItemViewType.Song.num
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        LLog.d(TAG, "onBindViewHolder begin holder $holder itemCount ${itemCount}")
        // Dispatch goes by holder class, so a holder of any other class is left unbound.
        when (holder) {
            is SearchSongItemHolder -> bindSongView(holder, position)
            is ItemListSingerHolder -> bindSingerView(holder, position)
            is NoneViewHolder -> bindNoneView(holder, position)
        }
        LLog.d(TAG, "onBindViewHolder")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        LLog.d(TAG, "onCreateViewHolder begin viewType $viewType")
        val context = parent.context
        return when (viewType) {
             ItemViewType.Singer.num -> ItemListSingerHolder(fragment, callbackSinger, ItemListSingerAlbumBinding.inflate(
                 LayoutInflater.from(
                 context
             ), parent, false))
             ItemViewType.Title.num -> NoneViewHolder(ItemShowSingerBinding.inflate(LayoutInflater.from(context), parent, false))
             else -> {
                 val view = LayoutInflater.from(context)
                     .inflate(R.layout.search_song_item, parent, false)
                 SearchSongItemHolder(mHandler,
                     callback, view)
             }
        }
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows, so no position-based type is ever requested.
        return searchData?.size ?: 0
    }

    fun onDestroy() {
        // Passing null removes every pending callback and message on the shared handler, whichever
        // holder posted it.
        mHandler.removeCallbacksAndMessages(null)
    }

    fun setSearchDatas(searchData: List<SearchData>) {
        // This only swaps the reference; rows change when the adapter is next notified.
        this.searchData = searchData
    }
}
