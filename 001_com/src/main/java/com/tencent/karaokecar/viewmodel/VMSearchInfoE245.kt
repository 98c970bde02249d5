/*
 * Drives the search screen: a paged song list for typed words, and a recommendation page of hot
 * singers followed by hot songs. fetchSearchData loads the singers and hands each result to
 * SingerCollector, which rebuilds responseData and calls getSong to append songs, update sum and
 * post the list to searchData. Both requests read the cache and then the remote source, so each
 * can emit twice, and a later result replaces its earlier group. Observable fields carry the
 * loading state to the view, and an optional LoadingListener hears start, success and failure.
 */
package com.tencent.karaokecar.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData

import com.le.log.LLog
import com.tencent.karaokecar.config.CommonConfig
import com.tencent.karaokecar.repository.DataSourceSearch
import com.tencent.karaokecar.repository.RepositoryHotRecommend
import com.tencent.karaokecar.repository.bean.BaseResponeBean
import com.tencent.karaokecar.repository.bean.PayloadHotRecommend
import com.tencent.karaokecar.repository.bean.SearchData
import com.tencent.karaokecar.repository.network.HotType
import com.tencent.karaokecar.utils.IPUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

import org.jaaksi.rxcache.RequestApi
import org.jaaksi.rxcache.stategy.CacheStrategy
import org.jaaksi.rxcache.type.CacheType

import retrofit2.HttpException

class VMSearchInfoE245(val num: Int) : ViewModel() {

    private var loadingListener : LoadingListener? = null

    val TAG = VMSearchInfoE245::class.java.simpleName

    var word : String = ""//当前输入框搜索的内容
    val loadingState = ObservableInt()//歌曲第一页的加载状态
    val loadingStateRecommend = ObservableInt()//热门搜索第一页的加载状态
    val pageKey = ObservableInt()
    val initLoading = ObservableBoolean()
    val isReachEnd = ObservableBoolean()//是否向下加载到底
    val wordLength = ObservableInt()//输入搜索内容的长度
    private val _searchData = MutableLiveData<List<SearchData>>()
    val historySize = ObservableInt()//历史搜索记录大小
    var sum = 0
    /**
     * This is set before the launch and cleared only in the finally block, so a second call while
     * a load runs returns at once.
     */
    private var isLoading = false//防止重复请求
    /**
     * This is the flat list for the recommendation page. Each group starts with a SearchData(null,
     * null) header, followed by one entry holding all singers or one entry per song.
     */
    val responseData = arrayListOf<SearchData>()

    val searchData
        get() = _searchData

    init {
        loadingState.set(VMLoadingState.LoadingOk)
        initLoading.set(true)
        isReachEnd.set(false)
    }

    /**
     * 动态获取数据
     */
    val songs: LiveData<PagingData<SearchData>> = Pager(PagingConfig(num)) {
        // The page size and the source's count are both num. The callback writes the value it
        // receives into pageKey, and cachedIn keeps loaded pages for the life of viewModelScope.
        DataSourceSearch(num) { pageKey.set(it) }
    }.liveData.cachedIn(viewModelScope)

    /**
     * 获取搜索推荐页的热门歌手，随后获取热门歌曲
     */
    fun fetchSearchData() {
        if (isLoading) {
            LLog.d(TAG, "isloading now return")
            return
        }
        isLoading = true


        viewModelScope.launch {
            LLog.d(TAG, "fetchSearchData begin")
            checkUpdateAppToken(true)
            try {
                try {
                    loadingListener?.preLoading()
                    pageKey.set(1)
                    responseData.clear()
                    // A response is cached under its key only when code is 0 and data is present,
                    // so a failed reply never replaces a good cached one.
                    RequestApi(flow {
                        //查询热门推荐歌手flow
                        emit(RepositoryHotRecommend.getHotRecommendList(10, HotType.singer))
                    }).cacheStrategy(CacheStrategy.CACHE_AND_REMOTE).cacheKey("searchSingerData").cacheable {
                        //判断是否需要缓存
                        it.code == 0 && it.data != null
                    }.buildCacheWithCacheResult(object : CacheType<BaseResponeBean<PayloadHotRecommend>>() {
                    })
                        .flowOn(Dispatchers.IO).catch {
                            LLog.e(TAG, it.stackTraceToString())
                            // Upstream errors reach the handlers below as an IllegalStateException
                            // whose message is the original stack trace text. That is why the 401
                            // check searches the message.
                            throw IllegalStateException(it.stackTraceToString().toString())
                        }.collect(SingerCollector(this@VMSearchInfoE245))
                } catch (exception: HttpException) {
                    val bodyError = exception.response()?.errorBody()?.string()
                    LLog.d(TAG, "errorBody $bodyError")
                    loadingState.set(VMLoadingState.LoadingError)
                    loadingStateRecommend.set(VMLoadingState.LoadingError)
                    loadingListener?.onFail(VMLoadingState.LoadingError, "loading hot recommend event fail")
                } catch (exception: Exception) {
                    LLog.e(TAG, exception.message)
                    var msg = exception.message!!
                    // A Retrofit HttpException message holds "HTTP" and the status code, so a 401
                    // anywhere in the wrapped trace text is matched here.
                    if (msg.contains("HTTP 401")) {
                        //需要刷新token
                        checkUpdateAppToken(true)
                        LLog.d(TAG,"need to refresh token")
                    }
                    loadingState.set(VMLoadingState.LoadingError)
                    loadingStateRecommend.set(VMLoadingState.LoadingError)
                    loadingListener?.onFail(VMLoadingState.LoadingError, "loading hot recommend event fail")
                }
            } finally {
                // This runs on success or failure, so the guard is released in every case.
                isLoading = false
                initLoading.set(false)
            }
        }
    }

