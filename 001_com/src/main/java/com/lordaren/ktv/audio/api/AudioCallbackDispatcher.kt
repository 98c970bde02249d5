/*
 * Fans out each player event to every listener in the player's listener list. Event notifications
 * go through safeRun, which runs them right away when the caller is already on the target
 * handler's looper and otherwise posts them, so a throwing listener is logged and does not stop
 * the rest. The two query methods instead call listeners directly on the caller's thread and merge
 * their answers into one value. The list is read from the player on every access, so changes to it
 * apply from the next event.
 */
package com.lordaren.ktv.audio.api

import android.os.Handler
import android.os.Looper
import com.lordaren.ktv.log.Logger
import com.lordaren.ktv.audio.exceptions.PlayException

class AudioCallbackDispatcher(private val player: AudioPlayer) : AudioCallback() {

    private val TAG = "AudioPlayer_Callback"

    override fun getDispatchHandler(): Handler = player.playHandler

    /**
     * A getter rather than a stored copy, so each event sees the player's current list.
     */
    private val mListeners: List<AudioCallback>
        get() = player.mListeners

    // Runs the block on the listener's dispatch thread (falling back to the player's),
    // logging instead of propagating any exception it throws.
    private inline fun safeRun(listener: AudioCallback?, crossinline block: () -> Unit) {
        val handler = listener?.getDispatchHandler() ?: getDispatchHandler()
        // On the matching looper the block runs before safeRun returns; otherwise it is queued,
        // and this call returns before that listener sees the event.
        if (handler.looper == Looper.myLooper()) {
            try {
                block()
            } catch (e: Exception) {
                Logger.d(TAG, "$listener error: $e")
            }
        } else {
            handler.post {
                try {
                    block()
                } catch (e: Exception) {
                    Logger.d(TAG, "$listener error: $e")
                }
            }
        }
    }

    override fun onBufferingEnd() {
        mListeners.forEach { safeRun(it) { it.onBufferingEnd() } }
    }

    override fun onBufferingStart() {
        mListeners.forEach { safeRun(it) { it.onBufferingStart() } }
    }

    override fun onCheckAudioBuffering(): Boolean {
        var result = false
        // Non-short-circuit `or` asks every listener even after one answers true. An empty list
        // gives false, and a listener's exception reaches the caller.
        mListeners.forEach { result = result or it.onCheckAudioBuffering() }
        return result
    }

    // Returns the first positive clock time; otherwise the value of the last listener asked.
    override fun onGetClockCurrentTime(): Long {
        var result = 0L
        for (it in mListeners) {
            // Listeners answering 0 then -1 give -1, and an empty list gives 0.
            result = it.onGetClockCurrentTime()
            if (result > 0) break
        }
        return result
    }

    override fun onPause() {
        mListeners.forEach { safeRun(it) { it.onPause() } }
    }

    override fun onPlayComplete() {
        mListeners.forEach { safeRun(it) { it.onPlayComplete() } }
    }

    override fun onPlayError(exception: PlayException?) {
        // A null exception is passed on unchanged to each listener.
        mListeners.forEach { safeRun(it) { it.onPlayError(exception) } }
    }

    override fun onPlayMediaMetaReady() {
        mListeners.forEach { safeRun(it) { it.onPlayMediaMetaReady() } }
    }

    override fun onPlayPositionChanged(currentTime: Long, duration: Long) {
        mListeners.forEach { safeRun(it) { it.onPlayPositionChanged(currentTime, duration) } }
    }

    override fun onPlayStart() {
        mListeners.forEach { safeRun(it) { it.onPlayStart() } }
    }

    override fun onPlayStop(cause: Any?) {
        mListeners.forEach { safeRun(it) { it.onPlayStop(cause) } }
    }

    override fun onPrepareEnd() {
        mListeners.forEach { safeRun(it) { it.onPrepareEnd() } }
    }

    override fun onPrepareStart() {
        mListeners.forEach { safeRun(it) { it.onPrepareStart() } }
    }

    override fun onQueryFinish() {
        mListeners.forEach { safeRun(it) { it.onQueryFinish() } }
    }

    override fun onQueryStart() {
        mListeners.forEach { safeRun(it) { it.onQueryStart() } }
    }

    override fun onRelease() {
        mListeners.forEach { safeRun(it) { it.onRelease() } }
    }

    override fun onResume() {
        mListeners.forEach { safeRun(it) { it.onResume() } }
    }

    override fun onSeekComplete(timeMs: Long) {
        mListeners.forEach { safeRun(it) { it.onSeekComplete(timeMs) } }
    }
}
