/*
 * Tells the view model's listener that loading is starting, then resets the page key to 1.
 */
package com.tencent.karaokecar.viewmodel

import kotlinx.coroutines.CoroutineScope

private class VMHotRecommendFetchDataPreLoad(
    private val viewModel: VMHotRecommend
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.loadingListener?.preLoading()
        viewModel.pageKey.set(1)
    }
}
