/*
 * Error callback taking a message string and doing nothing with it.
 */
package com.tencent.karaokecar.viewmodel

private object IgnoreHotSingerError : (String) -> Unit {
    override fun invoke(message: String) {

    }

}
