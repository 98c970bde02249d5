/*
 * Obtains the SDK's access token as one step of a login chain, either by exchanging the Transfer
 * data carried on the chain or by refreshing with a stored or host-supplied refresh token.
 * onIntercept picks the path. Both paths write the result into the shared SDKToken fields, finish
 * the current chain, dispatch a login event through KtvLoginService and report the outcome to
 * LoginTechReport. SDKToken.refreshTokenProcessing and SDKToken.chainList are global state, so a
 * chain that arrives during a refresh waits in the list until that refresh completes.
 */
package com.lordaren.ktv.login.token.interceptor

import android.os.Handler
import android.os.Looper
import com.lordaren.ktv.log.Logger
import com.lordaren.ktv.app.AppConfig
import com.lordaren.ktv.common.chain.ChainExecutor
import com.lordaren.ktv.common.util.TimeUtil
import com.lordaren.ktv.login.api.KtvLoginService
import com.lordaren.ktv.login.api.LoginEvent
import com.lordaren.ktv.login.api.LoginException
import com.lordaren.ktv.login.api.LoginToken
import com.lordaren.ktv.login.api.SDKLoginError
import com.lordaren.ktv.login.report.LoginTechReport
import com.lordaren.ktv.network.api.bean.AccessTokenResponse
import com.lordaren.ktv.network.api.bean.RefreshTokenResponse
import com.lordaren.ktv.network.api.constant.TokenConst
import com.lordaren.ktv.network.core.SDKToken
import com.lordaren.ktv.network.core.TmeCall
import com.lordaren.ktv.network.core.TmeCallback
import com.lordaren.ktv.storage.Storage

class GetTokenInterceptor : BaseTokenInterceptor() {

    /**
     * Exchanges the chain's Transfer data for a new token set; on failure, a null call is reported
     * with code -1.
     */
    private fun getAccessToken(data: String) {
        val appKey = AppConfig.get().appKey
        val appId = AppConfig.get().appId
        api.getToken(data, appKey, appId, TokenConst.GRANT_TYPE)
            .enqueue(object : TmeCallback<AccessTokenResponse>() {
                override fun onFail(call: TmeCall<*>?, throwable: Throwable) {
                    super.onFail(call, throwable)
                    LoginTechReport.reportLoginResult(call?.code ?: -1, call?.msg)
                    notifyError(LoginException.HttpException(throwable))
                }

                override fun onSuccess(call: TmeCall<*>?, openApiToken: AccessTokenResponse) {
                    SDKToken.token.value = openApiToken.access_token
                    // expires_in is in seconds, so an expires_in of 7200 puts overTimeMs 7,200,000
                    // ms after the current wall-clock time.
                    SDKToken.overTimeMs.value = System.currentTimeMillis() + openApiToken.expires_in * 1000L
                    SDKToken.refreshToken.value = openApiToken.refresh_token
                    SDKToken.openId.value = openApiToken.openid
                    currentChain.finishAsync()
                    KtvLoginService.get().dispatchLoginEvent(
                        LoginEvent.LoginSuccess(
                            LoginToken(
                                refreshToken = SDKToken.refreshToken.value,
                                openId = SDKToken.openId.value,
                                overTimeMs = SDKToken.overTimeMs.value,
                                token = SDKToken.token.value
                            )
                        )
                    )
                    // Clearing before writing leaves the store holding only the latest openId,
                    // mapped to its refresh token.
                    Storage.getStore("key_login_token").clear()
                    Storage.getStore("key_login_token").putString(SDKToken.openId.value, SDKToken.refreshToken.value)
                    LoginTechReport.reportLoginResult()
                }
            })
    }

