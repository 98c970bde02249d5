/*
 * Holds a QR-code reply and builds the link to show, joining the base page from ServerHost.of with
 * the signature and code as query parameters.
 */
package com.lordaren.ktv.network.api.bean

import androidx.annotation.Keep
import com.lordaren.ktv.app.AppConfig
import com.lordaren.ktv.network.ServerHost

@Keep
data class QrCodeResponse(
    val qr_code: String,
    val expires_in: Int,
    val qr_sig: String,
    val error_code: Int,
    val error_msg: String
) {
    val qrcode: String
        get() {
        val sb = StringBuilder()
        sb.apply {
            append(ServerHost.of("http://karaoke.example/m.html?"))
            append("sig=").append(qr_sig)
            append("&code=").append(qr_code)
            // Builds that are not release builds add exp=1, giving "...sig=S&code=C&exp=1".
            if (!AppConfig.getInstance().isRelease()) {
                append("&exp=1")
            }
        }
        return sb.toString()
    }
}
