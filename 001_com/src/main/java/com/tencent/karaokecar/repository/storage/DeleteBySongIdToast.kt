/*
 * Shows the Songlist_del_song toast only when showToast is true; with false the call does nothing.
 */
package com.tencent.karaokecar.repository.storage

import com.tencent.karaokecar.R
import com.tencent.karaokecar.base.HostApp
import com.tencent.karaokecar.utils.LeToast

internal fun showDeleteBySongIdToast(showToast: Boolean) {
    if (showToast) {
        LeToast.show(HostApp.getApp.resources.getString(R.string.Songlist_del_song))
    }
}
