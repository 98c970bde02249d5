/*
 * Cancels all of a PlayPreLoader's loads through PreloadingAction; a null loader is ignored.
 */
package com.tencent.karaokecar.player

import com.lordaren.ktv.player.preload.PlayPreLoader

data class PreloadingKtv(var playPreload: PlayPreLoader?): PreloadingAction {
    override fun cancel() {
        playPreload?.cancelAll()
    }

}
