/*
 * Makes the registry a single object reachable from Java through a static field or getter.
 */
package com.tencent.news.qnrouter.component

object RouteRegistry : com.tencent.news.qnrouter.interceptor.RouteRegistry() {
    @JvmField
    val instance: RouteRegistry = this

    @JvmStatic
    fun getInstance(): RouteRegistry {
        return this
    }
}
