/*
 * Singleton () -> Unit whose invoke has an empty body, so calling it changes nothing.
 */
package com.tencent.karaokecar.fragment

private object PlayEndNoop : () -> Unit {
    override fun invoke() {
    }

}
