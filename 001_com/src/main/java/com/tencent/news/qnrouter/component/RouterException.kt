package com.tencent.news.qnrouter.component

/**
 * 路由异常。
 * 在异常里面包含错误码和错误信息供外部使用。
 */
class RouterException(
        /**
         * 异常类型
         */
        var code: Int,
        /**
         * 信息
         */
        var msg: String?,
        cause: Throwable? = null
) : Exception(msg, cause)
