/*
 * Shows the Songlist_max_song_num string as a toast, the same text that showAddTopSongLimitToast
 * and showTopSongLimitToast display.
 */
package com.tencent.karaokecar.repository.storage

import com.tencent.karaokecar.R
import com.tencent.karaokecar.base.HostApp
import com.tencent.karaokecar.utils.LeToast

internal fun showAddSongLimitToast() =
    LeToast.show(HostApp.getApp.resources.getString(R.string.Songlist_max_song_num))
