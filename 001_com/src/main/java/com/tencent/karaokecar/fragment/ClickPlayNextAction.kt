/*
 * Wraps the fragment's clickPlayNext call as a no-argument function object.
 */
package com.tencent.karaokecar.fragment

internal class ClickPlayNextAction(private val fragment: PriviNixMainFragmentE245) : () -> Unit {
    override fun invoke() {
        fragment.clickPlayNext()
    }
}
