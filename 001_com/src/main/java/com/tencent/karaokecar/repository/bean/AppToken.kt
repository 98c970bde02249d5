/*
 * Immutable holder for access and refresh tokens, a Long expiry and error fields.
 */
package com.tencent.karaokecar.repository.bean

data class AppToken(

    val access_token: String,
    val expires_in: Long,
    val refresh_token: String,
    val error_code: Int,
    val error_msg: String
)
