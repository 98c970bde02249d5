/*
 * Groups themes under a class id and name, and is Serializable so it can go through Java
 * serialization.
 */
package com.tencent.karaokecar.repository.bean

import java.io.Serializable

data class ItemClassList(
    val class_id: Int,
    val class_name: String,
    val themes: List<Theme>
) : Serializable
