/*
 * Loads the cover-sing list page by page: fetchData asks RepositoryCoverSing through requestTme
 * for pageNumber items after the passback cursor, posts each non-empty page to ugcList and keeps
 * the returned cursor and hasMore for the next call. isLoadding blocks a second request while one
 * runs. reSetFetchData clears the cursor, bumps requestGeneration so any response still in flight
 * is dropped, then fetches from the start.
 */
package com.tencent.karaokecar.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.le.log.LLog
import com.tencent.karaokecar.base.requestTme
import com.tencent.karaokecar.repository.RepositoryCoverSing
import com.tencent.karaokecar.repository.bean.Ugc

//tme翻唱列表
class VMCoverSing : ViewModel() {

    private val TAG = VMCoverSing::class.java.simpleName

    /**
     * Each successful page replaces the posted value rather than adding to earlier pages.
     */
    private val _ugcList = MutableLiveData<List<Ugc>>()
    val ugcList: MutableLiveData<List<Ugc>>
        get() {
            return _ugcList
        }

    val pageNumber: Int = 16
    var passback: String = ""
    var hasMore: Boolean = true
    var isLoadding = false
    /**
     * Counts reloads; a request remembers the value it started with, and its handlers return early
     * when a reload has changed it since.
     */
    private var requestGeneration = 0

    /** * 加载数据 * 此时应检查是否加载中、是否还有数据 */
    fun fetchData(
        showLoading: () -> Unit = {},
        dismissLoading: () -> Unit = {},
        noneData: () -> Unit = {},
        error: (String) -> Unit = {}
    ) {


        // Checked before isLoadding, so an exhausted list reports noneData even while a request is
        // running.
        if (!hasMore) {
            LLog.d(TAG, "not more")
            noneData.invoke()
            return
        }
        if (isLoadding) {
            LLog.d(TAG, "Loadding")
            return
        }

        showLoading.invoke()
        isLoadding = true
        val generation = requestGeneration
        requestTme(this,
            requestHandle = {
                RepositoryCoverSing.getCoverSingListTme(pageNumber, passback)
            },
            successHandle = {
                if (generation != requestGeneration) return@requestTme
                if (it.ugcs != null && it.ugcs.size > 0) {
                    // Cursor and hasMore move only on a non-empty page; an empty one leaves both
                    // as they were.
                    passback = it.passback
                    hasMore = it.has_more
                    _ugcList.postValue(it.ugcs!!)
                    isLoadding = false
                } else {
                    isLoadding = false
                    noneData.invoke()
                }
                dismissLoading.invoke()
            },
            errorHandle = {
                if (generation != requestGeneration) return@requestTme
                isLoadding = false
                error.invoke(it)
            }
        )
    }

    /** * 重新加载数据 * 此时应重置翻页标记，从头开始加载 */
    fun reSetFetchData(
        showLoading: () -> Unit = {},
        dismissLoading: () -> Unit = {},
        noneData: () -> Unit = {},
        error: (String) -> Unit = {}
    ) {
        passback = ""
        hasMore = true
        // Clearing the flag lets the reload start at once, even while an earlier page request is
        // still running; that earlier request's response is then ignored.
        requestGeneration++
        isLoadding = false
        fetchData(
            {
                showLoading.invoke()
            }, {
                dismissLoading.invoke()
            }, {
                noneData.invoke()
            }, error
        )
    }

}
