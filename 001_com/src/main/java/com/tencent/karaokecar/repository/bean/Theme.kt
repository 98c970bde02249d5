/*
 * A serializable theme with its songs; every field, including the list, is nullable.
 */
package com.tencent.karaokecar.repository.bean

import java.io.Serializable

data class Theme(
    val theme_desc: String?,
    val theme_id: Int?,
    val theme_name: String?,
    val theme_pic: String?,
    val songs: List<SongInfo>?
) : Serializable
