/*
 * Static shortcut to the shared ServerTime clock's current milliseconds.
 */
package com.lordaren.ktv.common.util

object ServerTimeUtil {
    @JvmStatic
    fun currentTimeMs(): Long = ServerTime.instance.currentTimeMs()
}
