/*
 * Carries an access_token and its expires_in value alongside error_code and error_msg.
 */
package com.tencent.karaokecar.repository.bean

data class ResponseRefreshToken(val access_token: String, val expires_in: Int, val error_code: Int, val error_msg: String)
