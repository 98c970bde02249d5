package com.tencent.karaoke.recordsdk.media.util

import android.media.AudioRecordingConfiguration
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.tencent.karaoke.recordsdk.common.mgr

/**
 * Hands the active recording configurations to a check on the main thread every periodMs, until the
 * check answers false or durationMs has passed; a new start replaces the running one.
 */
class PollingTimer(private val periodMs: Long = 200L) {
    private val handler = Handler(Looper.getMainLooper())
    private var task: Runnable? = null

    fun start(durationMs: Long, runnable: (List<AudioRecordingConfiguration>) -> Boolean) {
        stop()
        val endMs = SystemClock.elapsedRealtime() + durationMs
        val poll = object : Runnable {
            override fun run() {
                if (runnable(mgr.activeRecordingConfigurations) && SystemClock.elapsedRealtime() < endMs) {
                    handler.postDelayed(this, periodMs)
                } else if (task === this) {
                    task = null
                }
            }
        }
        task = poll
        handler.post(poll)
    }

    fun stop() {
        task?.let { handler.removeCallbacks(it) }
        task = null
    }
}
