package com.lordaren.ktv.login.api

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
