/*
 * A Request that carries a mutable count and an optional key.
 */
package com.tencent.news.qnrouter.component.prefetcher

import com.tencent.news.qnrouter.data.Request

abstract class PrefetchRequest<T> : Request<T>() {
    @JvmField
    var count = 0
    @JvmField
    var key: String? = null
}
