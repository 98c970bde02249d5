/*
 * Carries qr_code, expires_in and qr_sig values plus error_code and error_msg.
 */
package com.tencent.karaokecar.repository.bean

data class QRCode(val qr_code: String,
                  val expires_in: Int,
                  val qr_sig: String,
                  val error_code: Int, val error_msg: String)
