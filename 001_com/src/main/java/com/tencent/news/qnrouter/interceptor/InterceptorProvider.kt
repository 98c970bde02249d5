/*
 * Supplies an interceptor whose concrete type the calling site infers.
 */
package com.tencent.news.qnrouter.interceptor

import com.tencent.news.chain.Interceptor

interface InterceptorProvider {

    fun <T : Interceptor<*>?> provide(): T
}
