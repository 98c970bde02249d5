/*
 * Fans each audio callback of an AudioPlayer out to the player's interceptor list, running each
 * interceptor either inline or on its own handler. An interceptor is called synchronously inside a
 * try/catch when its dispatchHandler is null or shares the play handler's looper. Any other
 * interceptor is posted to its handler and runs later. For audio frames the synchronous
 * interceptors form a chain: each gets the previous output, replaced buffers are recycled, and the
 * chain stops at an empty buffer. The other callbacks are broadcasts with no result, so an
 * exception is logged and the remaining interceptors still run.
 */
package com.lordaren.ktv.audio.api

import android.os.Handler
import com.tencent.karaoketv.audiochannel.AudioOutput
import com.lordaren.ktv.common.util.ByteBuffer
import com.lordaren.ktv.log.Logger
import privinix.support.audio.media.MediaItem

/**
 * 该类需要要运行在 [playHandler] 中
 */
internal class AudioInterceptorDispatcher(private val player: AudioPlayer) : AudioInterceptor() {

    private val TAG = "AudioPlayer_Callback"

    override fun onIntercept(
        player: AudioPlayer?,
        item: MediaItem?,
        input: ByteBuffer?
    ): ByteBuffer {
        // The list is taken from the player and walked in its own order, which is the chain order
        // for frames.
        val list = mListeners
        var ref = input
        for (interceptor in list) {
            val realHandler = interceptor.dispatchHandler ?: dispatchHandler
            // Looper identity decides, not Handler identity: a different Handler on the play
            // looper still runs inline, since this code already runs on that thread.
            if (dispatchHandler.looper === realHandler.looper) {
                try {
                    val oldObj = ref
                    val newObj = interceptor.onIntercept(player, item, oldObj)
                    // ref advances only after the call returns, so an interceptor that throws
                    // leaves the previous buffer as the chain value for the next one.
                    ref = newObj
                    if (newObj !== oldObj) {
                        // Returning a different object gives the input back to the dispatcher to
                        // recycle; returning the same object keeps it alive for the next
                        // interceptor.
                        oldObj?.recycle()
                    }
                    // an empty result ends the chain
                    if ((ref?.effectiveSize ?: 0) <= 0) {
                        break
                    }
                } catch (e: Exception) {
                    Logger.error(TAG, "onIntercept $interceptor error: $e")
                }
            } else {
                // Posted interceptors never change the returned buffer; because ref is a captured
                // var, the lambda sees the value ref holds when it runs, not when it was posted.
                realHandler.post {
                    try {
                        val oldObj = ref
                        val newObj = interceptor.onIntercept(player, item, oldObj)
                        // the chain has returned its buffer already: it stays in use, and a new
                        // buffer from here goes unused
                        if (newObj !== oldObj) {
                            newObj?.recycle()
                        }
                    } catch (e: Exception) {
                        Logger.error(TAG, "onIntercept $interceptor error: $e")
                    }
                }
            }
        }
        // A null input that no synchronous interceptor replaced throws here, so the result is
        // never null.
        return ref!!
    }

    override fun onInterceptAudioPrepared(
        player: AudioPlayer?,
        srcInfo: AudioConfig?,
        realInfo: AudioOutput?
    ) {
        val list = mListeners
        // Every interceptor gets the same source config and actual output, and each is logged
        // before dispatch.
        list.forEach { interceptor ->
            Logger.log(TAG, "onInterceptAudioPrepared $interceptor")
            val realHandler = interceptor.dispatchHandler ?: dispatchHandler
            if (dispatchHandler.looper === realHandler.looper) {
                try {
                    interceptor.onInterceptAudioPrepared(player, srcInfo, realInfo)
                } catch (e: Exception) {
                    Logger.error(TAG, "onInterceptAudioPrepared $interceptor error: $e")
                }
            } else {
                realHandler.post {
                    try {
                        interceptor.onInterceptAudioPrepared(player, srcInfo, realInfo)
                    } catch (e: Exception) {
                        Logger.error(TAG, "onInterceptAudioPrepared $interceptor error: $e")
                    }
                }
            }
        }
    }

    override fun onInterceptAudioRelease(player: AudioPlayer?) {
        val list = mListeners
        list.forEach { interceptor ->
            val realHandler = interceptor.dispatchHandler ?: dispatchHandler
            if (dispatchHandler.looper === realHandler.looper) {
                try {
                    interceptor.onInterceptAudioRelease(player)
                } catch (e: Exception) {
                    Logger.error(TAG, "onInterceptAudioRelease $interceptor error: $e")
                }
            } else {
                realHandler.post {
                    try {
                        interceptor.onInterceptAudioRelease(player)
                    } catch (e: Exception) {
                        Logger.error(TAG, "onInterceptAudioRelease $interceptor error: $e")
                    }
                }
            }
        }
    }

    override fun onInterceptPermanentAudioFrame(
        player: AudioPlayer?,
        mediaItem: MediaItem?,
        byteBuffer: ByteBuffer?
    ) {
        val list = mListeners
        // Frames here are broadcast unchanged: all interceptors share one byteBuffer, and nothing
        // is recycled or returned.
        list.forEach { interceptor ->
            val realHandler = interceptor.dispatchHandler ?: dispatchHandler
            if (dispatchHandler.looper === realHandler.looper) {
                try {
                    interceptor.onInterceptPermanentAudioFrame(player, mediaItem, byteBuffer)
                } catch (e: Exception) {
                    Logger.error(TAG, "$interceptor error: $e")
                }
            } else {
                realHandler.post {
                    try {
                        interceptor.onInterceptPermanentAudioFrame(player, mediaItem, byteBuffer)
                    } catch (e: Exception) {
                        Logger.error(TAG, "onInterceptPermanentAudioFrame $interceptor error: $e")
                    }
                }
            }
        }
    }

    override fun onSeek(player: AudioPlayer, source: MediaItem, positionTimeMills: Long) {
        val list = mListeners
        list.forEach { interceptor ->
            val realHandler = interceptor.dispatchHandler ?: dispatchHandler
            if (dispatchHandler.looper === realHandler.looper) {
                try {
                    interceptor.onSeek(player, source, positionTimeMills)
                } catch (e: Exception) {
                    Logger.error(TAG, "$interceptor error: $e")
                }
            } else {
                realHandler.post {
                    try {
                        interceptor.onSeek(player, source, positionTimeMills)
                    } catch (e: Exception) {
                        Logger.error(TAG, "onSeek $interceptor error: $e")
                    }
                }
            }
        }
    }

    /**
     * Backed by the player's own list, so interceptors are registered on AudioPlayer and this
     * class keeps no copy.
     */
    private val mListeners: List<AudioInterceptor>
        get() = player.mInterceptors

    /**
     * The play handler is both the fallback for interceptors without a handler and the looper that
     * the inline-or-post choice compares against.
     */
    override fun getDispatchHandler(): Handler {
        return player.playHandler
    }
}
