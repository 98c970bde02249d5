/*
 * Carries a refreshed access token, its lifetime, and an error code and message.
 */
package com.lordaren.ktv.network.api.bean

import androidx.annotation.Keep

@Keep
data class RefreshTokenResponse(
    val access_token: String,
    val expires_in: Int,
    val error_code: Int,
    val error_msg: String
)
