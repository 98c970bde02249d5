/*
 * Loads hot-recommended songs, singers and themes from RepositoryHotRecommend in coroutines and
 * publishes them through LiveData and data-binding observables. fetchData and fetchSearchData
 * share the isLoading flag, so only one of them runs at a time. Each sets loadingState from the
 * combined result size, tells loadingListener, and clears initLoading when it ends.
 * fetchHotSingerData and fetchHotThemeData skip that flag and report through the callbacks passed
 * in; themes come through an RxCache flow that can deliver a cached copy before the remote one.
 */
package com.tencent.karaokecar.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.le.log.LLog
import com.tencent.karaokecar.repository.RepositoryHotRecommend
import com.tencent.karaokecar.repository.bean.BaseResponeBean
import com.tencent.karaokecar.repository.bean.SearchData
import com.tencent.karaokecar.repository.bean.SingerInfo
import com.tencent.karaokecar.repository.bean.SongInfo
import com.tencent.karaokecar.repository.bean.Theme
import com.tencent.karaokecar.repository.network.HotType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.jaaksi.rxcache.RequestApi
import org.jaaksi.rxcache.stategy.CacheStrategy
import retrofit2.HttpException

class VMHotRecommend : ViewModel() {

    internal val TAG = VMHotRecommend::class.java.simpleName

    private val _songList = MutableLiveData<List<SongInfo>>()
    private val _singerList = MutableLiveData<List<SingerInfo>>()
    private val _searchData = MutableLiveData<List<SearchData>>()
    private val _hotTheme = MutableLiveData<List<Theme>>()
    /**
     * Holds a VMLoadingState value (LoadingOk, LoadingNoResult or LoadingError) set by fetchData,
     * fetchSearchData and resetInitLoading.
     */
    internal val loadingState = ObservableInt()
    /**
     * Only ever set to 1, by fetchSearchData before its requests start.
     */
    internal val pageKey = ObservableInt()
    /**
     * Plain flag, read and written on the main thread: at the entry checks and in the finally
     * blocks, which switch to Main first.
     */
    internal var isLoading = false
    /**
     * True from construction until the first fetchData or fetchSearchData finishes, whether it
     * succeeded or failed; resetInitLoading sets it back to true.
     */
    internal val initLoading = ObservableBoolean()
    /**
     * Optional; every call goes through ?., so nothing is notified while it is unset.
     */
    internal var loadingListener: LoadingListener? = null

    init {
        initLoading.set(true)
    }

    fun setLoadingListener(listener: LoadingListener) {
        loadingListener = listener
    }

