/*
 * Pairs an id and name with an isSelected flag that defaults to false and can be changed.
 */
package com.tencent.karaokecar.repository.bean

data class DescBg(
    val id: Int,
    val name: String,
    var isSelected: Boolean = false
)
