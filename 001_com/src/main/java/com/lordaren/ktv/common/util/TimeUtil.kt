/*
 * Device wall-clock time, which follows device clock changes, unlike ServerTime.
 */
package com.lordaren.ktv.common.util

object TimeUtil {
    /** Wall-clock milliseconds. */
    @JvmStatic
    fun now(): Long = System.currentTimeMillis()
}
