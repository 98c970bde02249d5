/*
 * Paused state plus an isFromPlayer flag; switchPause always sets isFromPlayer to false.
 */
package com.lordaren.ktv.module.play.scene.console

data class Pause(
    var isPause: Boolean,
    var isFromPlayer: Boolean
)
