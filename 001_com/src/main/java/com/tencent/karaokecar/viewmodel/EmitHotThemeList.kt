/*
 * Emits one hot-theme response, asking the repository for six HotType.theme entries.
 */
package com.tencent.karaokecar.viewmodel

import com.tencent.karaokecar.repository.RepositoryHotRecommend
import com.tencent.karaokecar.repository.bean.BaseResponeBean
import com.tencent.karaokecar.repository.bean.PayloadHotRecommend
import com.tencent.karaokecar.repository.network.HotType
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<BaseResponeBean<PayloadHotRecommend>>.emitHotThemeList() {
    val data =
        RepositoryHotRecommend.getHotRecommendList(6, HotType.theme)
    // Emits exactly once per call, and repository exceptions propagate to the flow.
    this.emit(data)
}
