/*
 * Common cancel hook shared by the ugc and ktv preload wrappers.
 */
package com.tencent.karaokecar.player

interface PreloadingAction {
    fun cancel()
}
