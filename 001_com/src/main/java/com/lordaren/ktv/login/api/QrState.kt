/*
 * Gives each QR login stage a numeric state; create turns a raw number back into its enum value.
 */
package com.lordaren.ktv.login.api

import androidx.annotation.Keep

/**
 * Qr状态变换
 */
enum class QrState(val state: Int) {
       /**
    * QR码已过期
    */
    PENDING(11),

    /**
     * QR码已扫码
     */
    PREPARE(12),

    /**
     * 已确认登录
     */
    CONFIRM(13),

    /**
     * 已经登录
     */
    FINISH(14),

    /**
     * 未定义状态
     */
    ILLEGAL(-1);
}

@Keep
fun create(state: Int): QrState {
    // Example: create(13) returns CONFIRM, while create(0) or any unlisted number returns ILLEGAL.
    return when (state) {
        11 -> QrState.PENDING
        12 -> QrState.PREPARE
        13 -> QrState.CONFIRM
        14 -> QrState.FINISH
        else -> QrState.ILLEGAL
    }
}
