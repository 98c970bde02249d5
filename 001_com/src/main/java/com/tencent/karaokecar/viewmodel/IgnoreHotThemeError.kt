/*
 * An error callback that discards its message, for callers needing no error reporting.
 */
package com.tencent.karaokecar.viewmodel

private object IgnoreHotThemeError : (String) -> Unit {
    override fun invoke(message: String) {}
}
