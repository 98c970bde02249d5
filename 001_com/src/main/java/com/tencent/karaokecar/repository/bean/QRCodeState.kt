/*
 * Carries stat, data and scan_source values alongside error_code and error_msg, all immutable.
 */
package com.tencent.karaokecar.repository.bean

data class QRCodeState(val stat: Int,
                       val data: String,
                       val scan_source: Int,
                       val error_code: Int,
                       val error_msg: String) {
}
