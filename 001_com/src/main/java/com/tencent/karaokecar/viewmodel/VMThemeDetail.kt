/*
 * Loads song lists for a detail screen and publishes them through LiveData. The source is chosen
 * by the MultiPlayList value given at construction: a themed-song endpoint, the local record
 * database, the user's collections, or one of two multi-playlist endpoints. fetchData pages
 * through that source and carries index, startPage, hasMore and totalSongNumber from one call to
 * the next. It uses isLoading to drop calls made while a request is still open. Each success path
 * works out totalPage by rounding the item count up to whole pages of pageNumber items, posts the
 * items, then tells the optional ILoadListener to dismiss loading or show the empty state.
 * reSetFetchData rewinds the paging state before it fetches again, while fetchMulitPlayList is a
 * separate one-shot fetch of the first items, trimmed to a count the caller gives.
 */
package com.tencent.karaokecar.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.le.log.LLog
import com.tencent.karaokecar.base.request
import com.tencent.karaokecar.base.requestTme
import com.tencent.karaokecar.interfaces.ILoadListener
import com.tencent.karaokecar.loginimpl.SimpleLoginManger
import com.tencent.karaokecar.repository.RepositoryMultiPlayList
import com.tencent.karaokecar.repository.RepositoryThemeSong
import com.tencent.karaokecar.repository.bean.BaseResponeBean
import com.tencent.karaokecar.repository.bean.MulitPlayListData
import com.tencent.karaokecar.repository.bean.MultiPlayList
import com.tencent.karaokecar.repository.bean.SongInfo
import com.tencent.karaokecar.repository.bean.Theme
import com.tencent.karaokecar.repository.network.CollectionType
import com.tencent.karaokecar.repository.storage.CollectionManager
import com.tencent.karaokecar.repository.storage.DBManager
import com.tencent.karaokecar.repository.storage.entity.PriviNixRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.jaaksi.rxcache.ICacheable
import org.jaaksi.rxcache.RequestApi
import org.jaaksi.rxcache.stategy.CacheStrategy
import org.jaaksi.rxcache.type.CacheType

/**
 * multiPlayType is fixed for the ViewModel's lifetime and selects every branch below, so one
 * instance serves one list source.
 */
class VMThemeDetail constructor(val multiPlayType: MultiPlayList):ViewModel(){
    /**
     * Items per displayed page; it is used only to turn an item count into totalPage, never as a
     * request size.
     */
    val pageNumber = 6 //代表数据长度
    val themeSongList: MutableLiveData<List<SongInfo>> = MutableLiveData<List<SongInfo>>()
    val theme: MutableLiveData<Theme> = MutableLiveData<Theme>()
    val privinixRecord: MutableLiveData<List<PriviNixRecord>> = MutableLiveData<List<PriviNixRecord>>()
    /**
     * Server-side offset for the next request; each successful network response replaces it with
     * next_index, and reSetFetchData puts it back to 0.
     */
    var index = 0
    /**
     * Items requested per fetchData call, shortened near the end of a known total.
     */
    val number = 18
    /**
     * Total item count last reported by the server; 0 means not yet known, which turns off both
     * the request-size clamp and the totalPage update.
     */
    var totalSongNumber = 0
    /**
     * Once false, fetchData makes no request and only reports the empty state; the record and
     * collection branches set it false after their single load.
     */
    var hasMore = true
    /**
     * Set before a request starts and cleared in each success and failure callback, so overlapping
     * fetchData calls are dropped rather than queued.
     */
    var isLoading = false
    /**
     * Page counter sent only by the theme-song request; it starts at 1 and goes up by one after
     * each successful theme-song load.
     */
    var startPage = 1
    /**
     * Number of pageNumber-sized pages that cover the known items, rounded up.
     */
    var totalPage = 0
    val TAG: String = VMThemeDetail::class.java.getSimpleName()

