/*
 * Immutable set of five strings: comment, label, discount prompt, focus backgrounds.
 */
package com.tencent.karaokecar.repository.bean

data class BarDisplay(
    val bar_comment: String,
    val bar_label: String,
    val discount_prompt: String,
    val focus_bg_img: String,
    val unfocus_bg_img: String
)
