/*
 * Replaces the stored play queue with the given list, then shows a toast for the pending
 * songAction and clears it.
 */
package com.tencent.karaokecar.repository.storage

import com.tencent.karaokecar.R
import com.tencent.karaokecar.base.HostApp
import com.tencent.karaokecar.repository.bean.SongAction
import com.tencent.karaokecar.repository.storage.entity.SongToPlay
import com.tencent.karaokecar.utils.LeToast

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SongListManager.resetPlayList(list: List<SongToPlay>) {
    // The database write finishes on the IO dispatcher before any toast is shown, so each message
    // follows the saved state.
    withContext(Dispatchers.IO) {
        DBManager.repoSongToPlay.resetAll(list)
    }

    // Because also runs on the result of let, songAction is reset to null every time, even when it
    // was already null.
    songAction?.let {
        when (it) {
            is SongAction.AddSong -> {
                // Each branch toasts only when showAnimation is set, and action types not listed
                // fall through to else and show nothing.
                if (it.showAnimation) {
                    LeToast.show(
                        HostApp.getApp.resources.getString(R.string.Songlist_add_song)
                    )
                }
            }
            is SongAction.AddTopSong -> {
                if (it.showAnimation) {
                    LeToast.show(
                        HostApp.getApp.resources.getString(R.string.Songlist_addtop_song)
                    )
                }
            }
            is SongAction.TopSong -> {
                if (it.showAnimation) {
                    LeToast.show(
                        HostApp.getApp.resources.getString(R.string.Songlist_top_song)
                    )
                }

            }
            is SongAction.DelSong -> {
                if (it.showAnimation) {
                    LeToast.show(
                        HostApp.getApp.resources.getString(R.string.Songlist_del_song)
                    )
                }
            }
            else -> {}
        }
    }.also { songAction = null }
}
