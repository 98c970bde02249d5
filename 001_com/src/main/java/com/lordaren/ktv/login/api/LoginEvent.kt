/*
 * Sealed set of login and QR progress events; each subclass carries its own payload, so a when
 * over LoginEvent can list every case without an else branch.
 */
package com.lordaren.ktv.login.api

sealed class LoginEvent {

    data class QrCodeReady(var qrCode: String, var expiresIn: Int) : LoginEvent()

    data class QrCodeRefreshed(var qrCode: String, var expiresIn: Int) : LoginEvent()

    data class QrCodeStateChange(var qrState: QrState) : LoginEvent()

    data class AlreadyLogin(var overTimeMs:Long) : LoginEvent()

    data class LoginSuccess(var tokenInfo: LoginToken): LoginEvent()

    data class AutoLoginSuccess(var openId: String, var overTimeMs:Long):LoginEvent()

    data class RefreshTokenSuccess(var overTimeMs: Long, var token: String?): LoginEvent()

    /**
     * Exception defaults to null, so an error event may arrive without a code or cause.
     */
    data class LoginError(val exception: LoginException? = null): LoginEvent()
}
