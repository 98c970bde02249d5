/*
 * Loads the theme list from the hot-recommend repository through the shared request helper and
 * publishes it as LiveData. fetchData runs showLoading first and then asks for `number` themes. A
 * null or empty result goes to noneData. Otherwise the list is posted and dismissLoading runs, and
 * failures reach error with a message.
 */
package com.tencent.karaokecar.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.le.log.LLog
import com.tencent.karaokecar.base.request
import com.tencent.karaokecar.repository.RepositoryHotRecommend
import com.tencent.karaokecar.repository.bean.PayloadHotRecommend
import com.tencent.karaokecar.repository.bean.Theme

class VMThemeList : ViewModel() {
    private var TAG: String = VMThemeList::class.java.simpleName

    private val _themeList = MutableLiveData<List<Theme>>()
    val themeList: MutableLiveData<List<Theme>>
        get() = _themeList
    /**
     * Passed as the count to getThemeList on every fetchData call, so change it before calling
     * fetchData to request a different amount.
     */
    var number = 20
    var pageNumber = 8
    fun fetchData(
        showLoading: () -> Unit = {},
        dismissLoading: () -> Unit = {},
        noneData: () -> Unit = {},
        error: (errorMessage: String) -> Unit = {}
    ) {
        showLoading.invoke()
        request(
            this@VMThemeList,
            { RepositoryHotRecommend.getThemeList(number) },
            { payloadHotRecommend: PayloadHotRecommend ->
                val hotRecommendTheme = payloadHotRecommend.themes
                if (hotRecommendTheme.isNullOrEmpty())
                    noneData.invoke()
                else {
                    LLog.d(TAG, "themes.size:" + hotRecommendTheme!!.size)
                    // postValue may be called from any thread; if several posts land before the
                    // main thread runs, observers only see the latest list.
                    themeList.postValue(hotRecommendTheme)
                    dismissLoading.invoke()
                }
            },
            { error.invoke(it) }
        )
    }
}
