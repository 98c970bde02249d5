package com.lordaren.ktv.common.util

import android.os.SystemClock

/**
 * The server's clock as last seen in a response: the offset is kept against elapsed time, so a
 * change of the device clock does not move it.
 */
class ServerTime private constructor() {

    @Volatile
    private var serverTimeMs = 0L

    @Volatile
    private var elapsedAtUpdate = 0L

    fun update(serverTimeMs: Long) {
        if (serverTimeMs <= 0) return
        this.serverTimeMs = serverTimeMs
        elapsedAtUpdate = SystemClock.elapsedRealtime()
    }

    /** The server's time now, or the device's while no response carried one. */
    fun currentTimeMs(): Long =
        if (serverTimeMs <= 0) System.currentTimeMillis()
        else serverTimeMs + (SystemClock.elapsedRealtime() - elapsedAtUpdate)

    companion object {
        @JvmField
        val instance = ServerTime()
    }
}
