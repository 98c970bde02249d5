/*
 * Loads the signed-in user's favourite QQ Music songs and exposes them as LiveData: the first
 * favourite song in qMusicSong and the latest page of songs in qMusicSongList. Two platform
 * branches get favourite song IDs, the E245 one from QQMusicService's musicDataService and the
 * V446k one from V446KQMusic.favorite. Both branches then resolve the IDs into SongInfo through
 * RepositoryQMusic in requestQMusic. Paging state (page, hasMore, isLoading) is shared by both
 * branches, and the login listener registered in init starts the first fetch. getAccompany
 * separately looks up one song's details through the TME song API.
 */
package com.tencent.karaokecar.viewmodel

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alnovia.auto.music.bussinesscenter.protocol.bean.CollectedMusicBean
import com.alnovia.auto.music.bussinesscenter.protocol.callback.ICollectedMusicResponse
import com.le.log.LLog
import com.tencent.karaokecar.base.HostApp
import com.tencent.karaokecar.base.request
import com.tencent.karaokecar.geely.QQMusicService
import com.tencent.karaokecar.geely.V446KQMusic
import com.tencent.karaokecar.interfaces.ILoadListener
import com.tencent.karaokecar.loginimpl.SimpleLoginManger
import com.tencent.karaokecar.repository.RepositoryQMusic
import com.tencent.karaokecar.repository.bean.QMusicBean
import com.tencent.karaokecar.repository.bean.SongInfo
import com.tencent.karaokecar.repository.network.api.TMESongApi
import com.tencent.karaokecar.utils.CommonUtils
import com.lordaren.ktv.network.KtvRetrofitService
import com.lordaren.ktv.network.ResponseException
import com.lordaren.ktv.network.core.TmeCall
import com.lordaren.ktv.network.core.TmeCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VMQMusic : ViewModel() {
    private val TAG = VMQMusic::class.java.simpleName

    private val _qMusicSong = MutableLiveData<SongInfo>()
    /**
     * Exposes the same MutableLiveData instance as the private field, so callers can also post
     * into it.
     */
    val qMusicSong: MutableLiveData<SongInfo> = _qMusicSong

    private val _qMusicSongList = MutableLiveData<List<SongInfo>>()
    /**
     * Each post replaces the value with one page of results; earlier pages are not accumulated
     * here.
     */
    val qMusicSongList = _qMusicSongList

    /**
     * Only created in init on V446k devices; elsewhere it stays null, so the favorite calls below
     * return null and are treated as empty.
     */
    var v446KQMusic: V446KQMusic? = null

    /**
     * Page size passed to both favourite sources, so a full page is 50 IDs.
     */
    val pageNumber = 50
    /**
     * Set when a list fetch starts and cleared on every end path, so overlapping fetchQMusicList
     * calls only re-show the loading UI.
     */
    var isLoading = false
    /**
     * Incremented only after a page resolves to at least one song, so a failed page is asked for
     * again on the next call.
     */
    var page: Int = 0
    /**
     * Only the E245 branch updates this, from the collected-music response; reFetchQMusic sets it
     * back to true.
     */
    var hasMore = true
    var isLogin = false
    /**
     * Holds the listener from the most recent fetchQMusicList call, and the async callbacks report
     * to whichever listener is stored when they finish.
     */
    var loadingListener: ILoadListener? = null

    /**
     * Must be called before the V446k branch can return data, because it creates v446KQMusic and
     * registers loginListener.
     */
    fun init(activity: AppCompatActivity) {
        if (CommonUtils.isV446k()) {
            v446KQMusic = V446KQMusic(activity)
        }

        SimpleLoginManger.addLoginListener(true, loginListener)
    }

    val loginListener = object : SimpleLoginManger.LoginListener {
        override fun onLoginSuccess() {
            LLog.d(TAG, "isLogin:true")

            // Repeated success events without a logout in between are ignored, so the first-song
            // fetch runs once per login.
            if (isLogin) {
                LLog.d(TAG, "already login")
                return
            }
            isLogin = true
            // Resets paging so requestQMusic treats the next result as page 0 and updates
            // qMusicSong.
            page = 0
            // On E245 the data service may not be bound yet, so the fetch waits for the service's
            // connect callback instead of running now.
            if (CommonUtils.isE245() && QQMusicService.getInstance().musicDataService == null) {
                LLog.e(TAG, "QQMusicService.getInstance().musicDataService == null")
                QQMusicService.getInstance().setConnectListener {
                    if (it == true) {
                        LLog.e(TAG, "QQMusicService connect")
                        fetchQMusic()
                        // Clearing the listener after the first successful connect keeps later
                        // reconnects from fetching again.
                        QQMusicService.getInstance().setConnectListener(null)
                    }
                }
                return
            }
            fetchQMusic()
        }

        override fun onLogout() {
            LLog.d(TAG, "isLogin:false")
            isLogin = false
            // Clears the first-song value so observers stop showing the previous user's song.
            qMusicSong.postValue(null)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Paired with the add in init(activity): the login manager outlives this view model.
        SimpleLoginManger.removeLoginListener(loginListener)
    }

    /**
     * Loads only the first favourite song for qMusicSong. The E245 branch asks for one item at
     * page 0 and posts its SongInfo directly. The V446k branch fetches the current page and goes
     * through requestQMusic, which also advances page and posts the list.
     */
    fun fetchQMusic() {
        when {
            CommonUtils.isE245() -> {
                if (QQMusicService.getInstance().musicDataService == null) {
                    LLog.e(TAG, "QQMusicService.getInstance().musicDataService == null")
                    return
                }

                try {
                    // Arguments (0, 1) ask for a single collected item from the start, which is
                    // enough to pick the first song.
                    QQMusicService.getInstance().musicDataService?.requestCollectedMusic(0, 1,
                        object : ICollectedMusicResponse.Stub() {
                            override fun onResponse(collectedMusicBean: CollectedMusicBean?) {
                                LLog.d(TAG, "requestCollectedMusic:$collectedMusicBean")
                                if (collectedMusicBean?.isSuccess == true) {
                                    if (!collectedMusicBean.data.isNullOrEmpty()) {
                                        request({
                                            // A failed or empty response leaves qMusicSong
                                            // unchanged, and the error handler passed here is
                                            // empty.
                                            RepositoryQMusic.GetQMusic(collectedMusicBean?.data!!)
                                        }, {
                                            LLog.d(TAG, "success:$qMusicSong")
                                            if (it.song_info_list.isNullOrEmpty()) {
                                                qMusicSong.postValue(null)
                                            } else {
                                                qMusicSong.postValue(it.song_info_list[0])
                                            }
                                        }, {})
                                    }
                                }
                            }
                        })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            CommonUtils.isV446k() -> {
                // Runs favorite on the IO dispatcher. A null or empty result ends the coroutine
                // without touching LiveData.
                viewModelScope.launch(Dispatchers.IO) {
                    try {
                        val list = v446KQMusic?.favorite(HostApp.getApp, page, pageNumber, {})
                        if (list.isNullOrEmpty()) {
                            return@launch
                        }
                        LLog.d(TAG, "list:$list")
                        requestQMusic(list)
                    } catch (e: IllegalAccessException) {
                        LLog.e(TAG, e.message)
                    }
                }
            }
        }
    }

    /**
     * Starts the list again from the first page by resetting page and hasMore before the normal
     * fetch.
     */
    fun reFetchQMusic(loadingListener: ILoadListener?) {
        page = 0
        hasMore = true
        fetchQMusicList(loadingListener)
    }

    /**
     * Fetches the next page of favourites. It shows loading, resolves IDs through requestQMusic
     * and advances page on success. Each end path reports loading, no data or an error to the
     * stored listener.
     */
    fun fetchQMusicList(loadingListener: ILoadListener?) {
        this.loadingListener = loadingListener

        if (isLoading) {
            LLog.d(TAG, "Loading")
            this.loadingListener?.showLoading()
            return
        }

        // After the E245 source reports no more data, further calls only show the empty state
        // until reFetchQMusic resets hasMore.
        if (!hasMore) {
            LLog.d(TAG, "end")
            this.loadingListener?.showNoneData("")
            return
        }

        // Set before the async work starts, so a second call made while the service is still
        // responding is turned away by the check above.
        isLoading = true
        loadingListener?.showLoading()
        when {
            CommonUtils.isE245() -> {
                viewModelScope.launch(Dispatchers.IO) {
                    // Waits one second on the IO dispatcher before checking the service, so it has
                    // a moment to bind.
                    delay(1000)
                    if (QQMusicService.getInstance().musicDataService == null) {
                        LLog.e(TAG, "QQMusicService.getInstance().musicDataService == null")
                        withContext(Dispatchers.Main) {
                            this@VMQMusic.loadingListener?.showLoadError()
                        }
                        isLoading = false
                        return@launch
                    }

                    try {
                        QQMusicService.getInstance().musicDataService?.requestCollectedMusic(page, pageNumber,
                            object : ICollectedMusicResponse.Stub() {
                                override fun onResponse(collectedMusicBean: CollectedMusicBean?) {
                                    LLog.d(TAG, "requestCollectedMusic:$collectedMusicBean")
                                    if (collectedMusicBean?.isSuccess == true) {
                                        // Updated from every successful response, even one with
                                        // empty data, so an empty last page also stops paging.
                                        hasMore = collectedMusicBean.isHasMore
                                        if (!collectedMusicBean.data.isNullOrEmpty()) {
                                            // isLoading stays true here; requestQMusic clears it
                                            // once the IDs are resolved.
                                            requestQMusic(collectedMusicBean.data)
                                        } else {
                                            viewModelScope.launch {
                                                this@VMQMusic.loadingListener?.showNoneData("")
                                                qMusicSong.postValue(null)
                                            }
                                            // Cleared outside the launched block, so it may be
                                            // reset before the UI update runs.
                                            isLoading = false
                                        }
                                    } else {
                                        viewModelScope.launch {
                                            this@VMQMusic.loadingListener?.showLoadError()
                                        }
                                        isLoading = false
                                    }
                                }
                            })
                    } catch (e: Exception) {
                        qMusicSong.postValue(null)
                        withContext(Dispatchers.Main) {
                            this@VMQMusic.loadingListener?.showLoadError()
                        }
                        isLoading = false
                    }
                }
            }
            CommonUtils.isV446k() -> {
                viewModelScope.launch(Dispatchers.IO) {
                    try {
                        // The lambda lets favorite report its own failure to the listener;
                        // fetchQMusic passes an empty one instead.
                        val list = v446KQMusic?.favorite(HostApp.getApp, page, pageNumber, {
                            this@VMQMusic.loadingListener?.showLoadError()
                        })
                        // A null result, including a null v446KQMusic, counts as no data rather
                        // than an error.
                        if (list.isNullOrEmpty()) {
                            isLoading = false
                            withContext(Dispatchers.Main) {
                                this@VMQMusic.loadingListener?.showNoneData("")
                            }
                        } else {
                            requestQMusic(list)
                        }
                    } catch (e: IllegalAccessException) {
                        LLog.e(TAG, e.message)
                        isLoading = false
                        withContext(Dispatchers.Main) {
                            this@VMQMusic.loadingListener?.showLoadError()
                        }
                    }
                }
            }
        }
    }

    /**
     * @param qid 歌曲ID
     */
    fun getAccompany(qid: String, callback: LeRequestCallback<QMusicBean>) {
        // Looks up details for one song ID and reports the result through the callback, with the
        // main looper passed to enqueue. Errors thrown while building or enqueuing the call are
        // reported as the UnKnown code and message.
        try {
            LLog.d(TAG, "getSongDetail")
            KtvRetrofitService.get().getService(TMESongApi::class.java)
                .getSongInfoByQMusic(listOf(qid))
                .enqueue(object : TmeCallback<QMusicBean>() {
                    override fun onFail(call: TmeCall<*>?, throwable: Throwable) {
                        LLog.d(TAG, "getSongDetail onFail ${throwable.message}")
                        // 处理异常
                        if (throwable is ResponseException) {
                            val e = throwable
                            // When checkLoginErrorCode matches, the login manager is told the
                            // login was denied and the callback gets no onFail.
                            if (checkLoginErrorCode(e.code)) {
                                SimpleLoginManger.loginDenied()
                            } else {
                                callback.onFail(e.code, throwable.message.toString())
                            }
                        } else {
                            // Errors that are not a ResponseException carry no server code, so
                            // RequestFail's code is used.
                            callback.onFail(LeRequestException.RequestFail.code, throwable.message.toString())
                        }
                    }

                    // A success with a null body is still reported as a failure, using the NullPtr
                    // code.
                    override fun onSuccess(call: TmeCall<*>?, songBean: QMusicBean?) {
                        if (songBean != null) {
                            LLog.d(TAG, "tme: $songBean")
                            callback.onSuccess(songBean)
                        } else {
                            callback.onFail(LeRequestException.NullPtr.code,
                                "getSongDetail return null onSuccess")
                        }
                    }

                }, Looper.getMainLooper())
        } catch (e: Exception) {
            LLog.e(TAG, e.message)
            callback.onFail(LeRequestException.UnKnown.code, LeRequestException.UnKnown.msg)
        }
    }

    /**
     * Resolves a list of song IDs into SongInfo and updates paging state. Both branches call it,
     * and isLoading is cleared in both the success and failure handlers.
     */
    fun requestQMusic(listId: List<String>) {
        request({
            RepositoryQMusic.GetQMusic(listId)
        }, {
            isLoading = false
            if (!it.song_info_list.isNullOrEmpty()) {
                // Only the first page can change the first song. It is posted only when its
                // song_id differs from the current value, so observers are not notified again for
                // the same song.
                if (page == 0) {
                    if (qMusicSong.value != null) {
                        if (it.song_info_list[0].song_id != qMusicSong.value?.song_id) {
                            qMusicSong.postValue(it.song_info_list[0])
                        }
                    } else {
                        qMusicSong.postValue(it.song_info_list[0])
                    }
                }
                // Advances to the next page before posting, e.g. a first page of 50 songs moves
                // page from 0 to 1, so the next fetchQMusicList asks for page 1.
                page++
                qMusicSongList.postValue(it.song_info_list)
                loadingListener?.dismissLoading()
            } else {
                // An empty resolved list is shown as a load error, and page is not advanced.
                loadingListener?.showLoadError()
                qMusicSong.postValue(null)
            }
        }, {
            // Repository failure leaves page and qMusicSong unchanged.
            loadingListener?.showLoadError()
            isLoading = false
        })
    }
}
