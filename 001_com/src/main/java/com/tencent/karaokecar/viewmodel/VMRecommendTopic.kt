/*
 * Loads the topic class list with RepositoryClassList.GetClassList(0) through the shared request
 * helper and publishes it to the classList LiveData for observers. Both fetch methods call the
 * caller's callbacks in the same order: showLoading first, then noneData or error, and
 * dismissLoading last. fetchTopData differs only in capping the posted list at six entries.
 */
package com.tencent.karaokecar.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tencent.karaokecar.base.request
import com.tencent.karaokecar.repository.RepositoryClassList
import com.tencent.karaokecar.repository.bean.ItemClassList

class VMRecommendTopic : ViewModel() {
    private var TAG = VMRecommendTopic::class.java.simpleName
    private val _classList = MutableLiveData<List<ItemClassList>>()

    val classList: MutableLiveData<List<ItemClassList>>
        get() = _classList

    var pageNumber = 6

    fun fetchData(
        showLoading: () -> Unit = {},
        dismissLoading: () -> Unit = {},
        noneData: () -> Unit = {},
        error: (String) -> Unit = {}
    ) {
        showLoading()
        request(this@VMRecommendTopic, {
            RepositoryClassList.GetClassList(0)
        }, {
            // A null or empty list posts nothing, so observers keep whatever value they last
            // received.
            if (!it.class_list.isNullOrEmpty()) {
                classList.postValue(it.class_list)
            } else {
                noneData()
            }
            dismissLoading()
        }, {
            // dismissLoading follows error so a failed request still closes the loading state.
            error(it)
            dismissLoading()
        })
    }

    fun fetchTopData(
        showLoading: () -> Unit = {},
        dismissLoading: () -> Unit = {},
        noneData: () -> Unit = {},
        error: (String) -> Unit = {}
    ) {
        showLoading()
        request(this@VMRecommendTopic, {
            RepositoryClassList.GetClassList(0)
        }, {
            if (!it.class_list.isNullOrEmpty()) {
                // Only the first six topics are shown at the top
                if (it.class_list.size > 6) {
                    // For example, 10 topics post indices 0 to 5, while exactly 6 take the branch
                    // below unchanged.
                    classList.postValue(it.class_list.subList(0, 6))
                } else {
                    classList.postValue(it.class_list)
                }
            } else {
                noneData()
            }
            dismissLoading()
        }, {
            error(it)
            dismissLoading()
        })
    }
}
