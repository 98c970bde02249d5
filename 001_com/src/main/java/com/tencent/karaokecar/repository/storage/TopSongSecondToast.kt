/*
 * Shows the Songlist_top_song toast, the same string that showTopSongToast displays in the same
 * way.
 */
package com.tencent.karaokecar.repository.storage

import com.tencent.karaokecar.R
import com.tencent.karaokecar.base.HostApp
import com.tencent.karaokecar.utils.LeToast

internal fun showTopSongSecondToast() =
    LeToast.show(HostApp.getApp.resources.getString(R.string.Songlist_top_song))
