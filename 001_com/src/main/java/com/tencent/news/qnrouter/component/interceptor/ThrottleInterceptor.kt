/*
 * Drops a request when its URI matches the previous one and it arrives within minInterval
 * milliseconds. Because the stored time is replaced on every request, the gap is measured from the
 * latest request of any URI. A dropped request finishes the chain with a 429 RouterException
 * instead of failing it.
 */
package com.tencent.news.qnrouter.component.interceptor

import android.os.SystemClock
import android.util.Log
import com.tencent.news.chain.Chain
import com.tencent.news.chain.Request
import com.tencent.news.qnrouter.component.RouterException
import com.tencent.news.qnrouter.interceptor.AbstractInterceptor
import com.tencent.news.qnrouter.interceptor.AbstractRequest
import com.tencent.news.qnrouter.interceptor.ErrorMessage

class ThrottleInterceptor(private val minInterval: Int /*ms*/ = 200) : AbstractInterceptor<Any>() {

    override fun process(request: Request<Any>, chain: Chain<Any>, candidate: Any?) {
        val now = SystemClock.elapsedRealtime()
        val lastTime: Long = ThrottleState.lastRequestTime
        ThrottleState.lastRequestTime = now
        if (request is AbstractRequest<*>) {
            if (request.uri == ThrottleState.lastUri) {
                // Example: the same URI at 1000 ms and then at 1150 ms gives 150 < 200, so the
                // second request is dropped.
                if (now - lastTime < minInterval) {
                    Log.w("ThrottleInterceptor", "request too fast, ignore, request:$request")
                    ThrottleState.lastUri = request.uri
                    chain.finish(RouterException(429, ErrorMessage.getErrorMessage(429)))
                    return
                }
            }
            ThrottleState.lastUri = request.uri
        }
        chain.proceed(candidate)
    }
}
