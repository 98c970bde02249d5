/*
 * Starts PriviNixPlayer on the given object, then makes the fragment's text switcher invisible;
 * INVISIBLE hides it but keeps its layout space.
 */
package com.tencent.karaokecar.fragment

import android.view.View
import com.tencent.karaokecar.player.PriviNixPlayer
import com.tencent.karaokecar.player.PlayObject

/**
 * Being suspend, this form must be called from a coroutine.
 */
internal suspend fun PriviNixMainFragment.playSongAndHide(playObj: PlayObject) {
    PriviNixPlayer.play(playObj)
    binding.textSwitcher.visibility = View.INVISIBLE
}

/**
 * Runs the same two steps on PriviNixMainFragmentE245, without suspending.
 */
fun PriviNixMainFragmentE245.playSongAndHide(playObj: PlayObject) {
    PriviNixPlayer.play(playObj)
    binding.textSwitcher.visibility = View.INVISIBLE
}
