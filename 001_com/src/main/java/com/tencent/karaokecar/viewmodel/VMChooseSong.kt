/*
 * Keeps banner items, login status, the MQTT connection state, the phone link and one song in
 * LiveData for the UI to observe. At construction it registers a login listener. A login posts the
 * login flag, subscribes once to MQTT state changes, posts the current state and fetches the song.
 * A logout posts false and nulls for the link and the song. Banners come from a cached-then-remote
 * flow whose results are posted on the main thread, and onCleared removes the login listener.
 */
package com.tencent.karaokecar.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.le.log.LLog
import com.tencent.karaokecar.base.requestTme
import com.tencent.karaokecar.loginimpl.SimpleLoginManger
import com.tencent.karaokecar.repository.RepositoryChooseSong
import com.tencent.karaokecar.repository.RepositoryMultiPlayList
import com.tencent.karaokecar.repository.bean.BannerData
import com.tencent.karaokecar.repository.bean.BannerItem
import com.tencent.karaokecar.repository.bean.BaseResponeBean
import com.tencent.karaokecar.repository.bean.MultiPlayList
import com.tencent.karaokecar.repository.bean.SongInfo
import com.tencent.karaokecar.repository.network.MqttManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.jaaksi.rxcache.RequestApi
import org.jaaksi.rxcache.model.CacheResult
import org.jaaksi.rxcache.stategy.CacheStrategy
import org.jaaksi.rxcache.type.CacheType

class VMChooseSong: ViewModel() {
    val TAG = "VMChooseSong"


    /**
     * Each public getter hands out this same MutableLiveData, so observers receive every value
     * posted here.
     */
    private val _bannerList = MutableLiveData<List<BannerItem>>()
    val bannerList: MutableLiveData<List<BannerItem>>
        get() = _bannerList

    //整合mqtt
    private val _connectState = MutableLiveData<Int>()
    val connectState: MutableLiveData<Int>
        get() = _connectState

    private val _phoneLink = MutableLiveData<String>()
    val phoneLink: MutableLiveData<String>
        get() = _phoneLink

    //我喜欢的歌曲
    private val _isLogin = MutableLiveData<Boolean>()
    val isLogin: MutableLiveData<Boolean>
        get() = _isLogin

    private val _loveSong = MutableLiveData<SongInfo>()
    val loveSong: MutableLiveData<SongInfo>
        get() = _loveSong

    /**
     * Guards against a second MQTT callback when the user logs out and back in, because isLogin
     * alone can't tell a repeated login apart.
     */
    private var mqttCallbackAdded = false

    private val loginListener: SimpleLoginManger.LoginListener

    init {
        loginListener = object: SimpleLoginManger.LoginListener{
            override fun onLoginSuccess() {
                LLog.d(TAG, "isLogin:true")
                // Because of postValue, value only turns true once the main thread has delivered
                // it, so a second success arriving before that still gets past this check.
                if (isLogin.value == true) {
                    LLog.d(TAG, "already login")
                    return
                }
                isLogin.postValue(true)
                // Registered once, on the first login that passes the check above, and never removed here.
                if (!mqttCallbackAdded) {
                    mqttCallbackAdded = true
                    // Posts every state change, and when the callback reports state 2 it also
                    // pushes the current phone link.
                    MqttManager.addMqttConnectStateCallback {
                        LLog.d(TAG, "connectState:${it}")
                        connectState.postValue(it)
                        if (it == 2) {
                            LLog.d(TAG, "PhoneLink:${MqttManager.phoneLink}")
                            phoneLink.postValue(MqttManager.phoneLink)
                        }
                    }
                }
                LLog.d(TAG, "MqttManager.ConnectState:${MqttManager.connectState}")
                // The current state is posted at once, so observers don't wait for the next
                // change, and the link follows when already CONNECTED.
                connectState.postValue(MqttManager.connectState)

                if (MqttManager.connectState == MqttManager.CONNECTED) {
                    phoneLink.postValue(MqttManager.phoneLink)
                }
                fetchLoveSong()
            }

            override fun onLogout() {
                LLog.d(TAG, "isLogin:false")
                isLogin.postValue(false)
                // Observers of phoneLink and loveSong must accept null. connectState is left as it
                // was.
                phoneLink.postValue(null)
                loveSong.postValue(null)
            }

        }
        SimpleLoginManger.addLoginListener(true, loginListener)



    }

    override fun onCleared() {
        super.onCleared()
        // Paired with the add in init: the login manager outlives this view model.
        SimpleLoginManger.removeLoginListener(loginListener)
    }


    /**
     * showLoading runs on the caller's thread before the coroutine starts, and every other
     * callback runs on Main. dismissLoading runs only for a result with items, noneData for an
     * empty one and error for an exception.
     */
    fun fetchBannerData(
        showLoading: () -> Unit = {},
        dismissLoading: () -> Unit = {},
        noneData: () -> Unit = {},
        error: (String) -> Unit = {},
    ) {
        showLoading()
        viewModelScope.launch(Dispatchers.IO) {
            checkUpdateAppToken(true)
            val flow = RequestApi(flow {
                emit(RepositoryChooseSong.GetBanner())
            }).cacheStrategy(CacheStrategy.CACHE_AND_REMOTE)
                .cacheKey("banner")
                .cacheable {
                    // Only responses with code 0 and non-null data are stored under the key
                    // "banner".
                    return@cacheable it.code == 0 && it.data != null
                }
                .buildCacheWithCacheResult(object : CacheType<BaseResponeBean<BannerData>>() {})
                .flowOn(Dispatchers.IO)
                .catch { e ->
                    LLog.e(TAG,e.stackTraceToString())
                    // Placed after flowOn, this catch sees failures from the request and the
                    // cache, and it passes the full stack trace text to error.
                    withContext(Dispatchers.Main) { error.invoke(e.stackTraceToString()) }
                }

            flow.collect(object :
                FlowCollector<CacheResult<BaseResponeBean<BannerData>>> {
                override suspend fun emit(cacheResult: CacheResult<BaseResponeBean<BannerData>>) {
                    handleBannerResult(cacheResult)
                }
                suspend fun handleBannerResult(result: CacheResult<BaseResponeBean<BannerData>>) {
                    LLog.d(TAG, "fromcache ${result.isFromCache}")
                    LLog.d(TAG, "fromcache ${result.data?.data?.items}")
                    withContext(Dispatchers.Main) {
                        // Each emitted result is judged on its own. If the cache gives 3 items and
                        // the remote gives 0, the list keeps the 3 items but noneData still runs.
                        if (result.data?.data?.items.isNullOrEmpty()) {
                            noneData.invoke()
                        } else {
                            // Set directly rather than posted, because this block already runs on
                            // Main.
                            bannerList.value = result.data?.data?.items
                            dismissLoading.invoke()
                        }
                    }
                }

            })
        }



    }


    /**
     * Only the first returned song is posted. An empty or null list leaves loveSong unchanged, and
     * failures are only logged.
     */
    fun fetchLoveSong() {
        requestTme(this, {
            RepositoryMultiPlayList.GetMulitPlayListTme(MultiPlayList.recommendSongs, 0, 1)
                     }, {
            if (!it.songs.isNullOrEmpty()) {
                loveSong.postValue(it.songs.get(0))
            }
        }, {
            LLog.e(TAG, it)
        })
    }

}
