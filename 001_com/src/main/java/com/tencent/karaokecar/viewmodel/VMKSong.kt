/*
 * Holds the observable screen state for song playback and runs the network requests behind it:
 * lyrics, song details and a user's recorded work. Each request first checks
 * SimpleLoginManger.isLogin(), builds a call through KtvRetrofitService and enqueues it so results
 * arrive on the main looper. It then hands the caller's LeRequestCallback either the parsed bean
 * or a failure code with a localized message. Playback, list publishing and the current song ID go
 * to the shared SongListManager, using viewModelScope where the work is launched as a coroutine.
 * The phone link from MqttManager is pushed to observers through LiveData only when it changes.
 */
package com.tencent.karaokecar.viewmodel

import android.os.Looper
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.le.log.LLog
import com.tencent.karaokecar.R
import com.tencent.karaokecar.base.HostApp
import com.tencent.karaokecar.loginimpl.SimpleLoginManger
import com.tencent.karaokecar.player.PlayObject
import com.tencent.karaokecar.repository.BeanUtils
import com.tencent.karaokecar.repository.bean.AccompanyLyric
import com.tencent.karaokecar.repository.bean.SongInfo
import com.tencent.karaokecar.repository.bean.Ugc
import com.tencent.karaokecar.repository.network.MqttManager
import com.tencent.karaokecar.repository.network.api.TMESongApi
import com.tencent.karaokecar.repository.network.api.TMEUserApi
import com.tencent.karaokecar.repository.storage.SongListManager
import com.tencent.karaokecar.repository.tmebean.SongInfoBatch
import com.lordaren.ktv.network.KtvRetrofitService
import com.lordaren.ktv.network.ResponseException
import com.lordaren.ktv.network.core.TmeCall
import com.lordaren.ktv.network.core.TmeCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * The Observable* fields notify data-binding listeners on set(), while isShowScoreDialog, score,
 * level, lastPhoneLink and mvWHRatio are plain vars that views must read themselves.
 */
class VMKSong : ViewModel() {

    val TAG = VMKSong::class.java.simpleName

    val songSize = ObservableInt()
    val songName = ObservableField<String>()
    val singerName = ObservableField<String>()
    val lightTextSize = ObservableInt()
    val privinixUnLightTextSize = ObservableInt()
    val lightTextSizeLyric = ObservableInt()
    val privinixUnLightTextSizeLyric = ObservableInt()
    val songUrl = ObservableField<String>()
    val loadingProgress = ObservableInt()
    val isLoading = ObservableBoolean()
    val isMV = ObservableBoolean()
    val hasLyric = ObservableBoolean()
    val hasMvLyric = ObservableBoolean()
    val isShowControlPanel = ObservableBoolean()
    val isPlaying = ObservableBoolean()
    val isPlayingCollection = ObservableBoolean()
    val isMicConnected = ObservableBoolean()
    val isOriginal = ObservableBoolean()
    val mvAlpha = ObservableFloat()
    val isCover = ObservableBoolean()
    val isScoreOpen = ObservableBoolean()
    var isShowScoreDialog = false
    var score = 0
    val isMvError = ObservableBoolean()
    val videoQuality = ObservableInt()
    val isBuffering = ObservableBoolean()
    val isShowChangeBgPanel = ObservableBoolean()
    val isShowChangeBgBtn = ObservableBoolean()
    val isShowCoverPanel = ObservableBoolean()
    val isAmbientPanel = ObservableBoolean()

    /**
     * phoneLink exposes the same MutableLiveData instance, so observers outside this class could
     * also post to it.
     */
    private val _phoneLink = MutableLiveData<String>()
    val phoneLink: MutableLiveData<String>
        get() = _phoneLink
    /**
     * Remembers the last posted link so getNewPhoneLink can skip duplicates; starts empty.
     */
    var lastPhoneLink = ""
    /**
     * playSong sets this to 16f / 9f before every play, so this initial value only matters before
     * the first playSong call.
     */
    var mvWHRatio = 1.7777f //默认按16:9处理
    var level = ""

    /**
     * Posts a non-null link only when it differs from lastPhoneLink: links "a", "a", "b" produce
     * two posts. A null link posts "" on every call, because that branch does no comparison.
     * postValue lets this run off the main thread.
     */
    fun getNewPhoneLink() {
        val link = MqttManager.getPhoneLink()
        if (link != null) {
            if (lastPhoneLink != link) {
                lastPhoneLink = link
                _phoneLink.postValue(link)
            }
        } else {
            runBlocking {
                lastPhoneLink = ""
                _phoneLink.postValue(lastPhoneLink)
            }
        }
    }

