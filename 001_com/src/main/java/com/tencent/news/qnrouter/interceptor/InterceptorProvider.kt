package com.tencent.news.qnrouter.interceptor

import com.tencent.news.chain.Interceptor2

interface InterceptorProvider {

    /**
     * The caller chooses T, so the returned object must match it.
     */
    fun <T : Interceptor2<*>?> provide(): T
}
