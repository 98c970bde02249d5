/*
 * Invoking it lowers the player volume.
 */
package com.tencent.karaokecar.fragment

import com.tencent.karaokecar.player.PriviNixPlayer

object OnViewCreatedVolumeAction : () -> Unit {
    override fun invoke() {
        PriviNixPlayer.volumeReduce()
    }
}
