package com.lordaren.ktv.login.api

import com.lordaren.ktv.login.report.LoginTechReport
import com.lordaren.ktv.login.token.SDKTokenEngine
import com.lordaren.ktv.network.core.SDKToken
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The SDK's sign-in: bound parties hear every login event; a login runs the token chain
 * (stored token, else refresh token, else a QR code to scan, then the access token).
 */
object KtvLoginService {

    private val apis = CopyOnWriteArrayList<IKLoginAPI>()

    /** The QR code waiting to be scanned, for a party that binds while an earlier sign-in shows it. */
    @Volatile
    private var shownQrCode: LoginEvent? = null

    private val dispatcher = object : IKLoginAPI {
        override fun dispatchLoginEvent(event: LoginEvent) {
            LoginTechReport.reportLogin(event)
            if (event !is LoginEvent.QrCodeStateChange) {
                shownQrCode = event.takeIf { it is LoginEvent.QrCodeReady || it is LoginEvent.QrCodeRefreshed }
            }
            apis.forEach { it.dispatchLoginEvent(event) }
        }
    }

    /** The one that tells every bound party. */
    @JvmStatic
    fun get(): IKLoginAPI = dispatcher

    @JvmStatic
    fun bind(api: IKLoginAPI) {
        apis.addIfAbsent(api)
    }

    /** Binds api and signs in: at once with a stored token, else by refresh token or QR code (the one shown, if any). */
    @JvmStatic
    fun bindAndLogin(api: IKLoginAPI) {
        bind(api)
        shownQrCode?.takeIf { !isLogin() }?.let { api.dispatchLoginEvent(it) }
        SDKTokenEngine.get().createChain(null, false).execute(null)
    }

    /** Stops a sign-in waiting on its QR code; with unbind, api hears no more events. */
    @JvmStatic
    fun cancel(api: IKLoginAPI, unbind: Boolean) {
        SDKTokenEngine.get().loginCancel()
        shownQrCode = null
        if (unbind) {
            apis.remove(api)
        }
    }

    /** A new QR code to scan (any sign-in waiting on the old one stops). */
    @JvmStatic
    fun refreshQrcode() {
        SDKTokenEngine.get().loginCancel()
        SDKTokenEngine.get().createChain(null, true).execute(null)
    }

    /** Signed in: an access token is held and has not expired. */
    @JvmStatic
    fun isLogin(): Boolean = !SDKToken.getSDKToken().isNullOrEmpty()

    @JvmStatic
    fun getLoginOpenId(): String = SDKToken.openId.get()

    @JvmStatic
    fun loginOut() {
        SDKToken.clear()
    }
}