    /**
     * Loads the next chunk for multiPlayType; callers may pass null for the listener, and every
     * listener call checks for it.
     */
    fun fetchData(loadingListener: ILoadListener?) {
        if (this.isLoading) {
            LLog.d(TAG, "Loading")
            return
        }
        if (!this.hasMore) {
            Log.d("VMThemeDetail", "not more song")
            if(loadingListener!=null){
                loadingListener.showNoneData(multiPlayType.themeName)
            }
            return
        }
        // Set only after both guards pass, so a rejected call leaves the flag untouched.
        this.isLoading = true
        if(loadingListener!=null){
            loadingListener.showLoading()
        }
        if (multiPlayType == MultiPlayList.themeSong) {
            request(this, {
                RepositoryThemeSong.GetThemeSong(multiPlayType.id.toInt(), this.index, this.number,this.startPage)
            }, {
                // Paging state moves forward from the response before the songs are checked, so an
                // empty page still advances index and startPage.
                this.index = it.next_index
                this.totalSongNumber = it.total_num
                hasMore = it.has_more
                this.startPage = this.startPage+1
                // Rounds up: 20 songs at 6 per page give 20 % 6 = 2, so totalPage = 20 / 6 + 1 =
                // 4, while 18 songs give exactly 3. A total of 0 keeps the previous totalPage.
                if(this.totalSongNumber != 0 ){
                    if(this.totalSongNumber % this.pageNumber != 0){
                        this.totalPage = this.totalSongNumber / this.pageNumber + 1
                    } else {
                        this.totalPage = this.totalSongNumber / this.pageNumber
                    }
                }
                // The theme is posted even when it carries no songs, so the header can show while
                // the list reports no data.
                theme.postValue(it.theme)
                if(it.theme.songs == null || it.theme.songs.isEmpty()){
                    if(loadingListener!=null){
                        loadingListener.showNoneData(multiPlayType.themeName)
                    }
                } else {
                    themeSongList.postValue(it.theme.songs)
                    if(loadingListener!=null){
                        loadingListener.dismissLoading()
                    }
                }
                isLoading = false
            }, {
                if(loadingListener!=null){
                    loadingListener.showLoadError()
                }
                isLoading = false
            })
        }
        else if (multiPlayType == MultiPlayList.record) {
            // Records come from the local database for the current login's open ID, not from the
            // network, and are loaded in one pass.
            viewModelScope.launch {
                val songRecordList = DBManager.repoPriviNixRecord.getAll(SimpleLoginManger.getOpenID())
                LLog.d(TAG,"PriviNixRecord:"+songRecordList?.size);
                if(songRecordList == null || songRecordList.isEmpty()){
                    if(loadingListener!=null){
                        loadingListener.showNoneData(multiPlayType.themeName)
                    }
                } else {
                    privinixRecord.postValue(songRecordList!!)
                    if(loadingListener!=null){
                        loadingListener.dismissLoading()
                    }
                }
                // Runs whether or not records were found, so later fetchData calls only report the
                // empty state until reSetFetchData.
                hasMore = false
                isLoading = false
            }
        }
        else if (multiPlayType == MultiPlayList.collect) {
            if(this.index == 0){
                this.index = 1
            }
            viewModelScope.launch {
                // Errors are reported through the trailing lambda; when the call yields null, no
                // data or empty-state callback runs here and only the flags below are cleared.
                var allCollections = CollectionManager.getAllCollection(CollectionType.Collection.num, true) {
                    if(loadingListener!=null){
                        loadingListener.showLoadError()
                    }
                }
                LLog.d(TAG,"collect:"+allCollections);
                if(allCollections != null){
                    if(allCollections.isEmpty()){
                        LLog.d(TAG,"collect:isEmpty");
                        this@VMThemeDetail.totalPage = 0
                        if(loadingListener!=null){
                            loadingListener.showNoneData(multiPlayType.themeName)
                        }
                    } else {
                        // Same rounding up as the network branches: 13 collections give 13 / 6 = 2
                        // with remainder 1, so 3 pages.
                        this@VMThemeDetail.totalPage = allCollections.size / this@VMThemeDetail.pageNumber
                        if(allCollections.size % this@VMThemeDetail.pageNumber != 0){
                            this@VMThemeDetail.totalPage +=1
                        }
                        themeSongList.postValue(allCollections)
                        if(loadingListener!=null){
                            loadingListener.dismissLoading()
                        }
                    }
                }
                hasMore = false
                isLoading = false
            }
        }
        else if (multiPlayType == MultiPlayList.recommendSongs) {
            var totalNumber = this.number
            // Asks for no more than what remains: with a total of 40 and index 36, 36 + 18 exceeds
            // 40, so only 4 items are requested. While the total is still 0, the full 18 is
            // requested.
            if(this.totalSongNumber != 0 && this.index + totalNumber > this.totalSongNumber){
                totalNumber = this.totalSongNumber - this.index
            }
            // Goes through requestTme and the Tme repository call; other multi-playlist types use
            // request, and the response handling is otherwise the same as the default branch.
            requestTme(this, {
                RepositoryMultiPlayList.GetMulitPlayListTme(multiPlayType, this.index, totalNumber)
            }, {
                this.index = it.next_index
                this.totalSongNumber = it.total
                // has_more arrives as a number here and any non-zero value counts as more data,
                // unlike the boolean in the theme-song response.
                hasMore = it.has_more != 0
                LLog.d(TAG,"${it.next_index} - ${it.total} - ${it.has_more}")
                if(this.totalSongNumber != 0 ){
                    if(this.totalSongNumber % this.pageNumber != 0){
                        this.totalPage = this.totalSongNumber / this.pageNumber + 1
                    } else {
                        this.totalPage = this.totalSongNumber / this.pageNumber
                    }
                }
                if(it.songs == null || it.songs.isEmpty()){
                    if(loadingListener!=null){
                        loadingListener.showNoneData(multiPlayType.themeName)
                    }
                } else {
                    themeSongList.postValue(it.songs)
                    if(loadingListener!=null){
                        loadingListener.dismissLoading()
                    }
                }
                isLoading = false
            }, {
                if(loadingListener!=null){
                    loadingListener.showLoadError()
                }
                isLoading = false
            })
         }
        else {
            var totalNumber = this.number
            if(this.totalSongNumber != 0 && this.index + totalNumber > this.totalSongNumber){
                totalNumber = this.totalSongNumber - this.index
            }
            // Default for every other MultiPlayList value, served by the generic multi-playlist
            // endpoint with the same clamped size.
            request(this, {
                    RepositoryMultiPlayList.GetMulitPlayList(multiPlayType, this.index, totalNumber)
            }, {
                this.index = it.next_index
                this.totalSongNumber = it.total
                hasMore = it.has_more != 0
                LLog.d(TAG,"${it.next_index} - ${it.total} - ${it.has_more}")
                if(this.totalSongNumber != 0 ){
                    if(this.totalSongNumber % this.pageNumber != 0){
                        this.totalPage = this.totalSongNumber / this.pageNumber + 1
                    } else {
                        this.totalPage = this.totalSongNumber / this.pageNumber
                    }
                }
                if(it.songs == null || it.songs.isEmpty()){
                    if(loadingListener!=null){
                        loadingListener.showNoneData(multiPlayType.themeName)
                    }
                } else {
                    themeSongList.postValue(it.songs)
                    if(loadingListener!=null){
                        loadingListener.dismissLoading()
                    }
                }
                isLoading = false
            }, {
                if(loadingListener!=null){
                    loadingListener.showLoadError()
                }
                isLoading = false
            })
        }
    }


