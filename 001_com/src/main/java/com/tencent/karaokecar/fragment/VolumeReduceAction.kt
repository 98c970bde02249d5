package com.tencent.karaokecar.fragment

import com.tencent.karaokecar.player.PriviNixPlayer

private object VolumeReduceAction : () -> Unit {
    override fun invoke() {
        // Each invocation lowers the player volume by one PriviNixPlayer.volumeReduce step.
        PriviNixPlayer.volumeReduce()
    }

}
