/*
 * Pairs a mutable volume value with a mutable isDrag flag.
 */
package com.lordaren.ktv.module.play.scene.console

data class VolumeInfo(
    var volume: Int,
    var isDrag: Boolean
)
