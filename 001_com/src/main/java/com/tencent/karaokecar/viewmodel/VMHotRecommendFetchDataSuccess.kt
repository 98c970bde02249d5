/*
 * Sets the view model's loading state from a shared mutable count, then tells the listener the
 * fetch succeeded.
 */
package com.tencent.karaokecar.viewmodel

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

private class VMHotRecommendFetchDataSuccess(
    private val sum: Ref.IntRef,
    private val viewModel: VMHotRecommend
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Only a count of exactly 0 gives LoadingNoResult; any other value gives LoadingOk.
        if (sum.element == 0) {
            viewModel.loadingState.set(VMLoadingState.LoadingNoResult)
        } else {
            viewModel.loadingState.set(VMLoadingState.LoadingOk)
        }
        viewModel.loadingListener?.onSuccess()
    }
}
