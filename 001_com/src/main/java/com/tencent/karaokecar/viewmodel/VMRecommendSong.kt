/*
 * Loads the recommended-song playlist through requestTme and publishes the songs through one
 * LiveData. The parameterless fetchData pages through the list, keeping index, hasMore and
 * isLoading between calls so each call continues from the server's next_index. The overloaded
 * fetchData loads the first nine songs and reports progress, empty results and errors through
 * callbacks.
 */
package com.tencent.karaokecar.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.le.log.LLog
import com.tencent.karaokecar.base.requestTme
import com.tencent.karaokecar.repository.RepositoryMultiPlayList
import com.tencent.karaokecar.repository.bean.MultiPlayList
import com.tencent.karaokecar.repository.bean.SongInfo

class VMRecommendSong : ViewModel() {
    private var TAG = VMRecommendSong::class.java.simpleName
    private val _songInfos = MutableLiveData<List<SongInfo>>()
    var index = 0
    var totalPage = 0
    var isLoading = false
    var pageNumber = 6
    /**
     * Count requested per paged call, separate from pageNumber, which only feeds totalPage.
     */
    private val number = 18
    var hasMore = true

    fun getSongInfos(): MutableLiveData<List<SongInfo>> {
        return _songInfos
    }

    fun getNumber(): Int {
        return number
    }

    fun fetchData() {
        if (!hasMore) {
            Log.d(TAG, "not more")
            return
        }
        // Blocks overlapping requests; both result callbacks clear isLoading so later calls can
        // run.
        if (isLoading) {
            Log.d(TAG, "loading")
            return
        }
        isLoading = true
        requestTme(this, {
            RepositoryMultiPlayList.GetMulitPlayListTme(MultiPlayList.recommendSongs, index, number)
        }, {
            // A null or empty song list leaves index and hasMore unchanged, so the next call asks
            // for the same page again.
            if (it.songs?.isNotEmpty() == true) {
                // Ceiling division: total 20 with pageNumber 6 gives 3 plus one, so 4; total 18
                // gives exactly 3.
                if (it.total % pageNumber == 0) {
                    totalPage = it.total / pageNumber
                } else {
                    totalPage = it.total / pageNumber + 1
                }
                LLog.d(TAG, "totalPage: $it")
                index = it.next_index
                hasMore = it.has_more == 1
                _songInfos.postValue(it.songs)
            } else {
                LLog.e(TAG, "not list")
            }
            isLoading = false
        }, {
            LLog.e(TAG, "error: $it")
            isLoading = false
        })
    }

    fun fetchData(
        showLoading: () -> Unit = {},
        dismissLoading: () -> Unit = {},
        noneData: () -> Unit = {},
        error: (String) -> Unit = {}
    ) {
        showLoading()
        requestTme(this, {
            // Always starts at 0 and never updates index, hasMore or isLoading.
            RepositoryMultiPlayList.GetMulitPlayListTme(MultiPlayList.recommendSongs, 0, 9)
        }, {
            if (it.songs.isNullOrEmpty()) {
                noneData()
            } else {
                _songInfos.postValue(it.songs)
            }
            dismissLoading()
        }, {
            error(it)
            dismissLoading()
        })
    }
}
