/*
 * Exposes a native audio mixer through Kotlin wrappers: the companion loads the native library
 * once and records whether that worked, and every wrapper checks that flag before calling its
 * private external function. One path mixes per-track vocal buffers with an accompaniment buffer
 * into an output buffer, with per-track delays and lead-singer replacement keyed by a location
 * code. A separate path sets up accompaniment tracks from three arrays and then processes one
 * track's buffer per call with a gain.
 */
package com.tencent.karaoke.audiobasesdk.mixer

import com.tencent.karaoke.audiobasesdk.AudiobaseContext

class Mixer {
    companion object {
        /**
         * Stays false if loading fails, which makes every wrapper below return a failure value
         * without touching native code.
         */
        private var loaded = false

        fun isLoaded(): Boolean {
            return loaded
        }

        init {
            // Runs once when the class is initialized, so the flag is set before any wrapper reads
            // it.
            loaded = AudiobaseContext.loadLibrary()
        }

        // location 3种情况
        const val LeftLocation = 1
        /**
         * These values, together with MainLocation, are what the location parameters of the
         * lead-singer and delay-limit calls take.
         */
        const val RightLocation = 2
        const val BackgroundLocation = 3
        const val MainLocation = 0 //总的项
    }

    // Used by the native mixer
    private var nativeHandle = 0L

    private external fun init(
        sampleRate: Int, channels: Int, trackNum: Int, spatial: Boolean
    ): Boolean

    private external fun process(
        vocBufs: Array<ByteArray>?,
        accBuf: ByteArray?,
        bufLen: Int,
        vocTracks: Int,
        output: ByteArray?,
        outputLen: Int
    ): Boolean

    private external fun updateDelay(trackId: Int, delayMs: Float): Boolean

    private external fun trackIdOfLeadSinger(location: Int): Int

    private external fun replaceLeadSinger(location: Int, trackId: Int): Boolean

    private external fun maximumAllowDelayMs(location: Int): Float

    private external fun accompanyTrackMixerInit(
        trackIndexArray: IntArray,
        sampleRateArray: IntArray,
        channelArray: IntArray
    ): Boolean

    private external fun accompanyTrackMixerProcess(
        trackIndex: Int,
        sampleRate: Int,
        channel: Int,
        buf: ByteArray?,
        bufLen: Int,
        gain: Float
    ): Boolean

    internal fun mixerInit(
        sampleRate: Int, channels: Int, trackNum: Int, spatial: Boolean
    ): Boolean {
        // Checking the flag on each call means a failed load yields false here instead of an
        // UnsatisfiedLinkError from the external call.
        if (!Mixer.isLoaded()) {
            return false
        }
        return init(sampleRate, channels, trackNum, spatial)
    }

    internal fun mixerProcess(
        vocBufs: Array<ByteArray>?,
        accBuf: ByteArray?,
        bufLen: Int,
        vocTracks: Int,
        output: ByteArray?,
        outputLen: Int
    ): Boolean {
        if (!Mixer.isLoaded()) {
            return false
        }
        return process(vocBufs, accBuf, bufLen, vocTracks, output, outputLen)
    }

    internal fun mixerUpdateDelay(trackId: Int, delayMs: Float): Boolean {
        if (!Mixer.isLoaded()) {
            return false
        }
        return updateDelay(trackId, delayMs)
    }

    internal fun mixerReplaceLeadSinger(location: Int, trackId: Int): Boolean {
        if (!Mixer.isLoaded()) {
            return false
        }
        return replaceLeadSinger(location, trackId)
    }

    internal fun mixerMaximumAllowDelayMs(location: Int): Float {
        if (!Mixer.isLoaded()) {
            // Returns -1f rather than false because the result is a delay in milliseconds, so a
            // negative value marks the unloaded case.
            return -1f
        }
        return maximumAllowDelayMs(location)
    }

    fun accompanyMixerInit(
        trackIndexArray: IntArray,
        sampleRateArray: IntArray,
        channelArray: IntArray
    ): Boolean {
        if (!Mixer.isLoaded()) {
            return false
        }
        return accompanyTrackMixerInit(trackIndexArray, sampleRateArray, channelArray)
    }

    fun accompanyMixerProcess(
        trackIndex: Int,
        sampleRate: Int,
        channel: Int,
        buf: ByteArray?,
        bufLen: Int,
        gain: Float
    ): Boolean {
        if (!Mixer.isLoaded()) {
            return false
        }
        return accompanyTrackMixerProcess(
            trackIndex,
            sampleRate,
            channel,
            buf,
            bufLen,
            gain
        )
    }
}
