/*
 * Defines the closed set of events a preloader emits: a timing trace, an integer progress, success
 * with the song and an optional path map, and failure with an optional throwable.
 */
package com.lordaren.ktv.player.preload.event

import android.os.SystemClock
import com.lordaren.ktv.audio.model.SongInfoObject

sealed class PlayPreLoaderEvent {

    data class Trace(val start: Long = SystemClock.elapsedRealtime()) : PlayPreLoaderEvent() {

        lateinit var traceInfo: String

        fun onEnd(traceTag: String) {
            traceInfo = traceTag + " 耗时[${SystemClock.elapsedRealtime() - start}]ms"
        }

        /**
         * Call onEnd first, because reading the unset lateinit field throws.
         */
        fun tracePrint(): String = traceInfo
    }

    data class Progress(val progress: Int) : PlayPreLoaderEvent()

    data class Success(
        val songInfoObject: SongInfoObject?,
        val pathMap: HashMap<String, String>? = null
    ) : PlayPreLoaderEvent()

    data class Failed(val exception: Throwable?) : PlayPreLoaderEvent()
}
