package com.tencent.karaokecar.fragment

import com.tencent.karaokecar.player.PriviNixPlayer

/**
 * On logout, calls showPriviNix(false, true) first, then stops PriviNixPlayer playback.
 */
private suspend fun PriviNixMainFragment.onLogoutShowPriviNix() {
    showPriviNix(false, true)
    PriviNixPlayer.stop()
}
