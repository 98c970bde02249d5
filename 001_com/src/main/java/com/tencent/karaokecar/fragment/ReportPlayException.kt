/*
 * Handles a playback failure: it logs the PlayException error code, clears the current song, hides
 * the play page, and stops audio.
 */
package com.tencent.karaokecar.fragment

import com.le.log.LLog
import com.tencent.karaokecar.utils.AudioUtils
import com.lordaren.ktv.audio.exceptions.PlayException

internal fun PriviNixMainFragmentE245.reportPlayException(throwable: Throwable) {
    LLog.e(PriviNixMainFragmentE245.TAG, "play exception ${(throwable as PlayException).errorCode}")
    vmSongList.curPlayingSong.postValue(null)
    showPriviNix(false, true)
    AudioUtils.stop(true)
}
