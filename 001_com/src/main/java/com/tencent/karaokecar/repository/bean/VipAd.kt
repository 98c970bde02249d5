/*
 * Immutable ad entry with distinct focused and unfocused image strings.
 */
package com.tencent.karaokecar.repository.bean

data class VipAd (
        val ad_id: Int,
        val focus_img: String,
        val unfocus_img: String,
        val type: Int
)
