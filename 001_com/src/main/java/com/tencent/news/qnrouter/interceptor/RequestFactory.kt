/*
 * Builds a ComponentRequest from a uri and attaches interceptors looked up by parts of that uri.
 * Two lookups share one key order: path, host, scheme, the _system_action_ query value, then the
 * full uri string. Each lookup stops at the first key its registry answers with a non-null result.
 * The intent interceptor is added before the route interceptors, so it sits first in the request's
 * list.
 */
package com.tencent.news.qnrouter.interceptor

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.tencent.news.chain.Interceptor
import com.tencent.news.qnrouter.component.ComponentRegistry
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.qnrouter.component.request.RequestRegistry
import kotlin.jvm.JvmStatic

/**
 * QNRouter Request 创建工厂
 */
object RequestFactory {

    /**
     * 匹配策略公共点, 最终全部用最后一个兜底
     * 1: path, 2: host, 3: scheme, 4: _system_action_ 参数, 5: 完整 url
     */
    private val MATCH_ORDER = intArrayOf(
        1, 2, 3,
        4, 5
    )

    /**
     * Request 创建
     *
     * @param context Context
     * @param uri Uri
     */
    @JvmStatic
    fun createRequest(
        context: Context,
        uri: Uri
    ): ComponentRequest {
        // The from query value is decoded by Uri and is null when absent; no origin intent is
        // attached on this path.
        val from = uri.getQueryParameter("from")
        return buildRequest(context, uri, null, from)
    }

    /**
     * 创建 Request
     *
     * @param context Context
     * @param uri Uri
     * @param intent Intent?
     * @param from String from 场景
     */
    private fun buildRequest(
        context: Context,
        uri: Uri,
        intent: Intent?,
        from: String?
    ): ComponentRequest {
        val request = ComponentRequest(context, uri, from).setOriginIntent(intent)
        val intentInterceptor = findIntentInterceptor(uri)
        if (intentInterceptor != null) {
            request.addInterceptor(intentInterceptor)
        }
        val interceptors = findInterceptors(uri)
        if (interceptors != null) {
            request.addInterceptors(interceptors)
        }
        return request
    }

    /**
     * 查找路由 uri 绑定的拦截器
     *
     * @param uri URI
     *
     * @return Interceptor<Any?>?
     */
    private fun findInterceptors(uri: Uri): List<Interceptor<*>>? {
        var uriString: String? = null
        var interceptors: List<Interceptor<*>>? = null
        var index = 0
        while (interceptors == null && index < MATCH_ORDER.size) {
            when (MATCH_ORDER[index++]) {
                1 -> uriString = uri.path
                2 -> uriString = uri.host
                3 -> uriString = uri.scheme
                4 -> uriString = uri.getQueryParameter("_system_action_")
                5 -> uriString = uri.toString()
                else -> {}
            }
            // Empty or null parts are skipped without a lookup; a non-null but empty list still
            // counts as a hit and stops the search.
            if (uriString.isNullOrEmpty()) continue
            interceptors = ComponentRegistry.getInterceptors(uriString)
        }
        return interceptors
    }

    /**
     * 查找注册的意图拦截器
     *
     * @param uri Uri
     *
     * @return Interceptor<Intent>?
     */
    private fun findIntentInterceptor(
        uri: Uri
    ): Interceptor<Intent>? {
        var uriString: String? = null
        var intentInterceptor: Interceptor<Intent>? = null
        var index = 0
        while (intentInterceptor == null && index < MATCH_ORDER.size) {
            when (MATCH_ORDER[index++]) {
                1 -> uriString = uri.path
                2 -> uriString = uri.host
                3 -> uriString = uri.scheme
                4 -> uriString = uri.getQueryParameter("_system_action_")
                5 -> uriString = uri.toString()
                else -> {}
            }
            // Same skip rule; the registry decides which key matches, and a null return moves on
            // to the next part.
            if (uriString.isNullOrEmpty()) continue
            intentInterceptor = RequestRegistry.findRequest(uriString)
        }
        return intentInterceptor
    }
}
