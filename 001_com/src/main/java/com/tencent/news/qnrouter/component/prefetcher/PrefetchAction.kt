/*
 * A no-argument action that, when invoked, passes the prefetch request's count and key to the
 * presenter's onError.
 */
package com.tencent.news.qnrouter.component.prefetcher

import com.tencent.news.qnrouter.component.ErrorCallback

internal class PrefetchAction(
        private val presenter: ErrorCallback<*>,
        private val prefetchRequest: PrefetchRequest<*>
) : () -> Unit {
    override fun invoke() {
        presenter.onError(prefetchRequest.count, prefetchRequest.key)
    }
}
