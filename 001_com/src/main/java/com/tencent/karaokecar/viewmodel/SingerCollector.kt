/*
 * Collects the hot-singer results of the search recommendation page into the view model's shared
 * list and counter. Each result rebuilds responseData from nothing: a header entry, then one entry
 * that holds the whole singer list. It then calls getSong, which appends the songs and suspends
 * until its own flow ends, so the next singer result is handled only after the songs for the
 * previous one are in.
 */
package com.tencent.karaokecar.viewmodel

import com.le.log.LLog
import com.tencent.karaokecar.repository.bean.BaseResponeBean
import com.tencent.karaokecar.repository.bean.PayloadHotRecommend
import com.tencent.karaokecar.repository.bean.SearchData

import kotlinx.coroutines.flow.FlowCollector

import org.jaaksi.rxcache.model.CacheResult

/**
 * 收集推荐歌手结果，之后继续加载推荐歌曲
 */
internal class SingerCollector(private val viewModel: VMSearchInfoE245) :
    FlowCollector<CacheResult<BaseResponeBean<PayloadHotRecommend>>> {
    private suspend fun addSingers(cache: CacheResult<BaseResponeBean<PayloadHotRecommend>>) {
        LLog.d(viewModel.TAG, "fetchSearchData fromcache ${cache.isFromCache}")
        LLog.d(viewModel.TAG, "fetchSearchData fromcache ${cache.data?.data}")
        // A later result (remote after cache) replaces the singers and songs of an earlier one.
        viewModel.responseData.clear()
        viewModel.sum = 0

        if (cache.data?.data?.singers.isNullOrEmpty()) {
            LLog.e(viewModel.TAG, "搜索推荐页返回的歌手为空")
        } else if (cache.data?.data != null) {//推荐歌手
            val singerInfoList = cache.data?.data?.singers
            if (singerInfoList != null) {
                viewModel.sum += singerInfoList.size
                viewModel.responseData.add(SearchData(null, null))
                viewModel.responseData.add(SearchData(null, singerInfoList))
            }
        }
        // This runs even when no singers came back, so the recommended songs still load.
        viewModel.getSong()
    }

    override suspend fun emit(value: CacheResult<BaseResponeBean<PayloadHotRecommend>>) {
        addSingers(value)
    }
}
