package com.tencent.karaokecar.repository.bean

/**
 * @className BaseResponeBean
 *
 */
data class BaseResponeBean<T>(
    val code: Int,
    val sub_code: Int,
    val msg: String,
    val error_code: Int?,
    val error_msg: String?,
    var data: T?
)
