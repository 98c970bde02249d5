/*
 * Stops playback after a play error and hides the player view.
 */
package com.tencent.karaokecar.fragment

import com.le.log.LLog
import com.tencent.karaokecar.utils.AudioUtils
import com.lordaren.ktv.audio.exceptions.PlayException

fun PriviNixMainFragmentE245.loadingSongPlayException(throwable: Throwable) {
    // Callers must pass a `PlayException`; any other `Throwable` makes this cast throw
    // `ClassCastException`.
    val it = throwable as PlayException
    LLog.e(PriviNixMainFragmentE245.TAG, "play exception ${it.errorCode}")
    vmSongList.playEndSong()
    showPriviNix(false, true)
    AudioUtils.stop(true)
}
