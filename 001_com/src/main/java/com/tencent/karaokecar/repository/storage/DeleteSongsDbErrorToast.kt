/*
 * Shows the Songlist_db_exception toast every time it is called, unlike
 * showDeleteBySongIdDbErrorToast, which takes a flag.
 */
package com.tencent.karaokecar.repository.storage

import com.tencent.karaokecar.R
import com.tencent.karaokecar.base.HostApp
import com.tencent.karaokecar.utils.LeToast

internal fun showDeleteSongsDbErrorToast() =
    LeToast.show(HostApp.getApp.resources.getString(R.string.Songlist_db_exception))
