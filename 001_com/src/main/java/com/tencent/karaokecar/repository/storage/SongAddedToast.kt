/*
 * Shows the Songlist_add_song string as a toast, reading the text from the application resources
 * on each call.
 */
package com.tencent.karaokecar.repository.storage

import com.tencent.karaokecar.R
import com.tencent.karaokecar.base.HostApp
import com.tencent.karaokecar.utils.LeToast

internal fun showSongAddedToast() =
    LeToast.show(HostApp.getApp.resources.getString(R.string.Songlist_add_song))
