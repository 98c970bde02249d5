/*
 * Exposes stored search history as LiveData and forwards inserts and clear-all requests to
 * DBManager's search-history repository. Writes run in viewModelScope, so they are cancelled when
 * the ViewModel is cleared.
 */
package com.tencent.karaokecar.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.tencent.karaokecar.repository.storage.DBManager
import com.tencent.karaokecar.repository.storage.entity.SearchHistory
import kotlinx.coroutines.launch

class VMSearchHistory: ViewModel() {
    /**
     * Converted from the repository's flow, so observers see the new list after each insert or
     * delete.
     */
    val historys: LiveData<List<SearchHistory>> =
        DBManager.repoSearchHistory.historys.asLiveData()

    fun insertSearchHistory(element: SearchHistory) {
        viewModelScope.launch {
            DBManager.repoSearchHistory.insertSearchHistory(element)
        }
    }


    fun deleteAllSearchHistory() {
        viewModelScope.launch {
            DBManager.repoSearchHistory.deleteAllSearchHistory()
        }
    }

}
