/*
 * A paged loader for the user's products: fetchData requests page startPage with pageNumber as the
 * page size argument, and when more remains it chains a second request and posts both pages as one
 * list to ugcList. The counters startPage, hasMore and isLoadding are shared across calls;
 * reSetFetchData resets them before fetching again.
 */
package com.tencent.karaokecar.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.le.log.LLog
import com.tencent.karaokecar.base.requestTme
import com.tencent.karaokecar.repository.RepositoryMine
import com.tencent.karaokecar.repository.bean.Ugc
import com.tencent.karaokecar.repository.bean.UgcData

class VMProductList(val pageNumber: Int) : ViewModel() {


    private val TAG = VMProductList::class.java.simpleName
    private var _ugcList = MutableLiveData<List<Ugc>>()
    /**
     * Next page to request; a call that chains two requests advances it by two, so starting at 1
     * it ends at 3.
     */
    var startPage = 1
    var hasMore = true
    /**
     * Guards against overlapping calls, since a second fetchData returns early while this is true.
     */
    var isLoadding = false


    val ugcList: MutableLiveData<List<Ugc>>
        get() = _ugcList

    /**
     * Needed to load again after hasMore turned false, because fetchData then only invokes
     * noneData.
     */
    fun reSetFetchData(
        showLoading: () -> Unit = {},
        dismissLoading: () -> Unit = {},
        noneData: () -> Unit = {},
        error: (String) -> Unit = {}
    ) {
        hasMore = true
        startPage = 1
        isLoadding = false
        fetchData(showLoading, dismissLoading, noneData, error)
    }

    fun fetchData(
        showLoading: () -> Unit = {},
        dismissLoading: () -> Unit = {},
        noneData: () -> Unit = {},
        error: (String) -> Unit = {}
    ) {
        if (!hasMore) {
            LLog.d(TAG, "not more")
            noneData.invoke()
            return
        }
        if (isLoadding) {
            LLog.d(TAG, "Loadding")
            return
        }
        isLoadding = true
        showLoading.invoke()
        requestTme({
            RepositoryMine.getMyProductTme(pageNumber, startPage)
        }, {
            // Records that the inner request now owns clearing isLoadding.
            var chained = false
            it.ugcs?.run {
                if (this.size > 0) {
                    // An empty or null page skips this, so hasMore keeps its previous value.
                    hasMore = it.has_more

                    startPage += 1
                    val ugcs = it.ugcs
                    if (hasMore) {
                        chained = true
                        // Fetch the following page as well and post both together
                        requestTme({
                            RepositoryMine.getMyProductTme(pageNumber, startPage)
                        }, {
                            hasMore = it.has_more
                            startPage += 1
                            isLoadding = false
                            // An empty second page still posts the first page's items.
                            if (it.ugcs.isNullOrEmpty()) {
                                ugcList.postValue(ugcs)
                                dismissLoading.invoke()
                                return@requestTme
                            }
                            // Appends the second page in place onto the first page's list before
                            // posting.
                            ugcs?.addAll(it.ugcs!!)
                            ugcList.postValue(ugcs)
                            dismissLoading.invoke()
                        }, {
                            isLoadding = false
                            ugcList.postValue(ugcs)
                            dismissLoading.invoke()
                        })
                    } else {
                        ugcList.postValue(ugcs)
                        dismissLoading.invoke()
                    }
                } else noneData.invoke()
            } ?: noneData.invoke()
            // Cleared once the first response is handled, unless the chained second request is
            // still pending; that request clears it when it completes.
            if (!chained) isLoadding = false
        }, {
            // A failure of the first request leaves startPage and hasMore unchanged, so the next
            // call retries the same page.
            error.invoke(it)
            isLoadding = false
        })
    }

}
