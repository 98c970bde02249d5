package com.lordaren.ktv.login.api

/**
 * A party told of every login event (QR code ready, scanned, signed in, failed...).
 */
interface IKLoginAPI {
    fun dispatchLoginEvent(event: LoginEvent)
}
