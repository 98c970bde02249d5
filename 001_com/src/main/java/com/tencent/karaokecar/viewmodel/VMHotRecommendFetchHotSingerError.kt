/*
 * Error step for the hot singer fetch: it turns the throwable into its stack-trace string, so
 * onError receives text rather than the exception itself.
 */
package com.tencent.karaokecar.viewmodel

import com.le.log.LLog
import com.tencent.karaokecar.repository.bean.BaseResponeBean
import com.tencent.karaokecar.repository.bean.PayloadHotRecommend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import org.jaaksi.rxcache.model.CacheResult

internal class VMHotRecommendFetchHotSingerError(
    private val viewModel: VMHotRecommend,
    private val onError: (String) -> Unit
) {

    // Logs the failure and reports it to the caller on the main thread.
    suspend operator fun invoke(collector: FlowCollector<CacheResult<BaseResponeBean<PayloadHotRecommend>>>, e: Throwable) {
        LLog.e(viewModel.TAG, e.stackTraceToString())
        // withContext suspends the caller until onError has finished on the main dispatcher, so
        // handlers that touch the UI run on that thread.
        withContext(Dispatchers.Main) {
            onError.invoke(e.stackTraceToString())
        }
    }
}
