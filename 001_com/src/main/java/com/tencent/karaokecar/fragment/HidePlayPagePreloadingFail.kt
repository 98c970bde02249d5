/*
 * Hides the play page through showPriviNix(false, false), then logs the hide.
 */
package com.tencent.karaokecar.fragment

import com.le.log.LLog

internal fun PriviNixMainFragmentE245.hidePlayPagePreloadingFail() {
    showPriviNix(false, false)
    LLog.d(PriviNixMainFragmentE245.TAG, "hide play page preloading fail ")
}