    /**
     * Returns the enqueued call, or null. It returns null without calling the callback when the
     * user is not logged in. It returns null after calling onFail(0, ...) when building or
     * enqueueing the request throws.
     */
    fun getLyric(songID: String, callback: LeRequestCallback<AccompanyLyric>): TmeCall<AccompanyLyric>? {
        if (!SimpleLoginManger.isLogin()) {
            LLog.e(TAG, "getSongDetail not login")
            return null
        }

        try {
            val call = KtvRetrofitService.get().getService(TMESongApi::class.java)
                    .getLyric(songID, true)

            // Passing the main looper means onFail and onSuccess, and therefore the caller's
            // callback, run on the UI thread.
            call.enqueue(object : TmeCallback<AccompanyLyric>() {
                override fun onFail(call: TmeCall<*>?, throwable: Throwable) {
                    LLog.d(TAG, "getSongDetail onFail ${throwable.message}")
                    // When checkLoginErrorCode accepts the code, only loginDenied() runs and the
                    // caller's callback is never invoked, so callers may get no answer at all.
                    if (throwable is ResponseException && checkLoginErrorCode(throwable.code)) {
                        SimpleLoginManger.loginDenied()
                    } else {
                        callback.onFail(
                                0,
                                HostApp.getApp.getString(R.string.privinix_get_lyric_fail)
                        )
                    }
                }

                // A successful response with a null body is treated as a failure with the same
                // code 0 and message as a network error.
                override fun onSuccess(call: TmeCall<*>?, lyric: AccompanyLyric?) {
                    if (lyric != null) {
                        LLog.d(TAG, "tme: $lyric")
                        callback.onSuccess(lyric)
                    } else {
                        LLog.e(TAG, "get lyric return null")
                        callback.onFail(
                                0,
                                HostApp.getApp.getString(R.string.privinix_get_lyric_fail)
                        )
                    }
                }
            }, Looper.getMainLooper())
            return call
        } catch (e: Exception) {
            LLog.e(TAG, e.message)
            callback.onFail(
                    0,
                    HostApp.getApp.getString(R.string.privinix_get_lyric_fail)
            )
            return null
        }
    }

    /**
     * Requests a batch containing only songID and converts the first entry with
     * BeanUtils.toSongInfo. The returned call is typed on SongInfoBatch while the callback
     * receives SongInfo. Failure codes tell cases apart: RequestFail for transport errors, NullPtr
     * for an empty result and UnKnown for an exception while building the request.
     */
    fun getSongDetail(songID: String, callback: LeRequestCallback<SongInfo>): TmeCall<SongInfoBatch>? {
        if (!SimpleLoginManger.isLogin()) {
            LLog.e(TAG, "getSongDetail not login")
            return null
        }

        try {
            LLog.d(TAG, "getSongDetail")
            val call = KtvRetrofitService.get().getService(TMESongApi::class.java)
                    .getSongInfoBatch(listOf(songID), false)
            call.enqueue(object : TmeCallback<SongInfoBatch>() {
                override fun onFail(call: TmeCall<*>?, throwable: Throwable) {
                    LLog.e(TAG, "getSongDetail onFail ${throwable.message}")
                    if (throwable is ResponseException && checkLoginErrorCode(throwable.code)) {
                        SimpleLoginManger.loginDenied()
                    } else {
                        callback.onFail(
                                LeRequestException.RequestFail.code,
                                HostApp.getApp.getString(R.string.privinix_get_song_detail_fail)
                        )
                    }
                }

                override fun onSuccess(call: TmeCall<*>?, songBean: SongInfoBatch?) {
                    // A null body, a null list and an empty list all end in the NullPtr failure.
                    // Any entries after index 0 are ignored.
                    if (songBean != null && songBean.song_info_list != null && songBean.song_info_list.size > 0) {
                        LLog.d(TAG, "tme: $songBean")
                        callback.onSuccess(BeanUtils.toSongInfo(songBean.song_info_list[0]))
                    } else {
                        LLog.e(TAG, "getSongDetail return null")
                        callback.onFail(
                                LeRequestException.NullPtr.code,
                                HostApp.getApp.getString(R.string.privinix_get_song_detail_fail)
                        )
                    }
                }
            }, Looper.getMainLooper())
            return call
        } catch (e: Exception) {
            LLog.e(TAG, e.message)
            callback.onFail(
                    LeRequestException.UnKnown.code,
                    HostApp.getApp.getString(R.string.privinix_get_song_detail_fail)
            )
            return null
        }
    }

