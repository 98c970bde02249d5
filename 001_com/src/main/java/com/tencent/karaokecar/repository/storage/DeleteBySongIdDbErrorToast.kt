/*
 * Shows the Songlist_db_exception toast only when the caller passes true, so a caller can stay
 * silent on a failed delete.
 */
package com.tencent.karaokecar.repository.storage

import com.tencent.karaokecar.R
import com.tencent.karaokecar.base.HostApp
import com.tencent.karaokecar.utils.LeToast

internal fun showDeleteBySongIdDbErrorToast(showToast: Boolean) {
    if (showToast) {
        LeToast.show(HostApp.getApp.resources.getString(R.string.Songlist_db_exception))
    }
}
