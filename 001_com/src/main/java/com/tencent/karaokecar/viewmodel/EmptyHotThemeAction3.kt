/*
 * An empty () -> Unit callback that ignores the event it signals.
 */
package com.tencent.karaokecar.viewmodel

private object EmptyHotThemeAction3 : () -> Unit {
    override fun invoke() {}
}
