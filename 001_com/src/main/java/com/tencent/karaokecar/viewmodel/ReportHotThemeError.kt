/*
 * Handles a failed hot-theme flow by logging the stack trace under the view model's tag. It then
 * passes the same trace text to the error callback on the main thread.
 */
package com.tencent.karaokecar.viewmodel

import com.le.log.LLog
import com.tencent.karaokecar.repository.bean.BaseResponeBean
import com.tencent.karaokecar.repository.bean.PayloadHotRecommend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import org.jaaksi.rxcache.model.CacheResult

private suspend fun FlowCollector<CacheResult<BaseResponeBean<PayloadHotRecommend>>>.reportHotThemeError(
    recommend: VMHotRecommend,
    error: (String) -> Unit,
    exception: Throwable,
) {
    LLog.e(recommend.TAG, exception.stackTraceToString())
    withContext(Dispatchers.Main) {

        error(exception.stackTraceToString())
    }
}
