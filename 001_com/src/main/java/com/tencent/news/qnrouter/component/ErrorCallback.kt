package com.tencent.news.qnrouter.component

/**
 * 跳转失败回调
 */
interface ErrorCallback<T> {
    /**
     * 跳转失败回调
     * [code]  - 错误码
     * [msg]   - 错误信息
     */
    fun onError(code: Int, msg: String?)
}
