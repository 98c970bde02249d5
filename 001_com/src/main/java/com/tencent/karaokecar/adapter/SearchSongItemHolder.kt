/*
 * Song row holder that keeps its state on the bound SongInfo: touch and click change listState,
 * then invalidate the binding so the row redraws from it.
 */
package com.tencent.karaokecar.adapter

import android.os.Handler
import android.view.View
import com.le.log.LLog
import com.tencent.karaokecar.databinding.SearchSongItemBinding
import com.tencent.karaokecar.repository.bean.ListState
import com.tencent.karaokecar.repository.bean.SongInfo
import com.tencent.karaokecar.utils.OnClickAction
import com.tencent.karaokecar.utils.ScreenUtils
import com.tencent.karaokecar.utils.ViewsUtil

class SearchSongItemHolder(
    val handler: Handler,
    callback: OnClickAction<SongInfo>, itemView: View
) : SongViewHolder(callback, itemView) {

    companion object {
        const val TAG = "SongViewHolder"

        /**
         * Shared by all instances and read only in update, so a change shows only on rows bound
         * after it.
         */
        var isShowCollection = false
    }

    override fun onTouch() {
        binding.song?.run {
            listState = ListState.Singing
            binding.invalidateAll()
        }
    }

    fun update(song: SongInfo, position: Int) {
        binding.apply {
            userAction = this@SearchSongItemHolder
            this.position = position
            this.song = song
            this.isShowCollection = SearchSongItemHolder.isShowCollection
        }.executePendingBindings()
    }

    override fun onClick(action: Int) {
        binding.song?.run {
            // Toggles between Selected and NotInList; any other state, Singing included, becomes
            // Selected. The action code is not used.
            listState = if (listState == ListState.Selected) {
                ListState.NotInList
            } else {
                ListState.Selected
            }
        }

        binding.invalidateAll()

        LLog.d(TAG, "onclick")
    }

    var binding: SearchSongItemBinding

    init {
        // Binds to the view the adapter already inflated rather than inflating a new one.
        binding = SearchSongItemBinding.bind(itemView)
        ViewsUtil.addCornerOutline(itemView, ScreenUtils.dp2px(12f))
    }

    fun checkCollection(isCollection: Boolean) {
        binding.songCollection.isSelected = isCollection
    }
}
