/*
 * Binds a fixed list of SongInfo search results to song rows in a RecyclerView. Each row uses the
 * search_song_item layout and a SearchSongItemHolder. On each bind, the row gets the song's
 * collection state from VMCollection and a list state worked out from VMKSongList's current song
 * list, then is redrawn through update. One main-thread Handler is handed to every holder, and
 * onDestroy clears whatever is still queued on it.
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
import com.tencent.karaokecar.repository.bean.ListState
import com.tencent.karaokecar.repository.bean.SongInfo
import com.tencent.karaokecar.utils.OnClickAction
import com.tencent.karaokecar.viewmodel.VMCollection
import com.tencent.karaokecar.viewmodel.VMKSongList

class SearchDataAdapter(
    var fragment: Fragment?,
    val lifecycleScope: LifecycleCoroutineScope,
    val songData: List<SongInfo>,
    var searchType: Int,
    var lastItemShowBottomLine: Boolean,
    var vmSonglist: VMKSongList,
    var vmCollection: VMCollection,
    isShowCollection: Boolean,
    var callback: OnClickAction<SongInfo>?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val TAG = SearchDataAdapter::class.java.simpleName
    private val mHandler = Handler(Looper.getMainLooper())

    init {
        // isShowCollection is set through the holder class rather than an instance, so it covers
        // every SearchSongItemHolder, including rows made later by other adapters.
        SearchSongItemHolder.isShowCollection = isShowCollection
    }

    @SuppressLint("ClickableViewAccessibility", "RecyclerView")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.tag = position
        LLog.d(TAG, "onBindViewHolder ${holder.itemView.height}")

        if (holder is SearchSongItemHolder) {
            val song = songData[position]
            holder.checkCollection(vmCollection.checkSongCollection(song.song_id))

            //check in songlist
            // A song list not loaded yet (null) counts as empty, so the holder is still updated.
            val songs = vmSonglist.songs.value.orEmpty()
            if (songs != null) {
                val isSelected = songs.map { it.songID }.contains(song.song_id)
                // The first entry in the song list counts as the one being sung. With songs [A,
                // B], song A becomes Singing, B becomes Selected and any other song becomes
                // NotInList.
                val isSnging = if (songs.isNotEmpty()) {
                    songs[0].songID == song.song_id
                } else {
                    false
                }

                if (isSnging) {
                    song.listState = ListState.Singing
                } else if (isSelected) {
                    song.listState = ListState.Selected
                } else {
                    song.listState = ListState.NotInList
                }
                holder.update(song, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.search_song_item, parent, false)
        // callback must be set before the first row is created; a null value throws here.
        return SearchSongItemHolder(mHandler, callback!!, view)
    }

    override fun getItemCount(): Int {
        return songData.size
    }

    fun onDestroy() {
        // Drops every callback and message still queued on the shared handler, so nothing the
        // holders posted to it runs after teardown.
        mHandler.removeCallbacksAndMessages(null)
    }
}
