/*
 * Loads singer search results one page at a time through RepositorySearch inside viewModelScope.
 * Each response updates observable binding state (search state, total singer count, page count)
 * and posts the singers, tagged with their page key, to searchSingers. The caller hears the
 * outcome through loadingListener, and an optional callback lets it advance its page key only
 * after a successful load.
 */
package com.tencent.karaokecar.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.le.log.LLog
import com.tencent.karaokecar.repository.RepositorySearch
import com.tencent.karaokecar.repository.network.ContentFlag

import kotlin.math.ceil

import kotlinx.coroutines.launch

class VMSinger(var loadingListener: LoadingListener) : ViewModel() {
    val TAG = VMSinger::class.java.simpleName
    var isLoading = false
    var word = ""
    var singerSize = 0
    /**
     * Values are set with postValue, so observers receive each page on the main thread even though
     * the coroutine could run elsewhere.
     */
    internal val _searchSingers = MutableLiveData<SingerPage>()
    val searchSingers: MutableLiveData<SingerPage>
        get() = _searchSingers

    /**
     * showNumInPage is shared by every instance and sets how many singers one displayed page holds
     * when pageNum is computed.
     */
    companion object {
        var fetchNumInPage = 30
        var showNumInPage = 16
    }

    val searchState = ObservableInt()
    val isNoResult = ObservableBoolean()
    val singerNum = ObservableInt()
    val pageNum = ObservableInt()
    var hasMore = true

    init {
        isNoResult.set(false)
        searchState.set(VMLoadingState.LoadingOk)
    }

    /**
     * A call made while a load is running is dropped, not queued, and isLoading is cleared in
     * finally so a failed load cannot leave it set.
     */
    fun getSearchSingers(
        word: String,
        num: Int,
        pageKey: Int,
        filterSingerArea: Int,
        filterSingerType: Int,
        pageKeyIncrease:()->Unit={}
    ) {
        if (isLoading) {
            LLog.d(TAG, "is loading return ")
            return
        }
        isLoading = true

        viewModelScope.launch {
            try {
                LLog.d("VMSinger", "$word  begin")
                val result = RepositorySearch.getSearchList(
                    num, pageKey, filterSingerArea, filterSingerType,
                    ContentFlag.singer.num,
                    word
                )


                // A null data field makes the !! throw, which the catch below reports as
                // LoadingError.
                hasMore = result.data!!.has_more
                if (result.data!!.singer_total == 0) {
                    searchState.set(VMLoadingState.LoadingNoResult)
                } else {
                    searchState.set(VMLoadingState.LoadingOk)

                }
                var pageTotal = result.data!!.total_num
                var singerTotal = result.data!!.singer_total
                // The first page resets singerSize, the running count of singers received across
                // pages, so counts from earlier loads do not carry over.
                if (pageKey == 1) {
                    singerSize = 0
                    singerNum.set(result.data!!.singer_total)
                }
                LLog.d(
                    "VMSinger",
                    "has_more $hasMore  word $word , singer ${result.data!!.singer_total}  pageKey $pageKey filterSingerArea $filterSingerArea filterSingerType $filterSingerType"
                )

                // The page count starts from the server's total, e.g. 40 singers with
                // showNumInPage 16 gives ceil(2.5) = 3.
                pageNum.set(ceil(result.data!!.singer_total * 1.0 / showNumInPage).toInt())
                LLog.d("VMSinger", " pageNum : ${pageNum.get()} showNumInPage ${showNumInPage}")


                result.data!!.singers?.let {
                    _searchSingers.postValue(SingerPage(pageKey, it))
                    singerSize += it.size
                    if (!hasMore) {
                        // No more pages: derive the page count from the singers actually received
                        pageNum.set(ceil(singerSize * 1.0 / showNumInPage).toInt())

                    }
                    LLog.d(
                        "VMSinger",
                        " singer size : ${it.size} singerSize $singerSize pageNum ${pageNum.get()}"
                    )
                }
                // This runs only after a successful response, so a failed load leaves the caller's
                // page key unchanged.
                pageKeyIncrease.invoke()
                loadingListener.onSuccess()
            } catch (e: Throwable) {
                LLog.d("VMSinger", e.message)
                searchState.set(VMLoadingState.LoadingError)
                loadingListener.onFail(VMLoadingState.LoadingError, "something wrong is met on loading singer ")
            } finally {
                isLoading = false
            }
        }

    }
}
