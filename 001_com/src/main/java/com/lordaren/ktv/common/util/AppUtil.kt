/*
 * Singleton that reads the device's Android id from secure settings; a missing context or setting
 * gives an empty string.
 */
package com.lordaren.ktv.common.util

import android.annotation.SuppressLint
import android.provider.Settings
import com.lordaren.ktv.app.AppConfig

class AppUtil private constructor() {

    /** The device's Android id, or "" before AppConfig.init. */
    @SuppressLint("HardwareIds")
    fun getDeviceId(): String {
        val context = AppConfig.getContext() ?: return ""
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }

    companion object {
        @JvmStatic
        val instance = AppUtil()
    }
}
