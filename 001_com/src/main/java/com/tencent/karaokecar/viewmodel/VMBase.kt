/*
 * Shared request helpers for view models: a check that classifies response codes as login
 * failures, a suspend routine that refreshes the global app token in CommonConfig, and a generic
 * builder that turns a suspend request into a cached flow. requestCache wraps the request in a
 * flow so the cache library can emit a stored copy before the remote result. The anonymous
 * CacheType subclass keeps the full generic response type for the cache layer.
 */
package com.tencent.karaokecar.viewmodel

import com.le.log.LLog
import com.tencent.karaokecar.config.CommonConfig
import com.tencent.karaokecar.repository.RepositoyApp
import com.tencent.karaokecar.repository.bean.BaseResponeBean
import com.lordaren.ktv.api.KtvSdk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.jaaksi.rxcache.ICacheable
import org.jaaksi.rxcache.RequestApi
import org.jaaksi.rxcache.stategy.CacheStrategy
import org.jaaksi.rxcache.type.CacheType

/**
 * True only for these four LeRequestException codes. Any other code, including success, gives
 * false.
 */
fun checkLoginErrorCode(code: Int) =
    code == LeRequestException.PermissionDenied.code
            || code == LeRequestException.LackAuthentication.code
            || code == LeRequestException.AuthenticationFail.code
            || code == LeRequestException.LostBill.code

/**
 * Picks the token source by environment, and only the production path uses forceToRefresh. An
 * empty token leaves the previous CommonConfig.appToken in place. Exceptions are logged and
 * swallowed, so callers cannot tell whether the refresh succeeded.
 */
suspend fun checkUpdateAppToken(forceToRefresh: Boolean) {
    try {
        if (KtvSdk.isProductEnv()) {
            val leAppToken = RepositoyApp.getLeAppToken(forceToRefresh)
            if (leAppToken.app_token.isNotEmpty()) {
                CommonConfig.appToken = leAppToken.app_token
            }
            LLog.d("VMBase", "leAppToken $leAppToken")
        } else {
            val testToken = RepositoyApp.getAppToken()
            if (testToken.access_token.isNotEmpty()) {
                CommonConfig.appToken = testToken.access_token
            }
            LLog.d("VMBase", "test token $testToken")
        }
    } catch (e: Exception) {
        LLog.e("VMBase", "Exception ${e.message}")
    }
}

/**
 * 先读缓存再请求远端，只缓存 code 为 0 且带数据的响应
 */
suspend fun <T> requestCache(
    key: String,
    requestBlock: suspend () -> BaseResponeBean<T>,
    catchBlock: (msg: String) -> Unit
) = RequestApi(
    flow { emit(requestBlock()) }
).cacheStrategy(CacheStrategy.CACHE_AND_REMOTE).cacheKey(
    key
).cacheable(
    object : ICacheable<BaseResponeBean<T>> {
        override fun cacheable(data: BaseResponeBean<T>): Boolean {
            return data.code == 0 && data.data != null
        }
    }
).buildCacheWithCacheResult(
    object : CacheType<BaseResponeBean<T>>() {}
).flowOn(Dispatchers.IO).catch {
    // Errors from the request or the cache layer end the flow here, and nothing further is
    // emitted. catchBlock receives the full stack trace as text, not the exception itself.
    catchBlock(it.stackTraceToString())
}
