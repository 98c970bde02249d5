/*
 * Runs a block on the main thread: directly when already there, otherwise posted to the main
 * looper's queue.
 */
package com.tencent.news.qnrouter.utils

import android.os.Handler
import android.os.Looper

internal object MainThreadDispatcher {

    val instance: MainThreadDispatcher
        get() = this

    private val mainHandler = Handler(Looper.getMainLooper())

    fun runOnMainThread(runnable: () -> Unit) {
        // A direct run finishes before this returns, while a posted one runs later, so timing
        // depends on the calling thread.
        if (isMainThread()) {
            runnable.invoke()
        } else {
            mainHandler.post {
                runnable.invoke()
            }
        }
    }

    private fun isMainThread(): Boolean {
        // Compares the current thread's id with the id of the main looper's thread.
        return Thread.currentThread().id == Looper.getMainLooper().thread.id
    }
}
