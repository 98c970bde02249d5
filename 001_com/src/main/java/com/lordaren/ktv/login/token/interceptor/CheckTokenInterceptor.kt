/*
 * First step of the token chain. With a stored SDK token, it dispatches AlreadyLogin with the
 * SDKToken.overTimeMs value and finishes the chain. With a LoginToken in the chain, it passes on.
 * Otherwise it registers the chain for QR polling before passing on.
 */
package com.lordaren.ktv.login.token.interceptor

import android.text.TextUtils
import androidx.annotation.Keep
import com.lordaren.ktv.common.chain.ChainExecutor
import com.lordaren.ktv.login.api.KtvLoginService
import com.lordaren.ktv.login.api.LoginEvent
import com.lordaren.ktv.login.api.LoginToken
import com.lordaren.ktv.login.token.SDKTokenEngine
import com.lordaren.ktv.network.core.SDKToken

@Keep
class CheckTokenInterceptor : BaseTokenInterceptor() {

    override fun onIntercept(chain: ChainExecutor) {
        if (!TextUtils.isEmpty(SDKToken.sdkToken)) {
            KtvLoginService.get().dispatchLoginEvent(LoginEvent.AlreadyLogin(SDKToken.overTimeMs.get()))
            chain.finishAsync()
        } else {
            if (chain.get("key_login_token") is LoginToken) {
                chain.start()
                return
            }

            // Registered so that loginCancel can cancel it while the QR code is being polled.
            SDKTokenEngine.get().waitPoll(chain)
            chain.start()
        }
    }
}
