/*
 * A do-nothing () -> Unit action, passed where a callback is mandatory.
 */
package com.tencent.karaokecar.viewmodel

private object EmptyHotThemeAction2 : () -> Unit {
    override fun invoke() {}
}
