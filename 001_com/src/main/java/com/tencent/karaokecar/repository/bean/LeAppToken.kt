/*
 * Wraps a single app_token string.
 */
package com.tencent.karaokecar.repository.bean

data class LeAppToken(
    val app_token: String
)
