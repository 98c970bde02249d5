/*
 * Serves the Mine screen: it holds login state, user profile, VIP status and the user's works as
 * LiveData and starts the requests that fill them. Call init first. It registers a login listener
 * that refetches profile, VIP and works on login and clears them on logout, and onCleared removes
 * that listener. isVip answers from the cached vipInfo or fetches it. activateCDKey reports
 * results as number pairs, and connectMqtt joins the MQTT channel once the user is logged in.
 */
package com.tencent.karaokecar.viewmodel

import android.os.Looper
import android.util.Log
import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.le.log.LLog
import com.tencent.karaokecar.base.HostApp
import com.tencent.karaokecar.base.requestTme
import com.tencent.karaokecar.loginimpl.SimpleLoginManger
import com.tencent.karaokecar.repository.RepositoryMine
import com.tencent.karaokecar.repository.bean.ExchangeCDKeyRes
import com.tencent.karaokecar.repository.bean.Ugc
import com.tencent.karaokecar.repository.bean.UserInfo
import com.tencent.karaokecar.repository.bean.VipInfo
import com.tencent.karaokecar.repository.network.LefenkgApiService
import com.tencent.karaokecar.repository.network.MqttManager
import com.tencent.karaokecar.repository.network.api.TMEUserApi
import com.tencent.karaokecar.repository.storage.SongListManager
import com.lordaren.ktv.network.KtvRetrofitService
import com.lordaren.ktv.network.ResponseException
import com.lordaren.ktv.network.core.TmeCall
import com.lordaren.ktv.network.core.TmeCallback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class VMMine : ViewModel() {


    interface MineListener {
        fun onFailProduct(msg: String)
    }

    val TAG = "VMMine"


    /**
     * Written only by getVipInfo, which adds requestTime and expire_time_local before posting.
     * isVip then reads it as a cache.
     */
    val vipInfo = MutableLiveData<VipInfo>()
    private val _userInfoData = MutableLiveData<UserInfo?>()
    private val _isLogin = MutableLiveData<Boolean>()
    private val _ugcList = MutableLiveData<List<Ugc?>?>()
    private val _requestError = MutableLiveData<String>()

    /**
     * Each getter returns its backing object itself, so observers and writers share one instance.
     */
    val userInfoData: MutableLiveData<UserInfo?>
        get() = _userInfoData
    val isLogin: MutableLiveData<Boolean>
        get() = _isLogin
    val ugcList: MutableLiveData<List<Ugc?>?>
        get() = _ugcList
    val requestError: MutableLiveData<String>
        get() = _requestError

    fun init(
        showLoading: () -> Unit = {},
        dismissLoading: () -> Unit = {},
        noneData: () -> Unit = {},
        error: (String) -> Unit = {}
    ) {
        // Uses .value rather than postValue, so init has to run on the main thread.
        _isLogin.value = SimpleLoginManger.isLogin()

        // Each view of Mine calls init: the listener an earlier view added is replaced, not kept
        // beside the new one.
        SimpleLoginManger.removeLoginListener(loginListener)
        // The listener is saved in loginListener through also, so the next init or onCleared can
        // remove it.
        SimpleLoginManger.addLoginListener(
            isNowReturn = true, listener = object : SimpleLoginManger.LoginListener {

                override fun onLoginSuccess() {
                    // viewModelScope runs on the main dispatcher, so _isLogin.value is set on the
                    // main thread. The three fetches then start one after another without waiting
                    // for each other.
                    viewModelScope.launch {
                        _isLogin.value = true
                        fetchUserInfo()
                        getVipInfo()
                        fetchProductData(showLoading, dismissLoading, noneData, error)
                    }
                }

                override fun onLogout() {
                    // The data is cleared with postValue, which works from any thread. Only the
                    // login flag is set on the main thread.
                    _userInfoData.postValue(null)
                    _requestError.postValue("")
                    _ugcList.postValue(null)
                    viewModelScope.launch(Dispatchers.Main) {
                        _isLogin.value = false
                    }
                }
            }.also { loginListener = it }
        )
        // A fresh init while logged in fetches the profile and works but not VIP info. VIP info
        // comes later through isVip or getVipInfo.
        if (SimpleLoginManger.isLogin()) {
            fetchUserInfo()
            fetchProductData(showLoading, dismissLoading, noneData, error)
        }
    }

    /**
     * Null until the first init runs.
     */
    private var loginListener: SimpleLoginManger.LoginListener? = null

    override fun onCleared() {
        super.onCleared()
        // Paired with the add in init: the login manager outlives this view model.
        SimpleLoginManger.removeLoginListener(loginListener)
    }

    fun isVip(callback: (Boolean) -> Unit) {
        if (vipInfo.value != null) {
            vipInfo.value?.let {
                val timeNow = System.currentTimeMillis() / 1000
                // expire_time_local is in seconds. For example, status 1 with expire_time_local
                // 8600 gives true at now 8599 and false at now 8600.
                callback(it.status == 1 && timeNow < it.expire_time_local)
            }
        } else {
            // On this path the callback gets only status == 1, with no time check. It runs on an
            // IO thread.
            getVipInfo(callback)
        }
    }

    fun fetchProductData(
        showLoading: () -> Unit = {},
        dismissLoading: () -> Unit = {},
        noneData: () -> Unit = {},
        error: (String) -> Unit = {}
    ) {
        showLoading.invoke()
        requestTme(
            this,
            {
                return@requestTme RepositoryMine.getMyProductTme(10, 1)
            },
            {
                // A null or empty list calls noneData and leaves ugcList unchanged. On error,
                // dismissLoading is not called, so the error lambda has to hide any loading UI
                // itself.
                if (it.ugcs.isNullOrEmpty()) {
                    noneData()
                } else {
                    _ugcList.postValue(it.ugcs)
                }
                dismissLoading()
            },
            {
                error.invoke(it)
            });
    }

    fun logout() {
        Log.d(TAG, "退出登录")
        SimpleLoginManger.loginOut()
    }

    fun loginAccount(view: View) {
        SimpleLoginManger.login()
    }

    fun getVipInfo(callback: (Boolean) -> Unit = {}) {
        // When logged out, the callback runs at once on the caller's thread.
        if (!SimpleLoginManger.isLogin()) {
            LLog.d(TAG, "not login")
            callback(false)
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            var isSuccess = false
            try {
                val vipInfoTemp = RepositoryMine.getVipInfoTMESync()
                vipInfoTemp?.let {
                    val nowTime = System.currentTimeMillis()
                    it.requestTime = nowTime / 1000
                    // Treats expire_time as seconds left from the request. For example, a clock of
                    // 5,000,000 ms gives requestTime 5000, and expire_time 3600 makes
                    // expire_time_local 8600.
                    it.expire_time_local = it.requestTime + it.expire_time
                    vipInfo.postValue(it)
                    isSuccess = it.status == 1
                }
            } catch (e: Exception) {
                LLog.e(TAG, e.message)
            } finally {
                // Runs even on an exception or a null result, so the callback always gets one
                // answer. That answer is false unless status is 1.
                callback(isSuccess)
            }
        }
    }

    fun fetchUserInfo() {
        if (!SimpleLoginManger.isLogin()) {
            LLog.d(TAG, "not login")
            return
        }
        requestTme(this, {
            return@requestTme RepositoryMine.getUserInfoTme()
        },
            {
                // The error lambda is empty, so a failed request keeps the previous userInfoData.
                _userInfoData.postValue(it)
            }, {
            })
    }

    /**
     * The callback gets (code, days). Success gives (0, days) and a null body gives (-4, -1). A
     * failure that is not a ResponseException gives (-3, -3), and a throw while building or
     * enqueueing gives (-2, -1).
     */
    fun activateCDKey(key : String,callback : ((Int, Int) -> Unit)) {
        try {
            LLog.d(TAG, "activateCDKey")
            KtvRetrofitService.get().getService(TMEUserApi::class.java).exchangeCDKey(key)
                .enqueue(object : TmeCallback<ExchangeCDKeyRes?>() {
                    override fun onFail(call: TmeCall<*>?, throwable: Throwable) {
                        LLog.d(TAG, "activateCDKey onFail " + throwable.message)
                        if (throwable is ResponseException) {
                            LLog.d(TAG, "throwable${throwable.code} -${throwable.subCode}")
                            // For codes that checkLoginErrorCode accepts, loginDenied is called
                            // and the callback is never invoked.
                            if (checkLoginErrorCode(throwable.code)){
                                SimpleLoginManger.loginDenied()
                            }else {
                                // Reports the subCode if it is non-zero, otherwise the top-level
                                // code, always with -1 for days.
                                if (throwable.subCode == 0) {
                                    callback(throwable.code, -1)
                                } else {
                                    callback(throwable.subCode, -1)
                                }
                            }
                        }else{
                            callback(-3, -3)
                        }
                    }

                    override fun onSuccess(
                        call: TmeCall<*>?,
                        res: ExchangeCDKeyRes?
                    ) {
                        if (res != null) {
                            LLog.d(TAG, "tme: $res")
                            callback(0, res.days)
                        } else {
                            runBlocking {
                                callback(-4, -1)
                            }
                        }
                    }
                }, Looper.getMainLooper())

        } catch (e: Exception) {
            LLog.e(TAG, e.message)
            callback(-2, -1)
        }
    }

    fun connectMqtt() {
        viewModelScope.launch {
            try {
                // Returns early if the user is logged out or MQTT is already connected, so
                // repeated calls do not reconnect.
                if (!SimpleLoginManger.isLogin()) {
                    LLog.e(TAG, "user is not login when connecting mqtt")
                    return@launch
                }
                if (MqttManager.isConnected) {
                    return@launch
                }
                // Fetches the profile again synchronously instead of reading userInfoData, so this
                // works before fetchUserInfo has posted.
                val userInfo = RepositoryMine.getUserInfoTmeSync()
                if (userInfo == null) {
                    runBlocking {
                        LLog.e(TAG, "connectMqtt userInfo is null")
                    }
                    return@launch
                }
                var userId = userInfo.user_id
                if (userId.isNullOrEmpty()) {
                    LLog.e(TAG, "userId.isNullOrEmpty()")
                    return@launch
                }
                // Repeat the user id until it is at least 16 characters long
                while (userId.length < 16) {
                    userId += userInfo.user_id
                }
                // The padded id goes to openDevice and then getMqttInfo, but connect gets the
                // unpadded user_id. For example, "abc123" becomes "abc123abc123abc123", which is
                // 18 characters.
                LefenkgApiService.create().openDevice(userId)
                val mqttInfo = LefenkgApiService.create().getMqttInfo(userId)
                LLog.d(TAG, "mqtt connect SDKToken.openId $userInfo $mqttInfo")
                MqttManager.connect(HostApp.getApp, userInfo.user_id, mqttInfo) {
                    viewModelScope.launch {
                        // Runs after connect invokes the lambda, and requests the playing list
                        // over the new connection.
                        SongListManager.publishGetPlayiingList()
                    }
                }
            } catch (e: Exception) {
                // Any failure along the chain is only logged, and no LiveData reports it.
                LLog.e(TAG, "mqtt " + e.message)
            }
        }
    }
}
