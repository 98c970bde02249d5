/*
 * Login failures, each passing a numeric code and optional cause to the base.
 */
package com.lordaren.ktv.login.api

sealed class LoginException(val errorCode: Int = 0, val throwable: Throwable?) {

    data class HttpException(val httpThrowable: Throwable?, val code:Int = 0): LoginException(code, httpThrowable)

    /**
     * The code is taken from SDKLoginError.code; both fields are private, so callers read
     * errorCode and throwable instead.
     */
    data class SDKException(private val loginErrorCode: SDKLoginError, private val sdkThrowable: Throwable?): LoginException(loginErrorCode.code, sdkThrowable)
}
