/*
 * Receives each hot-singer cache result and logs whether it came from cache, along with its data.
 * On the main thread it then either publishes the singers to the view model or signals that none
 * were found.
 */
package com.tencent.karaokecar.viewmodel

import com.le.log.LLog
import com.tencent.karaokecar.repository.bean.BaseResponeBean
import com.tencent.karaokecar.repository.bean.PayloadHotRecommend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import org.jaaksi.rxcache.model.CacheResult

internal class HotSingerCollector<T>(
    val recommend: VMHotRecommend,
    val noneData: () -> Unit,
    val dismissLoading: () -> Unit,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // This cast lets the rest of emit read the value as the hot-recommend cache result.
        value as CacheResult<BaseResponeBean<PayloadHotRecommend>>
        LLog.d(recommend.TAG, "xyztest fromcache ${value.isFromCache}")
        LLog.d(recommend.TAG, "xyztest fromcache ${value.data}")
        withContext(Dispatchers.Main) {
            val singers = value.data?.data?.singers
            // Null at any level counts as no data, as does an empty list. For example, a response
            // whose data is null calls noneData.
            if (singers.isNullOrEmpty()) {
                noneData()
            } else {
                recommend.singerList.value = singers
                dismissLoading()
            }
        }
    }
}
