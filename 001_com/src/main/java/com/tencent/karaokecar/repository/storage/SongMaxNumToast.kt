/*
 * Shows a toast with the song-list maximum-count message, read from the host app's string
 * resources.
 */
package com.tencent.karaokecar.repository.storage

import com.tencent.karaokecar.R
import com.tencent.karaokecar.base.HostApp
import com.tencent.karaokecar.utils.LeToast

suspend fun showSongMaxNumToast() {
    LeToast.show(HostApp.getApp.resources.getString(R.string.Songlist_max_song_num))
}