    /**
     * 同步获取出口网络IP
     */
    suspend fun getOutIp() {
        flow {
            emit(IPUtils.getWifiOutIP())
        }.flowOn(Dispatchers.IO).catch {
            LLog.e(TAG, "获取外网IP失败 $it")
        }.collect {
            if (it != null) {
                LLog.i(TAG, "extra ip is " + it)
                CommonConfig.clientIP = it
            }
        }

    }

    /**
     * 加载热门推荐歌曲
     */
    suspend fun getSong() {
        // songStart is the index in responseData where this call's song group begins, and it stays
        // -1 until the first non-empty result. songCount is the size of that group.
        var songStart = -1
        var songCount = 0
        RequestApi(flow {
            //查询热门推荐歌曲flow
            emit(RepositoryHotRecommend.getHotRecommendList(20, HotType.song))
        }).cacheStrategy(CacheStrategy.CACHE_AND_REMOTE).cacheKey("searchSongData").cacheable {
            //判断是否需要缓存
            it.code == 0 && it.data != null
        }.buildCacheWithCacheResult(object : CacheType<BaseResponeBean<PayloadHotRecommend>>() {
        })
            .flowOn(Dispatchers.IO).catch {
                LLog.e(TAG, it.stackTraceToString())
                throw IllegalStateException(it.stackTraceToString().toString())
            }.collect {
                LLog.d(TAG, "fetchSearchData fromcache ${it.isFromCache}")
                LLog.d(TAG, "fetchSearchData fromcache ${it.data?.data}")
                // An empty or missing song list leaves responseData, the states and the listener
                // untouched, and nothing is posted.
                if (it.data?.data?.songs.isNullOrEmpty()) {
                    LLog.e(TAG, "搜索推荐页返回的歌曲为空")
                } else if (it.data?.data?.songs != null) {//推荐歌曲
                    val songInfoList = it.data?.data?.songs
                    // A later result of this fetch replaces the song group added by an earlier one.
                    if (songStart >= 0) {
                        // Example: singers leave responseData at size 2 with sum 5. A cached 20
                        // songs set songStart to 2, giving size 23 and sum 25. A remote 18 songs
                        // then clear indexes 2 to 22, drop sum back to 5, and add 19 entries,
                        // giving size 21 and sum 23.
                        responseData.subList(songStart, responseData.size).clear()
                        sum -= songCount
                    }
                    songStart = responseData.size
                    songCount = songInfoList!!.size
                    sum += songInfoList.size
                    responseData.add(SearchData(null, null))
                    for (song in songInfoList) {
                        responseData.add(SearchData(song, null))
                    }
                    if (sum == 0) {
                        loadingStateRecommend.set(VMLoadingState.LoadingNoResult)
                    } else {
                        loadingStateRecommend.set(VMLoadingState.LoadingOk)
                    }
                    _searchData.postValue(responseData)
                    loadingListener?.onSuccess()
                }
            }
    }

    fun resetInitLoading() {
        // This puts both states back to OK and marks the initial load pending again.
        // fetchSearchData's finally block clears it.
        loadingStateRecommend.set(VMLoadingState.LoadingOk)
        loadingState.set(VMLoadingState.LoadingOk)
        initLoading.set(true)

    }

    fun setSearchWord(word : String) {
        // word and isNewWord are held on DataSourceSearch itself, so every DataSourceSearch
        // instance shares them rather than this object.
        DataSourceSearch.word = word
        DataSourceSearch.isNewWord = true
    }

    fun clear() {
        // After this, each listener call in the loads is skipped by its safe call until
        // setLoadingListener runs again.
        loadingListener = null
    }



    fun hasMore() : Boolean {
        return DataSourceSearch.hasMore
    }

    fun hasSinger() : Boolean {
        return DataSourceSearch.hasSinger
    }

    fun setIsNewWord(isNew : Boolean) {
        DataSourceSearch.isNewWord = isNew
    }

    fun setLoadingListener(listener: LoadingListener) {
        loadingListener = listener
    }
}
