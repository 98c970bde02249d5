/*
 * A single-method callback that receives one value of type T.
 */
package com.tencent.karaokecar.utils

fun interface CommonCallback<T> {
    fun onCall(t: T)
}
