/*
 * Takes hot-recommendation results, whether from cache or network, as a flow collector, and on the
 * main thread either reports that there is no data or hands the view model's hotTheme up to six
 * themes and hides loading.
 */
package com.tencent.karaokecar.viewmodel

import com.le.log.LLog
import com.tencent.karaokecar.repository.bean.BaseResponeBean
import com.tencent.karaokecar.repository.bean.PayloadHotRecommend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import org.jaaksi.rxcache.model.CacheResult

internal class HotThemeCollector(private val recommend: VMHotRecommend,
                                 private val noneData: () -> Unit, private val dismissLoading: () -> Unit)
        : FlowCollector<CacheResult<BaseResponeBean<PayloadHotRecommend>>> {

    override suspend fun emit(value: CacheResult<BaseResponeBean<PayloadHotRecommend>>) {
        handleResult(value)
    }

    suspend fun handleResult(result: CacheResult<BaseResponeBean<PayloadHotRecommend>>) {
        LLog.d(recommend.TAG, "xyztest fromcache " + result.isFromCache)
        LLog.d(recommend.TAG, "xyztest fromcache " + result.data.toString())
        withContext(Dispatchers.Main) {

            val themes = result.data?.data?.themes

            // Any null along result.data.data.themes, or an empty list, counts as no data, and
            // dismissLoading is not called in that case.
            if (themes.isNullOrEmpty()) {
                noneData()
            } else {

                LLog.d(recommend.TAG, "xyztest themes " + themes.size)
                // Caps the list at six: with 9 themes, indices 0 to 5 are posted; with 4 themes,
                // the whole list is posted.
                if (themes.size > 6) {
                    recommend.hotTheme.postValue(themes.subList(0, 6))
                } else {
                    recommend.hotTheme.postValue(themes)
                }
                dismissLoading()
            }
        }
    }

}
