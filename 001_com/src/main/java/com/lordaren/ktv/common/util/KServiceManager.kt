package com.lordaren.ktv.common.util

import com.tencent.news.qnrouter.service.Services

/**
 * The SDK's name for the service registry (Services).
 */
object KServiceManager {
    @JvmStatic
    fun <T> getService(service: Class<T>): T? = Services.get(service)
}
