/*
 * Polls a mode value from mgr every 500 ms on one background thread and passes it to a callback.
 * Polling ends when the callback returns false, is absent or throws, or when stop interrupts the
 * thread.
 */
package com.tencent.karaoke.recordsdk.media.util

import com.lordaren.ktv.log.Logger as Logcat
import com.tencent.karaoke.recordsdk.common.mgr
import kotlin.concurrent.thread

class AudioModeHelper {

    private var checkThread: Thread? = null

    private var modeCallback: ((Int) -> Boolean)? = null

    fun startIfCallbackSet() {
        if (modeCallback == null) return
        startThread()
    }

    fun stop() {
        checkThread?.interrupt()
        checkThread = null
    }

    fun startThread() {
        // When a thread is already alive this returns early, so repeated calls during polling do
        // not start a second poller.
        if (checkThread?.isAlive == true) return
        checkThread = thread(name = "AudioModeCheckThread") {
            while (!Thread.currentThread().isInterrupted) {
                try {
                    Thread.sleep(500)
                    val mode = mgr.mode
                    // A null callback also gives a non-true result, so clearing the callback ends
                    // the loop after its next sleep.
                    if (modeCallback?.invoke(mode) != true) return@thread
                } catch (ignored: InterruptedException) {
                    Logcat.v(TAG, "check mode stop")
                    return@thread
                } catch (t: Throwable) {
                    Logcat.v(TAG, "check mode stop", t)
                    return@thread
                }
            }
        }
    }

    fun setModeCallback(callback: ((Int) -> Boolean)?) {
        modeCallback = callback
    }

    companion object {
        private const val TAG = "AudioModeHelper"
    }
}
