/*
 * Common base for the token interceptors. It shares the auth API client, a chain key for passing
 * data between steps, error handling that fails the chain and notifies login listeners, and a
 * cancel hook that dispatches a CANCEL login error naming the cancelled interceptor's class.
 */
package com.lordaren.ktv.login.token.interceptor

import androidx.annotation.Keep
import com.lordaren.ktv.common.chain.ChainInterceptor
import com.lordaren.ktv.login.api.KtvLoginService
import com.lordaren.ktv.login.api.LoginEvent
import com.lordaren.ktv.login.api.LoginException
import com.lordaren.ktv.login.api.SDKLoginError
import com.lordaren.ktv.network.KtvRetrofitService
import com.lordaren.ktv.network.api.OpenAuthAPi

@Keep
abstract class BaseTokenInterceptor : ChainInterceptor() {

    protected val api: OpenAuthAPi = KtvRetrofitService.get().getService(OpenAuthAPi::class.java)

    protected val transfer_key = "transfer"

    protected fun notifyError(loginException: LoginException) {
        // The chain receives the error first, then the listeners get the LoginError event.
        getCurrentChain().postError(loginException.throwable)
        KtvLoginService.get().dispatchLoginEvent(LoginEvent.LoginError(loginException))
    }

    override fun onCancel() {
        super.onCancel()
        KtvLoginService.get().dispatchLoginEvent(LoginEvent.LoginError(
            LoginException.SDKException(
            SDKLoginError.CANCEL,
            Exception("cancel interceptor : ${javaClass.simpleName}")
        )
        ))
    }
}
