/*
 * Mutable pair of the original-track flag and the audio track count.
 */
package com.lordaren.ktv.module.play.scene.console

data class AudioInfo(
        var openOrigin: Boolean,
        var audioCount: Int
)
