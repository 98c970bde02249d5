/*
 * A no-op callback; invoking it has no effect.
 */
package com.tencent.karaokecar.fragment

object OnPlayEndAction : () -> Unit {
    override fun invoke() {
    }
}