    /**
     * Fetches playable info for the recorded work by its ugc_id; the first argument 1 is passed as
     * is to getUserProductInfo. As in the other requests, a missing login returns null with no
     * callback.
     */
    fun playUgc(ugc: Ugc, callback: LeRequestCallback<Ugc>): TmeCall<Ugc>? {
        LLog.d(TAG, "playUgc enter")
        if (!SimpleLoginManger.isLogin()) {
            LLog.e(TAG, "playUgc not login")
            return null
        }

        try {
            val call = KtvRetrofitService.get().getService(TMEUserApi::class.java)
                    .getUserProductInfo(1, ugc.ugc_id)
            LLog.d(TAG, "playUgc request begin")
            call.enqueue(object : TmeCallback<Ugc>() {
                override fun onFail(call: TmeCall<*>?, throwable: Throwable) {
                    LLog.e(TAG, "playUgc onFail ${throwable.message}")
                    // ResponseException codes are split three ways: login codes go to
                    // loginDenied(), the ServerError code gets a fixed Chinese message instead of
                    // a resource string, and any other code gets the generic product failure.
                    if (throwable is ResponseException) {
                        if (checkLoginErrorCode(throwable.code)) {
                            SimpleLoginManger.loginDenied()
                        } else if (throwable.code == LeRequestException.ServerError.code) {
                            callback.onFail(0, "作品无法播放，请登录手机全民k歌APP后第二天重新播放")
                        } else {
                            LLog.e(TAG, "throwable is ResponseException")
                            callback.onFail(
                                    0,
                                    HostApp.getApp.getString(R.string.privinix_get_product_fail)
                            )
                        }
                    } else {
                        LLog.e(TAG, "throwable is not a ResponseException")
                        callback.onFail(
                                0,
                                HostApp.getApp.getString(R.string.privinix_get_product_fail)
                        )
                    }
                }

                // This ugc parameter shadows the method's ugc argument, so the callback receives
                // the server's object, not the one passed in.
                override fun onSuccess(call: TmeCall<*>?, ugc: Ugc?) {
                    if (ugc != null) {
                        LLog.d(TAG, "playUgc $ugc")
                        callback.onSuccess(ugc)
                    } else {
                        runBlocking {
                            LLog.e(TAG, "playUgc return null")
                            callback.onFail(
                                    0,
                                    HostApp.getApp.getString(R.string.privinix_get_product_fail)
                            )
                        }
                    }
                }
            }, Looper.getMainLooper())
            return call
        } catch (e: Exception) {
            LLog.e(TAG, e.message)
            callback.onFail(
                    0,
                    HostApp.getApp.getString(R.string.privinix_get_product_fail)
            )
            return null
        }
    }

    /**
     * Stores the result and raises isShowScoreDialog. Nothing in this class lowers the flag again,
     * so whoever shows the dialog must reset it.
     */
    fun setScoreAndLevel(totalScore: Int, level: String) {
        score = totalScore
        this.level = level
        this.isShowScoreDialog = true
    }

    /**
     * Runs on viewModelScope, which uses the main dispatcher, and is cancelled when the ViewModel
     * is cleared. A null songToPlay skips SongListManager.playSong but still calls palyblock.
     */
    fun playSong(curSong: PlayObject, palyblock: (Float) -> Unit) {
        viewModelScope.launch {
            try {
                mvWHRatio = 16f / 9f
                curSong.songToPlay?.let { SongListManager.playSong(it) }
            } catch (e: Throwable) {
                // errors are ignored; the ratio is still handed to the block
            } finally {
                // Being in finally, the block also runs when the coroutine is cancelled, always
                // receiving 16f / 9f because no later line changes the ratio.
                palyblock(mvWHRatio)
            }
        }
    }

    /**
     * Fire-and-forget: no result or error reaches the caller, and the coroutine is dropped if the
     * ViewModel is cleared first.
     */
    fun publicshSongList(){
        viewModelScope.launch {
            SongListManager.publishPlayingList("play")
        }
    }

    /**
     * The ID lives in the shared SongListManager, so it outlasts this ViewModel and is visible to
     * its other users.
     */
    fun setCurrentPlaySongID(songID: String) {
        SongListManager.lastSongID = songID
    }

    /**
     * set() runs on an IO thread, so any data-binding listeners on isPlayingCollection are
     * notified on that thread, not the main one.
     */
    open fun setPriviNixCollection(isCollect: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            isPlayingCollection.set(isCollect)
        }
    }

}
