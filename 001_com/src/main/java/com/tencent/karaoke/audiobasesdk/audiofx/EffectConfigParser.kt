/*
 * Exposes a native parser for an effect configuration JSON. loadConfigJson passes the text to
 * native code, and the other getters ask what the loaded configuration supports: how many sliders
 * it has, their names and default values, volume gain, and whether an effect graph can be built.
 * Each public method first checks the shared load flag. If the native library is missing, it logs
 * an error and returns a fallback instead of calling native code.
 */
package com.tencent.karaoke.audiobasesdk.audiofx

import com.lordaren.ktv.log.Logger as a
import com.tencent.karaoke.audiobasesdk.AudiobaseContext

class EffectConfigParser {

    companion object {
        private val TAG = "EffectConfigParser"
        /**
         * This is computed once, when the companion is initialised, and every instance shares it.
         * After a failed load, all methods keep taking the logged fallback path.
         */
        private val isLoaded: Boolean = AudiobaseContext.loadLibrary()
    }

    private var nativeHandle: Long = 0

    private external fun native_init()

    private external fun native_release()

    private external fun native_loadConfigJson(jsonStr: String): Boolean

    private external fun native_supportSliderCount(): Int

    private external fun native_getSliderName(index: Int): String

    private external fun native_getSliderDefaultValue(index: Int): Float

    /**************
     * volume gain
     *************/
    private external fun native_supportVolumeGain(): Boolean

    private external fun native_canCreateEffectGraph(): Boolean

    private external fun native_supportBpm(): Boolean

    private external fun native_checkBpmValid(bpm: Int): Boolean

    public fun loadConfigJson(jsonStr: String): Boolean {
        if (!isLoaded) {
            a.e(TAG, "native lib not loaded")
            return false
        }

        return native_loadConfigJson(jsonStr)
    }

    /**
     * Returns -1 when the library is missing, which is distinct from a configuration with zero
     * sliders.
     */
    public fun supportSliderCount(): Int {
        if (!isLoaded) {
            a.e(TAG, "native lib not loaded")
            return -1
        }
        return native_supportSliderCount()
    }

    public fun getSlierName(index: Int): String {
        if (!isLoaded) {
            a.e(TAG, "native lib not loaded")
            return ""
        }
        return native_getSliderName(index)
    }

    /**
     * The -1.0f fallback cannot be told apart from a slider whose real default is -1.0. A -1 from
     * supportSliderCount is the clearer sign that the library is missing.
     */
    public fun getSliderDefaultValue(index: Int): Float {
        if (!isLoaded) {
            a.e(TAG, "native lib not loaded")
            return -1.0f
        }

        return native_getSliderDefaultValue(index)
    }

    public fun init() {
        if (!isLoaded) {
            a.e(TAG, "native lib not loaded")
            return
        }

        return native_init()
    }

    public fun release() {
        if (!isLoaded) {
            a.e(TAG, "native lib not loaded")
            return
        }

        return native_release()
    }

    public fun supportVolumeGain(): Boolean {
        if (!isLoaded) {
            a.e(TAG, "native lib not loaded")
            return false
        }
        return native_supportVolumeGain()
    }

    public fun canCreateEffectGraph(): Boolean {
        if (!isLoaded) {
            a.e(TAG, "native lib not loaded")
            return false
        }
        return native_canCreateEffectGraph()
    }


}
