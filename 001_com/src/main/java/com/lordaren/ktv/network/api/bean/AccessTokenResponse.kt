/*
 * Carries an access-token reply: access and refresh tokens, lifetime, account ids, scope, and an
 * error code with message.
 */
package com.lordaren.ktv.network.api.bean

import androidx.annotation.Keep

@Keep
data class AccessTokenResponse(
    val access_token: String,
    val expires_in: Int,
    val refresh_token: String,
    val openid: String,
    val unionid: String,
    val scope: String,
    val orig_acnt_type: Int,
    val error_code: Int,
    val error_msg: String
)
