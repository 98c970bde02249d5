/*
 * Contract for launching a routed component, with every result or failure sent to an
 * AsyncCallback. startWithChainCallback wraps a chain callback and forwards success and error to
 * it.
 */
package com.tencent.news.qnrouter.component.starter

import android.content.Intent
import com.tencent.news.callback.AsyncCallback
import com.tencent.news.qnrouter.component.RouteComponent
import com.tencent.news.qnrouter.component.request.ComponentRequest

interface Starter {
    /**
     * The component is null when no route target was found; each implementation decides how to
     * handle that.
     */
    fun start(request: ComponentRequest, component: RouteComponent?, callback: AsyncCallback<Intent?>)

    /** start() for a chain's callback (what the dispatch step holds). */
    fun startWithChainCallback(request: ComponentRequest, component: RouteComponent?, callback: com.tencent.news.chain.AsyncCallback<Intent?>) {
        start(request, component, object : AsyncCallback<Intent?> {
            override fun onSuccess(obj: Intent?) = callback.onSuccess(obj)

            override fun onError(e: Throwable?) = callback.onError(e)
        })
    }
}
