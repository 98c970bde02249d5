/*
 * Runs paged search requests through RepositorySearch and publishes the results to data-binding
 * fields and LiveData. getSearchDatas runs one request at a time, guarded by isLoading. On the
 * first page it records singer and song totals and picks the page size, then derives pageNum,
 * posts songs and singers tagged with their page key, and reports to loadingListener. searchState
 * moves between ok, no-result and error, and initLoading turns false once the first request ends,
 * whether it succeeds or fails.
 */
package com.tencent.karaokecar.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.le.log.LLog
import com.tencent.karaokecar.repository.RepositorySearch
import com.tencent.karaokecar.repository.network.FilterSingerArea
import com.tencent.karaokecar.repository.network.FilterSingerType
import kotlinx.coroutines.launch
import kotlin.math.ceil

class VMSearchingInfo(var loadingListener: LoadingListener) : ViewModel() {
    var word: String = ""
    val isNoResult = ObservableBoolean()
    val searchState = ObservableInt()
    val singerNum = ObservableInt()
    val songNum = ObservableInt()
    val pageNum = ObservableInt()
    val pageKey = ObservableInt()
    val initLoading = ObservableBoolean()
    var pagePosVP = 1
    var hasMore = true
    var vpItemCount = 1

    init {
        isNoResult.set(false)
        searchState.set(VMLoadingState.LoadingOk)
        initLoading.set(true)
    }

    companion object {
        var fetchNumInPage: Int = 30
        /**
         * Shared by every instance and overwritten on each first-page result: 10 when the search
         * found singers, otherwise 15.
         */
        var showNumInPage: Int = 15
    }

    private val _searchSongs: MutableLiveData<SongPage> = MutableLiveData<SongPage>()

    val searchSongs: MutableLiveData<SongPage>
        get() = _searchSongs


    private val _searchSingers: MutableLiveData<SingerPage> = MutableLiveData<SingerPage>()

    val searchSingers: MutableLiveData<SingerPage>
        get() = _searchSingers
    var isLoading = false
    fun getSearchDatas(
        word: String,
        num: Int,
        pageKey: Int,
        contentFlag: Int,
        pageKeyIncrease: () -> Unit = {},
        hasSinger: (Boolean) -> Unit = {}
    ) {
        // A call made while a request is still running is dropped rather than queued, so the
        // caller must ask again later.
        if (isLoading)  {
            LLog.d("VMSearchingInfo", "is Loading last time")
            return
        }
        isLoading = true

        viewModelScope.launch {

            try {
                LLog.d("VMSearchingInfo", "$word  begin")
                this@VMSearchingInfo.pageKey.set(pageKey)
                val result =
                    RepositorySearch.getSearchList(num, pageKey, FilterSingerArea.All.num, FilterSingerType.All.num, contentFlag, word)
                // A null data field throws at the first !! and lands in the catch block as an
                // error state.
                hasMore = result.data!!.has_more

                // Counts as no result only when both the song total and the singer total are zero.
                if (result.data!!.total_num == 0 && result.data!!.singer_total == 0) {
                    // 无搜索结果
                    searchState.set(VMLoadingState.LoadingNoResult)
                } else {
                    // set ok
                    searchState.set(VMLoadingState.LoadingOk)
                }

                val total = result.data!!.total_num
                val singer_total = result.data!!.singer_total
                // Totals and page size are taken from page 1 only, so later pages keep the counts
                // of the first response.
                if (pageKey == 1) {
                    singerNum.set(result.data!!.singer_total)
                    songNum.set(result.data!!.total_num)
                    showNumInPage = if (result.data!!.singer_total > 0) {
                        10
                    } else {
                        15
                    }
                    if (result.data!!.singers != null)
                        hasSinger(true)
                    else {
                        // 强制初始结果为0
                        _searchSingers.postValue(SingerPage(1, arrayListOf()))

                        hasSinger(false)
                    }

                }
                LLog.d(
                    "VMSearchingInfo",
                    "has_more " + hasMore + "   " + word + " singer " + result
                        .data!!.singer_total +
                        " songs " + result.data!!.total_num + " pageKey " + pageKey +
                        "  songsize " + result.data!!.songs?.size
                )
                // Pages are counted from songs alone: 23 songs with singers present gives ceil(23
                // / 10) = 3 pages, and without singers ceil(23 / 15) = 2.
                pageNum.set(
                    ceil(
                        (result.data!!.total_num) * 1.0 /
                               showNumInPage
                    ).toInt()
                )
                LLog.d(
                    "VMSearchingInfo",
                    " pageNum : ${pageNum.get()} showNumInPage $showNumInPage"
                )


                result.data!!.songs?.let {
                    _searchSongs.postValue(SongPage(pageKey, it))
                }
                if (result.data!!.singers != null) {
                    _searchSingers.postValue(SingerPage(pageKey, result.data!!.singers!!))
                }
                // Runs only after a successful fetch, so a failed request leaves the caller's page
                // key as it was and a retry asks for the same page.
                pageKeyIncrease()
                loadingListener.onSuccess()
            } catch (e: Throwable) {
                LLog.d("VMSearchingInfo",e.message)
                searchState.set(VMLoadingState.LoadingError)
                loadingListener.onFail(searchState.get(), "something wrong in search interfeace")
            } finally {
                // Runs on success and on failure, so an error never leaves the guard set and block
                // later searches.
                isLoading =false
                initLoading.set(false)
            }

        }
    }


}
