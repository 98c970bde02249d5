/*
 * Remembers one play interception and later lets playback go on. toContinue either answers the
 * callback at once or, for a login limit, polls the login state on the main thread until the user
 * is logged in or a retry limit is reached, and answers then. destroy cancels any pending poll and
 * turns the login wait off.
 */
package com.lordaren.ktv.api

import android.os.Handler
import android.os.Looper

import com.lordaren.ktv.log.Logger
import com.lordaren.ktv.login.api.KtvLoginService
import com.lordaren.ktv.player.preload.common.PlayPermissionCallback

data class InterceptRecord(val reason: String?, val listener: PlayPermissionCallback?, val hostInfo: IKAppInfo) {
    val TAG = "KtvPlayer-PlayPermissionProvider"
    private val checkHandler = Handler(Looper.getMainLooper())
    val MAX_CHECK_TIMES = 20
    val CHECK_INTERVAL = 200L

    /**
     * Only the exact reason "login_limit" enables polling; destroy clears it, so a later
     * toContinue answers at once.
     */
    private var checkLogin = reason == "login_limit"

    init {
        log("<init>: reason=$reason, checkLogin=$checkLogin")
    }

    private var checkTimes = 0

    private fun checkLogin() {
        if (isLogin()) {
            log("checkLogin: login success, continue")
            // 如果已经登录了，这里就可以直接回调了
            listener?.onResponse()
        } else {
            // The count is checked with <= before it is incremented, so up to 21 polls are
            // scheduled, about 4.2 seconds at 200 ms each, before giving up.
            if (checkTimes <= MAX_CHECK_TIMES) {
                checkTimes++
                log("checkLogin: wait login finish, checkTimes=${checkTimes}")
                // 在小于最大检测次数时，继续进行检测是否登录
                checkHandler.removeCallbacksAndMessages(null)
                checkHandler.postDelayed({
                    log("checkLogin: post next check login, checkTimes=${checkTimes}")
                    checkLogin()
                }, CHECK_INTERVAL)
            } else {
                log("checkLogin: wait login timeout, checkTimes=${checkTimes}")
                // On timeout the callback still gets onResponse, the same as on a successful
                // login.
                listener?.onResponse()
            }
        }
    }

    fun destroy() {
        checkHandler.removeCallbacksAndMessages(null)
        checkLogin = false
    }

    fun toContinue() {
        log("toContinue:")
        if (checkLogin) {
            checkLogin()
        } else {
            listener?.onResponse()
        }
    }

    private fun isLogin(): Boolean {
        return KtvLoginService.isLogin()
    }

    fun log(msg: String) {
        Logger.debug(TAG, msg)
    }

    override fun toString(): String {
        return "InterceptRecord(reason=$reason)"
    }
}
