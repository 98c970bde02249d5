/*
 * Fetches the hot-singer list through a cached request flow. The fetch and caching run on IO under
 * the "hotSinger" cache key. Failures go to the error handler, and each result reaches
 * HotSingerCollector, which fills singerList or calls noneData.
 */
package com.tencent.karaokecar.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.jaaksi.rxcache.RequestApi
import org.jaaksi.rxcache.stategy.CacheStrategy

private suspend fun collectHotSingerData(
    number: Int,
    recommend: VMHotRecommend,
    error: (String) -> Unit,
    noneData: () -> Unit,
    dismissLoading: () -> Unit
) {
    checkUpdateAppToken(true)
    RequestApi(
        flow {
            VMHotRecommendFetchHotSingerFlow(number)(this)
        }
    ).cacheStrategy(CacheStrategy.CACHE_AND_REMOTE)
        .cacheKey("hotSinger")
        .cacheable(VMHotRecommendFetchHotSingerCacheable())
        .buildCacheWithCacheResult(VMHotRecommendFetchHotSingerCacheType())
        .flowOn(Dispatchers.IO)
        .catch { VMHotRecommendFetchHotSingerError(recommend, error)(this, it) }
        .collect(HotSingerCollector(recommend, noneData, dismissLoading))
}
