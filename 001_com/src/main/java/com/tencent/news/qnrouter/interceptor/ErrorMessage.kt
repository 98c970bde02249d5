/*
 * Maps numeric status codes to short English messages; any code outside the nine listed, including
 * negatives, yields "unknown error".
 */
package com.tencent.news.qnrouter.interceptor

import kotlin.jvm.JvmStatic

object ErrorMessage {

    @JvmStatic
    fun getErrorMessage(code: Int): String = when (code) {
        200 -> "success"
        800 -> "no internet"
        400 -> "params error"
        500 -> "server response error"
        302 -> "redirect"
        700 -> "cancel"
        403 -> "forbidden"
        429 -> "too many request"
        404 -> "not found"
        else -> "unknown error"
    }
}
