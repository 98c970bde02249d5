/*
 * Adapts an async callback to a chain: success finishes the chain with the Intent, and an error
 * fails it.
 */
package com.tencent.news.qnrouter.component.interceptor

import android.content.Intent
import com.tencent.news.chain.AsyncCallback
import com.tencent.news.chain.Chain

class ChainCallback(private val chain: Chain<Intent>) :
        AsyncCallback<Intent?> {
    override fun onSuccess(obj: Intent?) {
        chain.finish(obj)
    }

    override fun onError(e: Throwable) {
        chain.fail(e)
    }
}
