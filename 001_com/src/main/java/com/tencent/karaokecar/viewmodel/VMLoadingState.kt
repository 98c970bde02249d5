/*
 * Integer loading-outcome codes (ok, no result, error), exposed to Java as static fields.
 */
package com.tencent.karaokecar.viewmodel

class VMLoadingState {
    companion object {
        @JvmField
        val LoadingOk = 0
        @JvmField
        val LoadingNoResult = 1
        @JvmField
        val LoadingError = 2
    }
}
