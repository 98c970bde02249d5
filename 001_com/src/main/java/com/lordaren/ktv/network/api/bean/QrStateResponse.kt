/*
 * Carries a QR state reply: status, data string, scan source and error details.
 */
package com.lordaren.ktv.network.api.bean

import androidx.annotation.Keep

@Keep
data class QrStateResponse(
    val stat: Int,
    val data: String,
    val scan_source: Int,
    val error_code: Int,
    val error_msg: String
)
