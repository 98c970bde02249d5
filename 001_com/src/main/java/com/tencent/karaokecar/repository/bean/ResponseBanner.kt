/*
 * Pairs code, sub_code and msg with BannerData, plus a Long error_code.
 */
package com.tencent.karaokecar.repository.bean

data class ResponseBanner(val code: Int, val sub_code: Int, val msg: String, val data: BannerData, val error_code: Long, val error_msg: String)
