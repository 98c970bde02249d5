/*
 * Logs each request at info level and passes the candidate along unchanged, so the chain
 * continues.
 */
package com.tencent.news.qnrouter.log

import android.util.Log
import com.tencent.news.chain.Chain
import com.tencent.news.chain.Request
import com.tencent.news.qnrouter.interceptor.AbstractInterceptor

class LogInterceptor : AbstractInterceptor<Any>() {
    override fun process(request: Request<Any>, chain: Chain<Any>, candidate: Any?) {
        // Relies on the request's toString for the logged detail.
        Log.i("LogInterceptor", "intercept, request:$request")
        chain.proceed(candidate)
    }
}
