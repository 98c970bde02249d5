/*
 * Process-wide string map: a null key reads null and writes nothing, and a null value removes the
 * key.
 */
package com.lordaren.ktv.common.util

import java.util.concurrent.ConcurrentHashMap

/**
 * Values the host sets through KtvSdk.setCustomConfig, for this process.
 */
class CustomConfigHolder private constructor() {

    /**
     * Concurrent map, so values may be set and read from any thread.
     */
    private val values = ConcurrentHashMap<String, String>()

    fun getValue(key: String?): String? = key?.let { values[it] }

    fun setValue(key: String?, value: String?) {
        if (key == null) return
        if (value == null) values.remove(key) else values[key] = value
    }

    companion object {
        @JvmStatic
        val instance = CustomConfigHolder()
    }
}
