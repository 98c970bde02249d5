/*
 * Keeps a single app-wide record of login and QR-code state on top of KtvLoginService. The service
 * reports progress through dispatchLoginEvent. That method posts each event to loginEvent, caches
 * the newest QR code and when it arrived, and tells registered LoginListener objects about
 * successful logins. login and refreshQrCode ask the service for a fresh QR code, with qrCodeTime
 * limiting requests to one per six seconds. loginOut and loginDenied clear local state, log out of
 * the service, start a token check and notify listeners of logout. init binds this object to the
 * service and sets the starting login flag.
 */
package com.tencent.karaokecar.loginimpl

import androidx.lifecycle.MutableLiveData
import com.le.log.LLog
import com.tencent.karaokecar.utils.LeToast
import com.tencent.karaokecar.viewmodel.checkUpdateAppToken
import com.lordaren.ktv.login.api.IKLoginAPI
import com.lordaren.ktv.login.api.KtvLoginService
import com.lordaren.ktv.login.api.LoginEvent
import com.lordaren.ktv.login.api.LoginException
import com.lordaren.ktv.login.api.QrState
import com.lordaren.ktv.network.ResponseException
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object SimpleLoginManger : IKLoginAPI {
    val TAG = "SimpleLoginManger"

    var loginQrCode: String?=null

    /**
     * Lifetime that came with the newest QR code. Its unit is whatever the login event uses.
     */
    var expiresIn = 0

    /**
     * Wall-clock milliseconds when the current QR code arrived. After a non-cancel login error it
     * is reset to 0, so the next login() passes the six-second check at once.
     */
    var qrCodeTime = 0L

    /**
     * Cached flag: isLogin() can only raise it from the service, while loginOut and loginDenied
     * lower it.
     */
    private var isLogin = false
    /**
     * True only while the last QR state reported was PENDING.
     */
    private var isPending = false
    /**
     * 正在加载二维码
     */
    private var loadingQrCode = false

    /**
     * loginDenied
     */
    private var isDenied = false

    /**
     *二维码错误
     */
    const val QRCODE_ERROR=1
    /**
     * 登录被拒绝
     */
    const val LOGIN_DENIED=2

    /**
     * Copy-on-write, so a listener can add or remove itself during notification without a
     * ConcurrentModificationException. addLoginListener filters out duplicates.
     */
    private var listeners = CopyOnWriteArrayList<LoginListener>()

    private fun notifyLoginSuccess() {
        loadingQrCode = false
        isDenied = false
        isLogin=true
        listeners.forEach { listener -> listener?.onLoginSuccess() }
    }

    /**
     * A no-op until setLoginErrorCallback replaces it. It receives QRCODE_ERROR or LOGIN_DENIED.
     */
    private var loginErrorCallback:(errorType: Int) -> Unit={

    }

    fun addLoginListener(listener: LoginListener?) {
        listener?.let {
            if (listeners.contains(it).not()) {
                listeners.add(listener)
            }
        }
    }

    fun cancelLogin(){
        isPending = false
        loadingQrCode = false
        if (KtvLoginService.isLogin().not()) {
            LLog.d(TAG, "cancelLogin")
            KtvLoginService.cancel(this, false)
        }
        loginQrCode=null
    }

    val loginEvent = MutableLiveData<LoginEvent>()

    override fun dispatchLoginEvent(event: LoginEvent) {
        LLog.i(TAG, " SimpleLoginManger dispatchLoginEvent :$event")
        loginEvent.postValue(event)
        when (event) {
            is LoginEvent.AlreadyLogin -> {//已经登录
                LLog.i(TAG, "AlreadyLogin overtime ${event.overTimeMs}")
            }
            is LoginEvent.AutoLoginSuccess -> {//登录自动成功
                LLog.i(TAG, "AutoLoginSuccess openId ${event.openId}")
                notifyLoginSuccess()
            }
            is LoginEvent.RefreshTokenSuccess -> {//自动刷新登录态成功
                LLog.i(TAG, "RefreshTokenSuccess")
                notifyLoginSuccess()
            }
            is LoginEvent.LoginSuccess -> {//登录成功
                LLog.i(TAG, "LoginSuccess")
                LLog.d(TAG, "loginEvent tokenInfo ${event.tokenInfo}")
                notifyLoginSuccess()
            }
            is LoginEvent.QrCodeReady ->{
                //最先获取的二维码
                loadingQrCode = false
                loginQrCode=event.qrCode
                expiresIn=event.expiresIn
                qrCodeTime=System.currentTimeMillis()
                qrListener?.onRefreshQrCode(event.qrCode,event.expiresIn)
            }
            is LoginEvent.QrCodeRefreshed -> {//刷新二维码成功
                LLog.d(TAG, "QrCodeRefreshed  ${event.qrCode}")
                loadingQrCode = false
                expiresIn = event.expiresIn
                loginQrCode=event.qrCode
                qrCodeTime = System.currentTimeMillis()
                qrListener?.onRefreshQrCode(event.qrCode, event.expiresIn)
            }
            is LoginEvent.QrCodeStateChange -> {
                //二维码状态发生变化 QrState.PENDING 扫码成功
                isPending = event.qrState == QrState.PENDING
                // Returns early so the isPending reset at the end of this method does not undo the
                // flag just set.
                return
            }
            is LoginEvent.LoginError -> {//登录失败
                LLog.e(TAG, "login error message: ${event.exception?.throwable?.message}")
                when (val ex = event.exception) {
                    is LoginException.HttpException -> {
                        val e = ex.httpThrowable
                        if (e is ResponseException) {
                            LLog.e(TAG, "login httpThrowable " + e + " ")
                        }
                        LLog.e(TAG, "login HttpException: ${ex.errorCode} httpThrowable ${ex.httpThrowable}")
                    }
                    else -> {
                        LLog.e(
                            TAG, "login error message: ${event.exception?.throwable?.message}")
                    }
                }
                // If the message contains "cancel", such as after cancelLogin, the state is kept.
                // Any other error clears the QR timestamp, reports QRCODE_ERROR and logs out. A
                // null message takes neither branch.
                event.exception?.throwable?.message?.let {
                    if (it.contains("cancel").not()) {
                        qrCodeTime=0L
                        loadingQrCode=false
                        loginErrorCallback.invoke(QRCODE_ERROR)
                        loginOut()
                    } else {
                        isDenied = false
                    }
                }

            }
        }
        // Every event except QrCodeStateChange ends any pending scan.
        isPending = false
    }

    fun getOpenID(): String {
        val openId: String = KtvLoginService.getLoginOpenId()
        LLog.i(TAG, "openId:$openId")
        return openId
    }
    fun init(){
        LLog.d(TAG, "init")
        KtvLoginService.bindAndLogin(this)
        CoroutineScope(Dispatchers.IO).launch { // 如果在Activity中使用，直接使用lifecycleScope即可
            checkUpdateAppToken(true)
        }
        // Read right after launching the token check, without waiting for that coroutine.
        isLogin = KtvLoginService.isLogin()
    }


    fun isLogin(): Boolean {
        // Syncs one way only: a true from the service sets the cache, but a false result never
        // clears it.
        if (KtvLoginService.isLogin()) {
            isLogin = true
        }
        return isLogin
    }


    fun login(): Boolean {
        if (isLogin() == true) {
            loadingQrCode=false
            LLog.d(TAG, "logined")
            return true
        }


        // A request is already in flight, so reopen the dialog instead of asking the service
        // again. QrCodeReady, QrCodeRefreshed, a non-cancel error or loginOut clear this flag.
        if (loadingQrCode) {
            qrListener?.showLoginDialog()
            LLog.d(TAG, "loading qr code ")
            return false
        }

        //只能每6秒刷新一次二维码
        if (System.currentTimeMillis() - qrCodeTime > 6 * 1000) {
            LLog.d(TAG, "login refreshQrcode")
            loadingQrCode = true
            qrListener?.showLoginDialog()
            KtvLoginService.refreshQrcode()
        } else {
            LLog.d(TAG, "login old code")
            LeToast.show("登录过于频繁，请5秒后重试")
        }
        // False tells the caller to wait for a QR or listener callback rather than treat the login
        // as done.
        return false
    }

    /**
     * 鉴权失败 清空用户登录态
     */
    fun loginDenied() {
        // isDenied stops repeated denials from logging out and notifying twice. A success or a
        // cancel error clears it.
        if (isDenied) {
            LLog.d(TAG, "denied not repair")
            return
        }
        LLog.d(TAG, "loginDenied")
        isLogin = false
        isPending = false
        isDenied = true
        KtvLoginService.loginOut()

        GlobalScope.launch { // 如果在Activity中使用，直接使用lifecycleScope即可
            checkUpdateAppToken(true)
        }

        listeners.forEach { listener -> listener?.onLogout() }

        loginErrorCallback.invoke(LOGIN_DENIED)

    }

    fun loginOut() {
        LLog.d(TAG, "loginOut")
        isLogin = false
        loadingQrCode=false
        isPending = false
        loginQrCode=null
        KtvLoginService.loginOut()

        GlobalScope.launch { // 如果在Activity中使用，直接使用lifecycleScope即可
            checkUpdateAppToken(true)
        }
        listeners.forEach { listener -> listener?.onLogout() }

    }


    fun refreshQrCode(){
        LLog.i(TAG, "refreshQrCode")
        // The throttle applies only while a code is cached, so after cancelLogin or loginOut a
        // refresh goes through at once. Unlike login(), this does not set loadingQrCode.
        if(System.currentTimeMillis()-qrCodeTime<=6*1000 &&  !loginQrCode.isNullOrEmpty()){
            LeToast.show("刷新过于频繁，请5秒后重试")
            return
        }
        KtvLoginService.refreshQrcode()
    }


    /**
     * Registers the listener, then replays the service's current state to it at once.
     */
    fun addLoginListener(isNowReturn: Boolean, listener: LoginListener?) {
        addLoginListener(listener)
        if (KtvLoginService.isLogin()) {
            listener?.onLoginSuccess()
        } else {
            listener?.onLogout()
        }
    }

    fun removeLoginListener(listener: LoginListener?) {
        listener?.let {
            listeners.remove(listener)
        }
    }

    /**
     * onLoginSuccess follows any of the three success events; onLogout follows loginOut or
     * loginDenied.
     */
    interface LoginListener {
        fun onLoginSuccess()
        fun onLogout()
    }

    /// ---------------------------------------------------   二维码状态监听  ---------------------------------------------------

    private var qrListener: LoginQrCodeListener? = null

    /**
     * Only one QR listener is held, so each call replaces the previous one.
     */
    fun setLoginQrCodeListener(listener: LoginQrCodeListener) {
        qrListener = listener
    }


    interface LoginQrCodeListener {
        fun onRefreshQrCode(qrcode: String, expiresIn: Int)

        fun showLoginDialog(qrcode: String?, expiresIn: Int)

        fun showLoginDialog()
    }


    fun setLoginErrorCallback(loginErrorCallback1:(errorType: Int) -> Unit) {
        this.loginErrorCallback = loginErrorCallback1
    }

}
