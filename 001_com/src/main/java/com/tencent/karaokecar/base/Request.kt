/*
 * Runs network requests in the view model's viewModelScope and hands each outcome to a success or
 * error callback. The request path refreshes the login token if needed, awaits a BaseResponeBean,
 * and accepts it only when code is 0 and data is present. On a failure whose message contains
 * "HTTP 401", it forces a token refresh and still reports the error. The requestTme path builds a
 * TmeCall, enqueues it, and relays its callbacks back into viewModelScope; login error codes call
 * loginDenied instead of error. The two top-level functions only forward to these extensions,
 * taking the view model as an argument.
 */
package com.tencent.karaokecar.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.le.log.LLog
import com.tencent.karaokecar.loginimpl.SimpleLoginManger
import com.tencent.karaokecar.repository.bean.BaseResponeBean
import com.tencent.karaokecar.viewmodel.checkLoginErrorCode
import com.tencent.karaokecar.viewmodel.checkUpdateAppToken
import com.lordaren.ktv.network.ResponseException
import com.lordaren.ktv.network.core.TmeCall
import com.lordaren.ktv.network.core.TmeCallback
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 请求并处理BaseResponeBean结果，HTTP 401时刷新登录令牌
 */
fun <T : Any> ViewModel.request(
    block: suspend () -> BaseResponeBean<T>,
    success: (T) -> Unit,
    error: (String) -> Unit = {}
) : Job {
    // The returned Job can be cancelled by the caller, and clearing the view model cancels
    // viewModelScope and this request with it.
    return viewModelScope.launch {
        // 检查登录状态
        runCatching {
            // A throw from the token check skips block entirely and goes to the outer onFailure.
            checkUpdateAppToken(forceToRefresh = false)
            block.invoke()
        }.onSuccess { httpResult ->
            kotlin.runCatching {
                val data = httpResult.data
                // A body with code 0 but null data still goes to error with msg.
                if (httpResult.code == 0 && data != null) {
                    success.invoke(data)
                } else {
                    error.invoke(httpResult.msg)
                }
            }.onFailure { throwable ->
                throwable.printStackTrace()
                // Exceptions thrown by the success callback end up here. A null message is
                // reported as the text "null".
                error.invoke(throwable.message.toString())
            }
        }.onFailure { throwable ->
            if (throwable is CancellationException) throw throwable
            // The check reads only the exception text. Any failure whose message contains "HTTP
            // 401" forces a refresh, and error is still called afterwards.
            if (throwable.message?.contains("HTTP 401") == true) {
                checkUpdateAppToken(forceToRefresh = true)
            }
            throwable.printStackTrace()
            error.invoke(throwable.message.toString())
        }
    }
}

/**
 * 通过TmeCall异步回调返回结果，不判断code
 */
fun <T : Any> ViewModel.requestTme(
    block: suspend () -> TmeCall<T>,
    success: (T) -> Unit,
    error: (String) -> Unit = {}
) : Job = viewModelScope.launch {
    // This only catches failures while building the call. Failures of the request itself arrive
    // later through onFail.
    kotlin.runCatching {
        block.invoke()
    }.onSuccess {
        kotlin.runCatching {
            // enqueue returns at once. Each callback launches a new coroutine in viewModelScope,
            // so success and error run on its main dispatcher, not on the caller's callback
            // thread.
            it.enqueue(object : TmeCallback<T>() {
                override fun onFail(tmeCall: TmeCall<*>?, cause: Throwable?) {
                    LLog.d("requestTme", "onFail:" + cause)
                    this@requestTme.viewModelScope.launch {
                        // When the code is a login error, only loginDenied runs and error is not
                        // called.
                        if (cause is ResponseException && checkLoginErrorCode(cause.code)) {
                            SimpleLoginManger.loginDenied()
                        } else {
                            // A null cause is reported as the text "null".
                            error.invoke("${cause?.message}")
                        }
                    }
                }

                override fun onSuccess(tmeCall: TmeCall<*>?, response: T) {
                    this@requestTme.viewModelScope.launch {
                        success.invoke(response)
                    }
                }
            })
        }.onFailure { throwable ->
            throwable.printStackTrace()
            error.invoke(throwable.message.toString())
        }
    }.onFailure { throwable ->
        throwable.printStackTrace()
        error.invoke(throwable.message.toString())
    }
}

/**
 * request() for a view model given as argument (requestHandle, successHandle, errorHandle).
 */
@JvmName("requestOf")
fun <T : Any> request(
    vm: ViewModel,
    requestHandle: suspend () -> BaseResponeBean<T>,
    successHandle: (T) -> Unit,
    errorHandle: (String) -> Unit = {}
): Job = vm.request(requestHandle, successHandle, errorHandle)

/**
 * requestTme() for a view model given as argument (requestHandle, successHandle, errorHandle).
 */
@JvmName("requestTmeOf")
fun <T : Any> requestTme(
    vm: ViewModel,
    requestHandle: suspend () -> TmeCall<T>,
    successHandle: (T) -> Unit,
    errorHandle: (String) -> Unit = {}
): Job = vm.requestTme(requestHandle, successHandle, errorHandle)
