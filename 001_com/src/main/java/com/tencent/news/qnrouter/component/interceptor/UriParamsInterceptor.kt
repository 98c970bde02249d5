/*
 * Copies a request's URI query parameters into the request as strings and also stores them under
 * underscore-prefixed keys in a map named "passThroughParams". Requests that are not
 * ComponentRequest pass through unchanged.
 */
package com.tencent.news.qnrouter.component.interceptor

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import com.tencent.news.chain.Chain
import com.tencent.news.chain.Request
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.qnrouter.interceptor.AbstractInterceptor

class UriParamsInterceptor : AbstractInterceptor<Intent>() {
    override fun process(request: Request<Intent>, chain: Chain<Intent>, candidate: Intent?) {
        addUriParams(request, chain, candidate)
    }

    /**
     * For example, "?id=5&tab=" stores id="5" and passThroughParams {"_id": "5"}. tab is dropped
     * because its value is empty.
     */
    protected open fun addUriParams(request: Request<Intent>, chain: Chain<Intent>, candidate: Intent?) {
        if (request is ComponentRequest) {
            val uri: Uri? = request.getUri()
            val map: Map<String, String?> = collectParams(uri)
            if (map.isNotEmpty()) {
                for (key in map.keys) {
                    request.putString(key, map[key])
                }
            }

            // 特殊处理
            request.putParam("passThroughParams", collectPassThroughParams(uri))
        }
        // Proceeds in every case, so a parsing failure never stops the chain.
        chain.proceed(candidate)
    }

    companion object {
        /**
         * @return 返回url参数
         */
        private fun collectParams(uri: Uri?): MutableMap<String, String?> {
            val map: MutableMap<String, String?> = HashMap()
            if (uri == null) return map
            try {
                // Android throws for non-hierarchical URIs here. The catch logs it and returns
                // whatever was collected so far.
                for (key in uri.getQueryParameterNames()) {
                    // For repeated keys this returns the first value only.
                    val value: String? = uri.getQueryParameter(key)
                    if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) continue
                    map[key] = value
                }
            } catch (e: Exception) {
                Log.e("AddUriParamsInterceptor", "getUriAllParameters: $uri", e)
            }
            return map
        }

        /**
         * 收集所有透传参数
         */
        private fun collectPassThroughParams(uri: Uri?): HashMap<String?, String?> {
            val params: HashMap<String?, String?> = HashMap()
            if (uri == null) {
                return params
            }
            try {
                val names: MutableSet<String?> = uri.getQueryParameterNames()
                for (key in names) {
                    val value: String? = uri.getQueryParameter(key)
                    if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                        continue //key和value其中有一个为空,则不存入
                    }
                    // The prefix keeps pass-through keys apart from the plain keys stored above.
                    val passthroughKey: String = "_" + key
                    params[passthroughKey] = value
                }
            } catch (e: Exception) {
                Log.e("AddUriParamsInterceptor", "getPassThroughParameters: $uri", e)
            }
            return params
        }
    }
}
