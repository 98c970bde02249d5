/*
 * Holds a QR code string with two signature strings and an integer expires_in.
 */
package com.tencent.karaokecar.repository.bean

data class MergerQrCode(val code: String, val cookie_sig: String, val expires_in: Int, val sig: String)
