/*
 * On login or logout, hides the player view and stops playback.
 */
package com.tencent.karaokecar.fragment

import com.tencent.karaokecar.player.PriviNixPlayer

fun PriviNixMainFragmentE245.loginLogout() {
    showPriviNix(false, true)
    PriviNixPlayer.stop()
}
