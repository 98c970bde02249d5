package com.tencent.karaokecar.repository.storage

import androidx.lifecycle.MutableLiveData
import com.tencent.karaokecar.BuildConfig
import com.tencent.karaokecar.utils.LeToast

/**
 * App-wide state the play queue's storage reports to: change flags of the queue, and, in development
 * builds, toasts of failed writes.
 */
object AppContext {
    val isDev = BuildConfig.DEBUG

    /** Set (on the main thread) when the queue changed. */
    val baT_songToPlay = MutableLiveData<Boolean>()

    /** Set (on the main thread) when the queue changed as a whole (reordered). */
    val baT_allSongs_f = MutableLiveData<Boolean>()

    fun showToastInUI(msg: String) {
        LeToast.show(msg)
    }
}
