/*
 * Shows the Songlist_top_song toast, with the same text as showTopSongSecondToast.
 */
package com.tencent.karaokecar.repository.storage

import com.tencent.karaokecar.R
import com.tencent.karaokecar.base.HostApp
import com.tencent.karaokecar.utils.LeToast

internal fun showTopSongToast() =
    LeToast.show(HostApp.getApp.resources.getString(R.string.Songlist_top_song))
