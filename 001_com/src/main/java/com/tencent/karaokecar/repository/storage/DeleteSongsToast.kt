/*
 * Shows the Songlist_del_song toast every time it is called; showDeleteBySongIdToast is the
 * flag-gated variant.
 */
package com.tencent.karaokecar.repository.storage

import com.tencent.karaokecar.R
import com.tencent.karaokecar.base.HostApp
import com.tencent.karaokecar.utils.LeToast

internal fun showDeleteSongsToast() =
    LeToast.show(HostApp.getApp.resources.getString(R.string.Songlist_del_song))
