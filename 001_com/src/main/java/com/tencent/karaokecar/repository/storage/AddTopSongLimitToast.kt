/*
 * Shows the Songlist_max_song_num string as a toast, identical to showAddSongLimitToast and
 * showTopSongLimitToast.
 */
package com.tencent.karaokecar.repository.storage

import com.tencent.karaokecar.R
import com.tencent.karaokecar.base.HostApp
import com.tencent.karaokecar.utils.LeToast

internal fun showAddTopSongLimitToast() =
    LeToast.show(HostApp.getApp.resources.getString(R.string.Songlist_max_song_num))
