/*
 * Finds the KtvRetrofitAPI implementation registered under one fixed key in the Services registry.
 */
package com.lordaren.ktv.network

import androidx.annotation.Keep
import com.tencent.news.qnrouter.service.Services

@Keep
object KtvRetrofitService {

    private const val defaultServiceImpl = "_http_impl_"

    fun get(): KtvRetrofitAPI {
        // Throws when no implementation is registered; getOrNull returns null instead.
        return Services.get(KtvRetrofitAPI::class.java, defaultServiceImpl)!!
    }

    fun getOrNull(): KtvRetrofitAPI? {
        return Services.get(KtvRetrofitAPI::class.java, defaultServiceImpl)
    }
}
