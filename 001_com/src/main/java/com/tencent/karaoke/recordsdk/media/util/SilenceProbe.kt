package com.tencent.karaoke.recordsdk.media.util

import android.os.SystemClock

/**
 * Tells from the recorded buffers whether the recording is muted: analyze gives 1 once the buffers
 * have held only zeros for RecordSilenceConfigDetector.silenceDurationMs, 2 for a buffer that is not
 * mute, 0 while undecided.
 */
class SilenceProbe {
    private var silentSinceMs = -1L

    fun reset() {
        silentSinceMs = -1L
    }

    fun analyze(buf: ByteArray, length: Int): Int {
        for (i in 0 until minOf(length, buf.size)) {
            if (buf[i] != 0.toByte()) {
                reset()
                return 2
            }
        }
        val now = SystemClock.elapsedRealtime()
        if (silentSinceMs < 0) silentSinceMs = now
        return if (now - silentSinceMs >= RecordSilenceConfigDetector.silenceDurationMs) 1 else 0
    }
}
