package com.lordaren.ktv.login.api

/**
 * Basic info of Login.
 */
data class LoginToken(
    val refreshToken: String,
    val openId: String,
    var overTimeMs:Long = 0,
    var token: String = ""
)
