/*
 * Clears both the general loading flag and the initial-loading flag on the hot recommend view
 * model.
 */
package com.tencent.karaokecar.viewmodel

import kotlinx.coroutines.CoroutineScope

private class VMHotRecommendFetchDataFinish(
    private val viewModel: VMHotRecommend
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.isLoading = false
        viewModel.initLoading.set(false)
    }
}
