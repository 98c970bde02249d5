/*
 * Second step of the token chain: when no refresh token is available, it fetches a login QR code
 * and polls its scan state until the user confirms. onIntercept passes straight on if a refresh
 * token exists in SDKToken or in the chain's LoginToken; otherwise it throttles, then requests a
 * code. A successful request stores the response and schedules pollQrStateRunnable after one
 * second, and each poll reschedules itself while the state is PENDING or PREPARE. On CONFIRM or
 * FINISH the response data goes into the chain under transfer_key and the chain starts again.
 * Failures go through notifyError, and onCancel removes the pending poll.
 */
package com.lordaren.ktv.login.token.interceptor

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.annotation.Keep
import com.lordaren.ktv.common.chain.ChainExecutor
import com.lordaren.ktv.common.util.ServerTimeUtil
import com.lordaren.ktv.app.AppConfig as KtvBaseConfigService
import com.lordaren.ktv.log.Logger as KTVLog
import com.lordaren.ktv.login.api.KtvLoginService
import com.lordaren.ktv.login.api.LoginEvent
import com.lordaren.ktv.login.api.LoginException
import com.lordaren.ktv.login.api.LoginToken
import com.lordaren.ktv.login.api.QrState
import com.lordaren.ktv.login.api.create
import com.lordaren.ktv.login.report.LoginTechReport
import com.lordaren.ktv.login.token.SDKTokenEngine
import com.lordaren.ktv.network.api.bean.QrCodeResponse
import com.lordaren.ktv.network.api.bean.QrStateResponse
import com.lordaren.ktv.network.api.constant.TokenConst
import com.lordaren.ktv.network.core.SDKToken
import com.lordaren.ktv.network.core.TmeCall
import com.lordaren.ktv.network.core.TmeCallback