    /**
     * Refreshes the access token. canRetry allows one extra attempt on code 3003, and
     * isRefreshTokenByHost takes openId and refresh token from the LoginToken on the chain instead
     * of from SDKToken.
     */
    @Synchronized
    internal fun refreshAccessToken(
        chain: ChainExecutor,
        canRetry: Boolean,
        isRefreshTokenByHost: Boolean = false
    ) {
        // While this flag is set, onIntercept queues new chains instead of starting a second
        // refresh; each call, including the 3003 retry, posts its own delayed reset.
        SDKToken.refreshTokenProcessing = true

        // Clear the processing flag after 5 s regardless of the refresh result
        Handler(Looper.getMainLooper()).postDelayed({
            SDKToken.refreshTokenProcessing = false
        }, 5000)

        LoginTechReport.reportBeginLoginAuto()

        // onIntercept chooses the host path only when SDKToken's refresh token is empty, which
        // there means the chain holds a value under this key.
        val openId = if (isRefreshTokenByHost) (chain.get("key_login_token") as LoginToken).openId
        else SDKToken.openId.value
        val refreshToken =
            if (isRefreshTokenByHost) (chain.get("key_login_token") as LoginToken).refreshToken
            else SDKToken.refreshToken.value

        // The timestamp is sent in whole seconds, and the same value feeds TokenConst.sign, so the
        // request and its signature use one time.
        val time: Long = TimeUtil.now() / 1000
        val appId = AppConfig.get().appId
        api.refreshToken(openId, refreshToken, appId, time, TokenConst.sign(time))
            .enqueue(object : TmeCallback<RefreshTokenResponse>() {
                override fun onFail(call: TmeCall<*>, throwable: Throwable) {
                    super.onFail(call, throwable)
                    // A 3003 is retried once with canRetry false; the return skips clearing,
                    // reporting and releasing queued chains, so those happen only for the final
                    // attempt.
                    if (call.code == 3003 && canRetry) {
                        refreshAccessToken(chain, false, isRefreshTokenByHost)
                        return
                    }
                    // Only codes 3005 and 3017 clear the stored token state; other failures keep
                    // it for a later refresh.
                    if (call.code == 3005 || call.code == 3017) {
                        Logger.log(
                            "GetTokenInterceptor",
                            "refreshAccessToken fail, clear tokeInfo, errorCode  ${call.code}"
                        )
                        SDKToken.clear()
                    }
                    SDKToken.refreshTokenProcessing = false
                    notifyError(LoginException.HttpException(throwable))

                    // A call code of 0 is reported as SDKLoginError.UNKNOWN's code; any other
                    // code, such as 3005, is reported as is.
                    val errorCode = if (call.code == 0) SDKLoginError.UNKNOWN.code else call.code
                    LoginTechReport.reportLoginAutoResult(errorCode, throwable.message)

                    // Chains queued during the refresh are finished on failure as well as on
                    // success, and the list is then emptied so that none is finished twice.
                    SDKToken.chainList.forEach {
                        it.finishAsync()
                    }
                    SDKToken.chainList.clear()
                }

                override fun onSuccess(
                    call: TmeCall<*>?,
                    refreshTokenResponse: RefreshTokenResponse
                ) {
                    SDKToken.token.value = refreshTokenResponse.access_token
                    SDKToken.overTimeMs.value =
                        System.currentTimeMillis() + refreshTokenResponse.expires_in * 1000L
                    // The stored refresh token and openId are the ones sent in the request, so a
                    // host-supplied pair becomes the SDK's own after success.
                    SDKToken.refreshToken.value = refreshToken
                    SDKToken.openId.value = openId
                    currentChain.finishAsync()
                    SDKToken.refreshTokenProcessing = false

                    // A host-supplied refresh is announced as an auto login; a refresh from
                    // SDKToken is announced as a token refresh carrying the new token.
                    if (isRefreshTokenByHost) {
                        KtvLoginService.get().dispatchLoginEvent(
                            LoginEvent.AutoLoginSuccess(openId, SDKToken.overTimeMs.value)
                        )
                    } else {
                        KtvLoginService.get().dispatchLoginEvent(
                            LoginEvent.RefreshTokenSuccess(
                                SDKToken.overTimeMs.value,
                                SDKToken.token.value
                            )
                        )
                    }
                    LoginTechReport.reportLoginAutoResult()

                    SDKToken.chainList.forEach {
                        it.finishAsync()
                    }
                    SDKToken.chainList.clear()
                }
            })
    }

    override fun onIntercept(chain: ChainExecutor) {
        // A refresh token in SDKToken or a value under key_login_token on the chain selects the
        // refresh path; otherwise the chain must carry Transfer data.
        if (SDKToken.refreshToken.value.isNotEmpty()
            || chain.get("key_login_token") != null
        ) {
            // Only one refresh runs at a time; later chains wait in chainList and are finished by
            // the running refresh's callback.
            if (!SDKToken.refreshTokenProcessing) {
                refreshAccessToken(
                    chain,
                    canRetry = true,
                    isRefreshTokenByHost = SDKToken.refreshToken.value.isEmpty()
                )
            } else {
                Logger.log(
                    javaClass.simpleName,
                    "token is refreshing, add to list, wait refreshToken finish"
                )
                SDKToken.chainList.add(chain)
            }
        } else {
            // Anything other than a Transfer under transfer_key, including null, is reported as an
            // AUTH_CODE error.
            val data = chain.get(transfer_key)
            if (data is Transfer) {
                getAccessToken(data.data)
            } else {
                val error = LoginException.SDKException(
                    SDKLoginError.AUTH_CODE,
                    Exception("param illegal data: $data")
                )
                notifyError(error)
            }
        }
    }

}
