/*
 * Delivers a request's outcome: the data on success, or a code and message on failure.
 */
package com.tencent.karaokecar.viewmodel

interface LeRequestCallback<T> {

    fun onSuccess(data: T)

    fun onFail(errorCode: Int, msg: String)

}
