/*
 * Defers the report of a play exception: when invoked, it launches a coroutine on the main
 * dispatcher in the fragment's lifecycleScope, which passes the stored throwable to
 * reportPlayException.
 */
package com.tencent.karaokecar.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import androidx.lifecycle.lifecycleScope

internal class PlayExceptionLauncher(
    private val fragment: PriviNixMainFragmentE245,
    private val throwable: Throwable
) : () -> Unit {
    override fun invoke() {
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            fragment.reportPlayException(throwable = throwable)
        }
    }
}
