/*
 * Shows the Songlist_max_song_num toast, which is the same string that both add-song limit toasts
 * display.
 */
package com.tencent.karaokecar.repository.storage

import com.tencent.karaokecar.R
import com.tencent.karaokecar.base.HostApp
import com.tencent.karaokecar.utils.LeToast

internal fun showTopSongLimitToast() =
    LeToast.show(HostApp.getApp.resources.getString(R.string.Songlist_max_song_num))
