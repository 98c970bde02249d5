/*
 * A no-op callback for places that require a () -> Unit handler.
 */
package com.tencent.karaokecar.viewmodel

private object EmptyHotThemeAction1 : () -> Unit {
    override fun invoke() {}
}
