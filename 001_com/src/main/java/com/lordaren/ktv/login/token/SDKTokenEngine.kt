/*
 * Implements TokenEngine by building token chains on one background HandlerThread and tracking the
 * chains that wait on QR polling. createChain wires three interceptors in order: check the token,
 * check the refresh token or fetch a QR code, then get the token. Waiting chains are registered
 * with waitPoll, dropped by finishPoll once polling succeeds, and cancelled by loginCancel. Token
 * values are read from and cleared in SDKToken.
 */
package com.lordaren.ktv.login.token

import android.os.HandlerThread
import androidx.annotation.Keep
import com.tencent.news.qnrouter.service.Services
import com.lordaren.ktv.common.chain.ChainExecutor
import com.lordaren.ktv.login.token.interceptor.CheckRefreshTokenInterceptor
import com.lordaren.ktv.login.token.interceptor.CheckTokenInterceptor
import com.lordaren.ktv.login.token.interceptor.GetTokenInterceptor
import com.lordaren.ktv.network.TokenEngine
import com.lordaren.ktv.network.core.SDKToken
import java.util.concurrent.CopyOnWriteArrayList

@Keep
class SDKTokenEngine private constructor() : TokenEngine {
    private val engineThread = HandlerThread("token_refresh")

    /**
     * Copy-on-write list, so the filter-then-change loops below work on stable snapshots.
     */
    private val pollChains: MutableList<ChainExecutor> = CopyOnWriteArrayList()

    init {
        // Started once, here, so its looper exists before createChain hands it to any chain or
        // handler.
        engineThread.start()
    }

    override fun createChain(attachment: Any?, needToken: Boolean): ChainExecutor {
        return ChainExecutor(engineThread.looper).apply {
            setAttachment(attachment)
            setInterceptors(
                CheckTokenInterceptor(),
                CheckRefreshTokenInterceptor(engineThread.looper, needToken),
                GetTokenInterceptor()
            )
        }
    }

    fun loginCancel() {
        pollChains.filter { it.isRunning }.forEach {
            it.cancel()
        }
        pollChains.clear()
    }

    fun waitPoll(chain: ChainExecutor) {
        // Prunes chains that are no longer running before adding, so stale entries do not pile up.
        pollChains.filter { !it.isRunning }.forEach {
            pollChains.remove(it)
        }
        pollChains.add(chain)
    }

    override fun getToken(): String? {
        return SDKToken.sdkToken
    }

    override fun clearToken() {
        SDKToken.token.set("")
    }

    override fun getOpenId(): String {
        return SDKToken.openId.get()
    }

    fun finishPoll() {
        pollChains.clear()
    }
    companion object {
        fun get(): SDKTokenEngine {
            // Casts the registered TokenEngine, and throws ClassCastException if another
            // implementation is registered.
            return Services.get(TokenEngine::class.java) as SDKTokenEngine
        }
    }
}
