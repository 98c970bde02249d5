/*
 * Flow body that emits one repository response: the hot recommend list of singer type for the
 * given number.
 */
package com.tencent.karaokecar.viewmodel

import com.tencent.karaokecar.repository.RepositoryHotRecommend
import com.tencent.karaokecar.repository.bean.BaseResponeBean
import com.tencent.karaokecar.repository.bean.PayloadHotRecommend
import com.tencent.karaokecar.repository.network.HotType
import kotlinx.coroutines.flow.FlowCollector

internal class VMHotRecommendFetchHotSingerFlow(
    private val number: Int
) {
    suspend operator fun invoke(collector: FlowCollector<BaseResponeBean<PayloadHotRecommend>>) {
        // If the repository call throws, nothing is emitted and the exception passes out of the
        // flow.
        collector.emit(RepositoryHotRecommend.getHotRecommendList(number, HotType.singer))
    }
}
