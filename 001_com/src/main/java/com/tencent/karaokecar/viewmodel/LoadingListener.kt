/*
 * Hooks for a load: before it starts, then on success or failure.
 */
package com.tencent.karaokecar.viewmodel

interface LoadingListener {
    fun preLoading()
    fun onSuccess()
    fun onFail(error: Int, msg: String)
}