    fun fetchData(){
        // The check and set happen before the launch, so a second call made while the coroutine is
        // still running returns at once.
        if (isLoading) {
            LLog.d(TAG,"isloading now return")
            return
        }
        isLoading = true
        // Runs on IO, so the listener and observable updates below switch to Main, and the
        // LiveData are fed with postValue.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                checkUpdateAppToken(true)
                withContext(Dispatchers.Main){
                    loadingListener?.preLoading()
                }
                val songResponse = RepositoryHotRecommend.getHotRecommendList(10, HotType.song)
                songResponse.data?.let { data ->
                    data.songs?.let { songInfos -> _songList.postValue(songInfos) }
                }

                val singerResponse = RepositoryHotRecommend.getHotRecommendList(10, HotType.singer)
                singerResponse.data?.let { data ->
                    data.singers?.let { singerInfos -> _singerList.postValue(singerInfos) }
                }
                // Adds up both result lists: 10 songs and 0 singers gives 10 and LoadingOk, while
                // two empty or null lists give 0 and LoadingNoResult. If either response has null
                // data, the !! throws and the catch sets LoadingError instead.
                var dataSize = 0
                singerResponse.data!!.singers?.let { dataSize += it.size }
                songResponse.data!!.songs?.let { dataSize += it.size }
                withContext(Dispatchers.Main){
                    if (dataSize == 0) {
                        loadingState.set(VMLoadingState.LoadingNoResult)
                    } else {
                        loadingState.set(VMLoadingState.LoadingOk)
                    }
                    loadingListener?.onSuccess()
                }
            } catch (e: Exception) {
                LLog.e(TAG, e.message);
                // A 401 is recognised only from the message text; the token call runs, but the
                // request is not retried and the state still becomes LoadingError.
                e.message?.run {
                    if (contains("HTTP 401")) {
                        checkUpdateAppToken(true)
                        LLog.d(TAG, "need to refresh token")
                    }
                }
                withContext(Dispatchers.Main){
                    loadingState.set(VMLoadingState.LoadingError)
                    loadingListener?.onFail(VMLoadingState.LoadingError, "loading hot recommend event fail")
                }
            } finally {
                // Runs after success or failure, so the isLoading guard is always released and the
                // next fetch can run.
                withContext(Dispatchers.Main){
                    isLoading = false
                    initLoading.set(false)
                }
            }
        }
    }

    /**
     * number is the count asked of the repository. dismissLoading runs only when the request
     * succeeds; on an exception, only error is called.
     */
    fun fetchHotSingerData(
        number: Int, showLoading: () -> Unit = {}, dismissLoading: () -> Unit = {},
        noneData: () -> Unit = {}, error: (String) -> Unit = {}
    ){
        showLoading.invoke()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val singers = RepositoryHotRecommend.getHotRecommendList(number, HotType.singer).data?.singers
                withContext(Dispatchers.Main) {
                    if (singers.isNullOrEmpty()) {
                        noneData.invoke()
                    } else {
                        // Already on Main here, so the value is set directly rather than posted.
                        _singerList.value = singers
                    }
                    dismissLoading.invoke()
                }
            } catch (e: Exception) {
                LLog.e(TAG, e.message)
                withContext(Dispatchers.Main) {
                    error.invoke(e.message ?: "")
                }
            }
        }
    }

    fun fetchHotThemeData(
        showLoading: () -> Unit = {}, dismissLoading: () -> Unit = {},
        noneData: () -> Unit = {}, error: (String) -> Unit = {}
    ){
        showLoading.invoke()
        viewModelScope.launch(Dispatchers.IO){
            checkUpdateAppToken(true)
            // Serve the cached themes first, then the remote ones
            RequestApi(flow {
                // Each collection of this flow makes one remote call; the cacheable predicate
                // keeps responses with null data out of the "hotTheme" cache entry.
                emit(RepositoryHotRecommend.getHotTheme())
            }).cacheStrategy(CacheStrategy.CACHE_AND_REMOTE)
                .cacheKey("hotTheme")
                .cacheable { it.data != null }
                .buildCacheWithCacheResult(object : TypeToken<BaseResponeBean<List<Theme>>>() {})
                .flowOn(Dispatchers.IO)
                .catch { e ->
                    LLog.e(TAG, e.message)
                    // Handles failures from the upstream request or cache; once it handles one,
                    // nothing reaches collect.
                    withContext(Dispatchers.Main) {
                        error.invoke(e.message ?: "")
                    }
                }
                .collect { result ->
                    val themes = result.data?.data
                    withContext(Dispatchers.Main) {
                        if (themes.isNullOrEmpty()) {
                            noneData.invoke()
                        } else {
                            _hotTheme.value = themes
                        }
                        dismissLoading.invoke()
                    }
                }
        }
    }

    /**
     * stateCallback receives (loading state, page, flag). It is called with (LoadingOk, 1, true)
     * before the requests, and again from finally with the final state and false. After an error
     * it is called twice with LoadingError.
     */
    fun fetchSearchData(stateCallback: (Int, Int, Boolean) -> Unit){
        if (isLoading) {
            LLog.d(TAG,"isloading now return")
            return
        }
        isLoading = true

        // viewModelScope runs on the main dispatcher, so the observables and listener are updated
        // directly and each repository call must suspend off the main thread itself.
        viewModelScope.launch {
            try {
                checkUpdateAppToken(false)
                loadingListener?.preLoading()
                pageKey.set(1)
                stateCallback.invoke(VMLoadingState.LoadingOk, 1, true)
                val songResponse = RepositoryHotRecommend.getHotRecommendList(20, HotType.song)
                val singerResponse = RepositoryHotRecommend.getHotRecommendList(10, HotType.singer)
                var dataSize = 0
                val list = mutableListOf<SearchData>()

                // The list is built singers first, then songs. Each group starts with a
                // SearchData(null, null) entry. The singers become a single entry holding the
                // whole list, while each song gets its own entry. For example, 3 singers and 2
                // songs give 5 entries.
                singerResponse.data!!.singers?.let { info ->
                    dataSize += info.size
                    list.add(SearchData(null, null))
                    list.add(SearchData(null, singerResponse.data!!.singers))
                }

                songResponse.data!!.songs?.let { info ->
                    dataSize += info.size
                    list.add(SearchData(null, null))
                    info.forEach {
                        list.add(SearchData(it, null))
                    }
                }

                if (dataSize == 0) {
                    loadingState.set(VMLoadingState.LoadingNoResult)
                }else {
                    loadingState.set(VMLoadingState.LoadingOk)
                }
                _searchData.postValue(list)
                loadingListener?.onSuccess()
            } catch (e: HttpException) {
                val errorBody = e.response()?.errorBody()?.string()
                LLog.d(TAG, "errorBody " + errorBody)
                if (e.code() == 401) {
                    checkUpdateAppToken(true)
                    LLog.d(TAG, "need to refresh token")
                }
                loadingState.set(VMLoadingState.LoadingError)
                loadingListener?.onFail(VMLoadingState.LoadingError, "loading hot recommend event fail")
                stateCallback.invoke(VMLoadingState.LoadingError, 1, false)
            } catch (e: Exception) {
                LLog.e(TAG, e.message);
                e.message?.run {
                    if (contains("HTTP 401")) {
                        checkUpdateAppToken(true)
                        LLog.d(TAG, "need to refresh token")
                    }
                }
                loadingState.set(VMLoadingState.LoadingError)
                loadingListener?.onFail(VMLoadingState.LoadingError, "loading hot recommend event fail")
                stateCallback.invoke(VMLoadingState.LoadingError, 1, false)
            } finally {
                isLoading = false
                initLoading.set(false)
                // Reports the final loadingState, which was set by the try or by whichever catch
                // ran.
                stateCallback.invoke(loadingState.get(), 1,false)
            }
        }
    }

    /**
     * Reset initial loading status.
     */
    fun resetInitLoading(){
        // Leaves the data in place and clears any earlier error or no-result state ahead of a
        // fresh initial load.
        loadingState.set(VMLoadingState.LoadingOk)
        initLoading.set(true)
    }

    /**
     * Returns the mutable LiveData itself, so observers could also write to it.
     */
    val songList: MutableLiveData<List<SongInfo>>
        get() = _songList

    val singerList: MutableLiveData<List<SingerInfo>>
        get() = _singerList

    fun getSearchData(): MutableLiveData<List<SearchData>> {
        return _searchData
    }

    fun getPageKey():ObservableInt{
        return pageKey
    }

    fun getInitLoading():ObservableBoolean{
        return initLoading
    }

    /**
     * Inferred as MutableLiveData<List<Theme>>, the same object that fetchHotThemeData fills.
     */
    val hotTheme
        get() = _hotTheme

    fun getLoadingState():ObservableInt{
        return loadingState
    }
}
