/*
 * Loads singer search results page by page for the Paging library through
 * RepositorySearch.getSearchList, using the area and type filters kept in the companion object.
 * The companion fields are shared by every instance, so filters set before a refresh apply to the
 * next load of any instance. Setting isNewWord to true makes the next refresh start again from
 * page 1. Each load reports its key through setPageKey, and any exception is returned as
 * LoadResult.Error.
 */
package com.tencent.karaokecar.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.le.log.LLog
import com.tencent.karaokecar.repository.bean.BaseResponeBean
import com.tencent.karaokecar.repository.bean.PayloadSearch
import com.tencent.karaokecar.repository.bean.SingerInfo
import com.tencent.karaokecar.repository.network.ContentFlag
import com.tencent.karaokecar.viewmodel.checkUpdateAppToken

class DSSinger(val num: Int, val setPageKey: (Int) -> Unit) :
    PagingSource<Int, SingerInfo>() {
    var singerSize = 0

    companion object {
        var filter_singer_area = 100
        var filter_singer_type = 100
        var isNewWord = true
        var hasMore = true
    }

    override fun getRefreshKey(state: PagingState<Int, SingerInfo>): Int? {
        // isNewWord is used once: the first refresh after it is set clears it, resets singerSize
        // and returns null so loading restarts at page 1.
        return if (isNewWord) {
            isNewWord = false
            singerSize = 0
            null
        } else {
            when {
                state.anchorPosition == null -> null
                state.closestPageToPosition(state.anchorPosition!!) == null -> null
                // Otherwise the refresh key is the page next to the anchor's page; for example,
                // prevKey 2 gives 3, and nextKey 4 with no prevKey gives 3.
                state.closestPageToPosition(state.anchorPosition!!)!!.prevKey != null -> {
                    state.closestPageToPosition(state.anchorPosition!!)!!.prevKey!! + 1
                }

                else -> {
                    state.closestPageToPosition(state.anchorPosition!!)!!.nextKey?.minus(1)
                }
            }
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SingerInfo> {

        try {
            // The first load has no key, so it starts at page 1.
            val currentPage = params.key ?: 1
            val loadSize = params.loadSize
            checkUpdateAppToken(false) //check app token before search
            val key = params.key ?: 1
            // The page size comes from ContentFlag, while the constructor's num is only passed
            // through as the first request argument.
            val pageSize = ContentFlag.singer.num
            // This runs before the request, so the key is reported even when the request then
            // fails.
            setPageKey(key)
            LLog.d("DSSinger", "before currentPage $currentPage  $loadSize")
            val bean: BaseResponeBean<PayloadSearch> = RepositorySearch.getSearchList(
                num,
                key,
                filter_singer_area,
                filter_singer_type,
                pageSize,
                ""
            )
            val data = bean.data
            if (data != null && data is PayloadSearch && data.singers != null)
                LLog.d("DSSinger", "currentPage $currentPage has_more ${data.has_more}")

            // the page reports the count of items on the pages before its key, not including its own items
            val prevSingerSize = (key - 1) * pageSize
            // This keeps adding across loads of one instance and is reset only in getRefreshKey.
            singerSize += if (data is PayloadSearch && data.singers != null) data.singers.size else 0
            val prevKey = if (key == 1) null else key - 1
            LLog.d("DSSinger", "after end $prevKey  $prevKey")
            // The shared hasMore flag always reflects the last page loaded by any instance.
            hasMore = if (data is PayloadSearch) data.has_more else false
            return LoadResult.Page(
                data = if (data is PayloadSearch) data.singers ?: emptyList() else emptyList(),
                prevKey = prevKey,
                nextKey =
                if (data is PayloadSearch) {
                    if (data.has_more) key + 1 else null
                } else null,
                itemsBefore = prevSingerSize
            )
        } catch (e: Exception) {
            // Exceptions from the token check or the request both end up here.
            LLog.d("DSSinger", "exception $e ")
            return LoadResult.Error(e)
        }
    }
}
