package com.lordaren.ktv.common.util

/**
 * Whether the next pause is a long one (the player tells its layout "longPause").
 */
object PauseUtil {
    @Volatile
    var isLongPause: Boolean = false
}
