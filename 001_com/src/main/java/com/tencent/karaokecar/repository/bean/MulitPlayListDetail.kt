/*
 * Holds five descriptive strings for a play list: title, subtitle, description and two images.
 */
package com.tencent.karaokecar.repository.bean

data class MulitPlayListDetail(val desc: String, val long_img: String, val square_img: String, val sub_title: String, val title: String)