    /**
     * One-shot fetch of the first 12 items at offset 0, apart from the paging state: it reads and
     * writes neither index nor isLoading, and posts at most number songs to themeSongList.
     */
    fun fetchMulitPlayList(number: Int, loadingListener: ILoadListener?) {
        loadingListener?.showLoading()
        if (multiPlayType == MultiPlayList.recommendSongs) {
            requestTme(this, {
                RepositoryMultiPlayList.GetMulitPlayListTme(multiPlayType, 0, 12)
            }, {
                if (it.songs == null || it.songs.isEmpty()) {
                    loadingListener?.showNoneData(multiPlayType.themeName)
                } else {
                    // Trims to the caller's count: with number 6 and 12 songs returned, subList(0,
                    // 6) keeps the first six; with 4 returned, all are posted.
                    if (it.songs.size > number) {
                        themeSongList.postValue(it.songs.subList(0, number))
                    } else {
                        themeSongList.postValue(it.songs)
                    }
                    loadingListener?.dismissLoading()
                }
            },{
                loadingListener?.showLoadError()
            })
        } else {
            // Other types go through the rxcache RequestApi on the IO dispatcher;
            // checkUpdateAppToken(true) is called first, before the request flow is built.
            viewModelScope.launch(Dispatchers.IO) {
                checkUpdateAppToken(true)
                // The cache key is the multiPlayType's string form, so each list type keeps its
                // own cached copy; with CACHE_AND_REMOTE the collector may run once for a cached
                // result and again for the remote one, which isFromCache tells apart in the logs.
                RequestApi(flow {
                    emit(RepositoryMultiPlayList.GetMulitPlayList(multiPlayType, 0, 12))
                }).cacheStrategy(CacheStrategy.CACHE_AND_REMOTE)
                    .cacheKey(multiPlayType.toString())
                    .cacheable(object :
                        ICacheable<BaseResponeBean<MulitPlayListData>> {
                        override fun cacheable(data: BaseResponeBean<MulitPlayListData>): Boolean {
                            // Only responses with code 0 and a body are stored, so an error
                            // response is not written under this cache key.
                            return data.code == 0 && data.data != null
                        }
                    })
                    .buildCacheWithCacheResult(object :
                        CacheType<BaseResponeBean<MulitPlayListData>>() {})
                    .flowOn(Dispatchers.IO)
                    .catch {
                        // Any failure in the chain is logged, then reported on the main thread
                        // because the listener drives the UI while this coroutine runs on IO.
                        LLog.e(TAG, it.stackTraceToString())
                        withContext(Dispatchers.Main) {
                            loadingListener?.showLoadError()
                        }
                    }
                    .collect { result ->
                        LLog.d(
                            TAG,
                            "cwztest fromcache ${result.isFromCache} multiPlayType $multiPlayType"
                        )
                        LLog.d(TAG, "cwztest fromcache ${result.isFromCache} data ${result.data?.data}")
                        // Listener callbacks are switched to the main thread; postValue itself may
                        // be called from any thread.
                        withContext(Dispatchers.Main) {
                            val songs = result.data?.data?.songs
                            if (songs == null || songs.isEmpty()) {
                                loadingListener?.showNoneData(multiPlayType.themeName)
                            } else {
                                if (songs.size > number) {
                                    themeSongList.postValue(songs.subList(0, number))
                                } else {
                                    themeSongList.postValue(songs)
                                }
                                loadingListener?.dismissLoading()
                            }
                        }
                    }
            }
        }
    }

    /**
     * Rewinds index, startPage and hasMore so the next fetch starts from the beginning; isLoading
     * is not cleared, so a call made while a request is open is still dropped by fetchData's
     * guard.
     */
    fun reSetFetchData(loadingListener: ILoadListener?) {
        this.index = 0
        this.startPage = 1
        this.hasMore = true
        this.fetchData(loadingListener)
    }
}