@Keep
class CheckRefreshTokenInterceptor(
    looper: Looper,
    val isRefreshQrCode: Boolean
) : BaseTokenInterceptor(), Handler.Callback {

    /**
     * Latest QR response; the poll runnable reads it and does nothing while it is null, so it must
     * be set before the first post.
     */
    private var qrCodeResponse: QrCodeResponse? = null

    private val TAG = "KtvLoginService"

    /**
     * Built on the looper passed in by SDKTokenEngine, so posted polls run on that looper's
     * thread.
     */
    val handler = Handler(looper, this)

    /**
     * Poll interval in milliseconds: one state request per second while the code is pending.
     */
    private val delay = 1000L

    private val pollQrStateRunnable = Runnable {
        qrCodeResponse?.let {
            pollQrState(it)
        }
    }

    override fun onIntercept(chain: ChainExecutor) {
        (SDKToken.refreshToken.get()).let {
            //has refresh token
            if (it.isNotEmpty()){
                // A stored refresh token means no QR login is needed, so the chain goes on at
                // once.
                chain.start()
                return
            }
        }

        (chain.get("key_login_token") as? LoginToken)?.let {
            if (it.refreshToken.isNotEmpty()) {
                chain.start()
                return
            }
        }

        // Throttle example: if the last request started 1500 ms ago, 1500 < 2000, so this returns
        // without starting the chain or reporting an error.
        if (System.currentTimeMillis() - SDKToken.lastRequestQrCodeTime < 2000) {
            KTVLog.iTag(TAG, "get qrcode too freq, return")
            return
        }

        // The first attempt may retry once.
        getQrCode(true)
        LoginTechReport.reportBeginLogin()
    }

    private fun getQrCode(canRetry: Boolean) {
        // Stamped before the call, so any intercept within the next 2 s is throttled.
        SDKToken.lastRequestQrCodeTime = System.currentTimeMillis()
        // Seconds from server-adjusted time; the same value is passed as timestamp and to sign(),
        // so the two always match.
        val time = ServerTimeUtil.currentTimeMs() / 1000
        val body = api.getQrCode(KtvBaseConfigService.get().appId, timestamp = time, sign = TokenConst.sign(time))
        body.enqueue(object : TmeCallback<QrCodeResponse>() {
            override fun onFail(call: TmeCall<*>?, throwable: Throwable?) {
                super.onFail(call, throwable)
                // On code 3003 it retries once with canRetry false, so a second 3003 falls into
                // the error branch.
                if (call?.code == 3003 && canRetry) {
                    KTVLog.dTag(TAG, "signCheckFailed, getServerTimeDiffMs: ${ServerTimeUtil.currentTimeMs()}, retry")
                    getQrCode(canRetry = false)
                } else {
                    // Reset to 0 so that the next attempt after a failure is not throttled.
                    SDKToken.lastRequestQrCodeTime = 0L
                    notifyError(LoginException.HttpException(throwable))
                    LoginTechReport.reportGetQrCode(call?.code ?: -1, call?.msg)
                }
            }

            override fun onSuccess(call: TmeCall<*>?, r: QrCodeResponse) {
                super.onSuccess(call, r)

                // If login finished in the meantime, nothing is dispatched and no poll is
                // scheduled.
                if (KtvLoginService.isLogin()) {
                    KTVLog.iTag(TAG, "already login, not dispatch QrCodeReady")
                    return
                }

                // The event type follows the constructor flag, which SDKTokenEngine sets from
                // needToken.
                if (!isRefreshQrCode) {
                    KtvLoginService.get().dispatchLoginEvent(
                        LoginEvent.QrCodeReady(
                            r.qrcode,
                            r.expires_in
                        )
                    )
                } else {
                    KtvLoginService.get().dispatchLoginEvent(
                        LoginEvent.QrCodeRefreshed(
                            r.qrcode,
                            r.expires_in
                        )
                    )
                }
                // Stored before posting, so the runnable finds a response when it fires.
                qrCodeResponse = r
                handler.postDelayed(pollQrStateRunnable, delay)
                LoginTechReport.reportGetQrCode(0, null)
            }
        })
    }

    private fun pollQrState(codeResponse: QrCodeResponse) {
        val time = ServerTimeUtil.currentTimeMs() / 1000
        val body = api.getQrState(
            codeResponse.qr_code,
            codeResponse.qr_sig,
            KtvBaseConfigService.get().appId,
            time,
            TokenConst.sign(time)
        )
        body.enqueue(object : TmeCallback<QrStateResponse>() {
            override fun onFail(call: TmeCall<*>, throwable: Throwable?) {
                super.onFail(call, throwable)
                // A network failure stops polling, because nothing reschedules the runnable from
                // here.
                notifyError(LoginException.HttpException(throwable))
                LoginTechReport.reportFinishQrCode(call.code, call.msg)
            }

            override fun onSuccess(call: TmeCall<*>?, r: QrStateResponse) {
                super.onSuccess(call, r)
                val qrState = create(r.stat)

                // Only an error code together with an ILLEGAL state ends in error; a nonzero error
                // code with a known state still goes on to state handling.
                if (r.error_code != 0 && qrState == QrState.ILLEGAL) {
                    notifyError(
                        LoginException.HttpException(
                            IllegalStateException(r.error_msg),
                            r.error_code
                        )
                    )
                    LoginTechReport.reportFinishQrCode(r.error_code, r.error_msg, r.scan_source)
                    return
                }

                // Every state that gets past the error check is dispatched, including states that
                // the else branch ignores.
                KtvLoginService.get().dispatchLoginEvent(LoginEvent.QrCodeStateChange(qrState))

                when (qrState) {
                    QrState.PENDING -> {
                        // Keeps polling only while not logged in and not cancelled; otherwise
                        // polling stops without an event.
                        if (
                            !KtvLoginService.isLogin() && !isCancel()) {
                            handler.postDelayed(pollQrStateRunnable, delay)
                        }
                    }

                    QrState.PREPARE -> {
                        if (
                            !KtvLoginService.isLogin() && !isCancel()) {
                            handler.postDelayed(pollQrStateRunnable, delay)
                        }
                    }

                    QrState.CONFIRM -> {
                        // Stores the confirmed data for later interceptors, clears the waiting
                        // chains, then starts the chain again.
                        getCurrentChain().put(transfer_key, Transfer(r.data))
                        SDKTokenEngine.get().finishPoll()
                        getCurrentChain().start()
                        LoginTechReport.reportFinishQrCode(0, null, r.scan_source)
                    }

                    QrState.FINISH -> {
                        getCurrentChain().put(transfer_key, Transfer(r.data))
                        SDKTokenEngine.get().finishPoll()
                        getCurrentChain().start()
                        LoginTechReport.reportFinishQrCode(0, null, r.scan_source)
                    }

                    else -> {

                    }
                }
            }
        })
    }

    override fun onCancel() {
        // Removes a queued poll before the base class dispatches the cancel event.
        handler.removeCallbacks(pollQrStateRunnable)
        super.onCancel()
    }

    override fun handleMessage(msg: Message): Boolean {
        return false
    }
}
