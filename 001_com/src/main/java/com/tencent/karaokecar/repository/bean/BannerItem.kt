/*
 * Immutable record of one banner's ids, link, picture, type values and num.
 */
package com.tencent.karaokecar.repository.bean

data class BannerItem(
    val id: Int,
    val link_url: String,
    val num: Int,
    val oneid: String,
    val pic: String,
    val sub_type: Int,
    val twoid: String,
    val type: Int
)
