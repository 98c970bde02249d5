/*
 * Fetches VIP goods for data binding: fetchData runs in viewModelScope, resets the flags and list,
 * then fills vipGoods from the repository, setting isLoadingFail on any exception and clearing
 * isLoading in every case.
 */
package com.tencent.karaokecar.viewmodel

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.le.log.LLog
import com.tencent.karaokecar.repository.RepositoyApp
import com.tencent.karaokecar.repository.bean.VipGood

import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class VMMemberCenter : ViewModel() {

    val TAG = VMMemberCenter::class.java.simpleName

    val isActivation = ObservableBoolean()
    val isLoadingFail = ObservableBoolean()
    val isLoading = ObservableBoolean()
    val selectIdx = ObservableInt()
    val vipGoods = ObservableArrayList<VipGood>()

    fun fetchData() {
        viewModelScope.launch {
            try {
                // Clearing first keeps a repeated call from appending to an earlier result.
                vipGoods.clear()
                isLoading.set(true)
                isLoadingFail.set(false)
                val res = RepositoyApp.getVipProductsTMESync() ?: runBlocking { throw RuntimeException("res is null") }
                // If goods_list holds fewer than three entries, the index exception is caught like
                // any other failure, with entries added before it left in the list.
                vipGoods.add(res.goods_list[0])
                vipGoods.add(res.goods_list[1])
                vipGoods.add(res.goods_list[2])
            } catch (e: Exception) {
                LLog.e(TAG, e.message)
                isLoadingFail.set(true)
            } finally {
                isLoading.set(false)
            }
        }
    }
}
