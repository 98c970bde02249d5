/*
 * Exposes singer results as paged LiveData built from DSSinger sources with page size num and
 * cached in viewModelScope, along with observable flags for data binding. Each DSSinger reports
 * its current page key into pageKey through a callback.
 */
package com.tencent.karaokecar.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData

import com.tencent.karaokecar.repository.DSSinger
import com.tencent.karaokecar.repository.bean.SingerInfo

class VMSingerE245(val num: Int) : ViewModel() {
    val searchState = ObservableInt()
    val pageKey = ObservableInt()
    val initLoading = ObservableBoolean()
    val isReachEnd = ObservableBoolean()

    init {

        searchState.set(VMLoadingState.LoadingOk)
        initLoading.set(true)
        isReachEnd.set(false)
    }


    /**
     * The filters are written to DSSinger's shared fields rather than kept here, so every DSSinger
     * sees them.
     */
    fun setAreaAndType(area: Int, type: Int) {
        DSSinger.filter_singer_area = area
        DSSinger.filter_singer_type = type
        DSSinger.isNewWord = true
    }

    val singers: LiveData<PagingData<SingerInfo>> = Pager(
        config = PagingConfig(pageSize = num),
        pagingSourceFactory = {
            DSSinger(num) {
                pageKey.set(it)
            }
        }
    ).liveData.cachedIn(viewModelScope)
}
