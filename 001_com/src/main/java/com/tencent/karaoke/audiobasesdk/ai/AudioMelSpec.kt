/*
 * Wraps a native mel-spectrogram routine: audio bytes go in through process, and getMelSpectrum
 * returns the computed spectrum as one FloatArray per row. Each public method calls its native
 * counterpart only when the shared library has loaded, and otherwise returns a fixed fallback.
 */
package com.tencent.karaoke.audiobasesdk.ai

import com.tencent.karaoke.audiobasesdk.AudiobaseContext

class AudioMelSpec {

    val TAG = "AudioMelSpec"

    companion object {
        /**
         * This is evaluated once, when the companion is first initialised, so a failed load is
         * never retried. Every instance reads this same flag.
         */
        private val isLoaded: Boolean = AudiobaseContext.loadLibrary()
        fun isLoaded() = isLoaded
    }

    private external fun native_init(
        sample: Int,
        channel: Int
    ): Int

    private external fun native_uninit()

    private external fun native_clear(): Boolean

    private external fun native_process(buffer: ByteArray, bufLen: Int): Boolean

    private external fun native_getMelSpectrum(): Array<FloatArray>?

    private var nativeHandle: Long = 0

    fun init(sample: Int, channel: Int): Int {
        if (isLoaded())
            return native_init(sample, channel)
        return -1
    }

    fun clear(): Boolean {
        if (isLoaded())
            return native_clear()
        return false
    }

    fun process(buffer: ByteArray, length: Int): Boolean {
        if (isLoaded())
            return native_process(buffer, length)
        return false
    }

    fun getMelSpectrum(): Array<FloatArray>? {
        if (isLoaded())
            return native_getMelSpectrum()
        return null
    }

    fun unInit() {
        if (isLoaded())
            native_uninit()
    }

}
