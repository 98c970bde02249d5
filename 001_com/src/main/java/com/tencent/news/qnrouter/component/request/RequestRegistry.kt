package com.tencent.news.qnrouter.component.request

import android.content.Intent
import com.tencent.news.chain.Interceptor
import com.tencent.news.qnrouter.interceptor.InterceptorProvider
import kotlin.jvm.JvmField

object RequestRegistry {
    @JvmField
    val registry: Map<String, InterceptorProvider> = HashMap(20)

    /**
     * Returns null when nothing is registered under name. The provider's result is cast unchecked
     * to Interceptor<Intent>.
     */
    fun findRequest(name: String): Interceptor<Intent>? {
        val provider = registry[name]
        return provider?.provide() as Interceptor<Intent>?
    }
}
