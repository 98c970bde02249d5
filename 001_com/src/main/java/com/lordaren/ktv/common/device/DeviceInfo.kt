package com.lordaren.ktv.common.device

import android.os.Build

/**
 * The device's maker and model, read once by init().
 */
object DeviceInfo {
    @JvmStatic
    var manufacturer: String? = null
        private set

    @JvmStatic
    var model: String? = null
        private set

    @JvmStatic
    fun init() {
        manufacturer = Build.MANUFACTURER
        model = Build.MODEL
    }
}
