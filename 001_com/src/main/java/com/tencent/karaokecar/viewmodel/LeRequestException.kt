/*
 * Lists request error kinds, each with a code, a message and a subCode; only ServerError has a
 * nonzero subCode.
 */
package com.tencent.karaokecar.viewmodel

enum class LeRequestException(val code: Int, val msg: String, val subCode: Int) {
    UnKnown(-999, "未知错误", 0),
    RequestFail(-888, "请求失败", 0),
    NullPtr(-777, "返回结果为空", 0),
    PermissionDenied(40004, "账号在其他地方登录", 0),
    LackAuthentication(40001, "缺少认证信息", 0),
    AuthenticationFail(40002, "认证失败，可能是token错误或者过期", 0),
    LostBill(40003, "票据信息缺失", 0),
    ServerError(50002, "服务器内部错误", -16931),
}
