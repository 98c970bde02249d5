/*
 * Loads one singer's songs in batches and exposes them to the UI through data-binding fields and
 * LiveData. The private loader behind getSingerSongs and addSingerSongs reports to an
 * ILoadListener passed per call, while getSingerSongDatas runs its own coroutine, computes page
 * counts and reports through the constructor's LoadingListener and loadingState. Both paths share
 * the isLoading guard and the nextIndex/hasMore/totalNumber cursor, so a call made while another
 * is in flight is logged and dropped. Each non-empty response moves nextIndex to the server's
 * next_index.
 */
package com.tencent.karaokecar.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.le.log.LLog
import com.tencent.karaokecar.base.request
import com.tencent.karaokecar.interfaces.ILoadListener
import com.tencent.karaokecar.repository.RepositorySearch
import com.tencent.karaokecar.repository.bean.SongInfo
import kotlinx.coroutines.launch
import kotlin.math.ceil

/**
 * The constructor's loadingListener is used only by getSingerSongDatas; fetchSingerSongs uses its
 * parameter of the same name instead.
 */
class VMSingerSong(val singerID: String, var loadingListener: LoadingListener) : ViewModel() {

    companion object {
        /**
         * Batch size for fetchSingerSongs; getSingerSongDatas takes a parameter with the same name
         * that hides this value.
         */
        const val num = 24
        val query = ""
    }

    /**
     * Re-entry guard shared by both loading paths; it is set before a request and cleared on every
     * outcome.
     */
    var isLoading = false
    /**
     * Offset of the next batch: getSingerSongs resets it to 0, and each non-empty response
     * replaces it with next_index.
     */
    var nextIndex = 0
    /**
     * Running total of songs received by getSingerSongDatas; nothing here resets it, so it adds up
     * across batches.
     */
    var responseSize = 0

    var totalNumber = 0

    var hasMore = true

    /**
     * Songs per displayed page, used as the divisor for pageNum.
     */
    val showNumInPage = 6
    val singerUrl = ObservableField<String>()
    val singerName = ObservableField<String>()

    // 总页数
    val pageNum = ObservableInt()
    val initLoading = ObservableBoolean()

    // 当前页码
    val pageKey = ObservableInt()

    // 加载状态
    val loadingState = ObservableInt()

    /**
     * Updated with postValue, so it can be set from a background thread.
     */
    private val _searchSongs = MutableLiveData<List<SongInfo>>()
    val searchSongs: MutableLiveData<List<SongInfo>>
        get() = _searchSongs

    init {
        initLoading.set(true)
    }

    private fun fetchSingerSongs(loadingListener: ILoadListener?) {
        if (isLoading) {
            LLog.i("VMSingerSong", "Loading")
            return
        }
        isLoading = true
        loadingListener?.showLoading()
        // request gets the fetch call, a block that reads the returned songs, and a block that
        // reports a load error.
        request({
            RepositorySearch.getSingerSongList(
                nextIndex,
                num,
                query,
                singerID, num
            )
        },
            {
                isLoading = false
                // A null or empty list leaves the cursor unchanged, so the next addSingerSongs
                // asks for the same offset again.
                if (it.songs.isNullOrEmpty()) {
                    loadingListener?.showNoneData("")
                } else {
                    hasMore = it.has_more
                    nextIndex = it.next_index
                    totalNumber = it.total_num
                    _searchSongs.postValue(it.songs)
                    loadingListener?.dismissLoading()
                }
            },
            {
                isLoading = false
                loadingListener?.showLoadError()
            }
        )
    }

    fun getSingerSongDatas(num: Int) {
        if (isLoading) {
            LLog.d("VMSingerSong", "is Loading last time")
            return
        }
        isLoading = true
        loadingState.set(VMLoadingState.LoadingOk)
        viewModelScope.launch {
            try {
                LLog.d("VMSingerSong", "getSingerSongDatas begin")
                // The page key comes from the offset before the request, e.g. nextIndex 24 gives
                // 25.
                pageKey.set(nextIndex + 1)
                val bean = RepositorySearch.getSingerSongList(nextIndex, num, query, singerID, num)
                // A null data throws here and goes to the catch below.
                nextIndex = bean.data!!.next_index
                hasMore = bean.data!!.has_more
                totalNumber = bean.data!!.total_num
                val total = bean.data!!.total_num
                if (!bean.data!!.songs.isNullOrEmpty()) {
                    val resSize = bean.data!!.songs?.size
                    responseSize += resSize!!
                    // Page count from the server total, e.g. 50 songs at 6 per page gives
                    // ceil(8.33) = 9.
                    pageNum.set(ceil(1.0 * bean.data!!.total_num / showNumInPage).toInt())
                    // On the last batch, the songs actually received decide the count instead,
                    // e.g. responseSize 40 gives 7 pages.
                    if (!hasMore) {
                        val lastPage = ceil(1.0 * responseSize / showNumInPage).toInt()
                        pageNum.set(lastPage)
                    }
                    LLog.d(
                        "VMSingerSong",
                        "total_num ${bean.data!!.total_num}  pageNum : ${pageNum.get()} " +
                                "showNumInPage $showNumInPage resSize $resSize responseSize $responseSize"
                    )
                    bean.data!!.songs?.let { _searchSongs.postValue(it) }
                    loadingListener.onSuccess()
                } else {
                    // An empty batch ends paging and posts null so observers see no list.
                    hasMore = false
                    LLog.d("VMSingerSong", "songs.isNullOrEmpty")
                    _searchSongs.postValue(null)
                    isLoading = false
                    loadingState.set(VMLoadingState.LoadingNoResult)
                }
            } catch (e: Throwable) {
                LLog.d("VMSingerSong", "报错：" + e.message)
                loadingState.set(VMLoadingState.LoadingError)

                loadingListener.onFail(msg = "get singer song fail", error = VMLoadingState.LoadingError)

            } finally {
                isLoading = false
            }
        }
    }

    /**
     * Starts again from the first batch.
     */
    fun getSingerSongs(loadingListener: ILoadListener?) {
        nextIndex = 0
        fetchSingerSongs(loadingListener)
    }

    /**
     * Continues from the current nextIndex.
     */
    fun addSingerSongs(loadingListener: ILoadListener) {
        fetchSingerSongs(loadingListener)
    }

}
