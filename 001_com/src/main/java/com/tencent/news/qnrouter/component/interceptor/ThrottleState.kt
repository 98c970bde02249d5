/*
 * Holds the last URI and elapsed time that ThrottleInterceptor saw, shared across instances.
 */
package com.tencent.news.qnrouter.component.interceptor

import android.net.Uri

object ThrottleState {
    @JvmStatic
    var lastUri: Uri? = null

    @JvmStatic
    var lastRequestTime = 0L
}
