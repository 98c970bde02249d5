/*
 * Holds the login credentials in key-backed StoredValue fields and hands out the access token only
 * while its expiry time is still in the future. Callers set the token and overTimeMs, then read
 * sdkToken or getSDKToken. clear resets all four stored values, while clearAccessToken drops only
 * the token. Volatile flags and a copy-on-write list give threads shared state to coordinate token
 * refreshes.
 */
package com.lordaren.ktv.network.core

import com.lordaren.ktv.log.Logger
import com.lordaren.ktv.common.chain.ChainExecutor
import com.lordaren.ktv.storage.StoredValue
import java.util.concurrent.CopyOnWriteArrayList

/**
 * token类
 */
object SDKToken {
    private const val KEY_TOKEN = "token"
    private const val KEY_REFRESH_TOKEN = "refresh_token"
    private const val KEY_OPENID = "openId"
    private const val KEY_TOKEN_OVERTIME = "overTimeMs"

    var token = StoredValue(KEY_TOKEN, "")
    var refreshToken = StoredValue(KEY_REFRESH_TOKEN, "")
    var openId = StoredValue(KEY_OPENID, "")
    /**
     * Absolute expiry in epoch milliseconds; the default of 0 makes any stored token read as
     * expired.
     */
    var overTimeMs = StoredValue(KEY_TOKEN_OVERTIME, 0L)

    const val ERROR_CODE_TOKEN_EXPIRED: Int = 40002
    const val GET_QRCODE_INTERVAL: Long = 2000

    val chainList = CopyOnWriteArrayList<ChainExecutor>()

    // 是否在刷新token
    @Volatile
    var refreshTokenProcessing = false
    @Volatile
    var lastRequestQrCodeTime: Long =
        0

    fun clear() {
        Logger.i("SDKToken", "clear")
        token.set("")
        refreshToken.set("")
        openId.set("")
        overTimeMs.set(0L)
    }

    fun clearAccessToken() {
        Logger.i("SDKToken", "clearAccessToken")
        // Refresh token, openId and expiry are kept.
        token.set("")
    }

    val sdkToken: String?
        get() = getSDKToken()

    fun getSDKToken(): String? {
        // The check is >=, so with overTimeMs 1000 and a current time of 1000 the token already
        // counts as expired.
        if (System.currentTimeMillis() >= overTimeMs.get()) {
            // 过期了
            return null
        }
        return token.get()
    }
}
