/*
 * Marks the hot recommend view model's loading state as an error and, if a listener is set,
 * reports the failure to it.
 */
package com.tencent.karaokecar.viewmodel

import kotlinx.coroutines.CoroutineScope

private class VMHotRecommendFetchDataFailure(
    private val viewModel: VMHotRecommend
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        VMLoadingState.LoadingError.also {
            viewModel.loadingState.set(it)
            viewModel.loadingListener?.onFail(it, "loading hot recommend event fail")
        }
    }
}
