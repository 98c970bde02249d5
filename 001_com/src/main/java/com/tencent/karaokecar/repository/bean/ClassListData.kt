/*
 * Immutable wrapper around a list of ItemClassList entries under class_list.
 */
package com.tencent.karaokecar.repository.bean

data class ClassListData(
    val class_list: List<ItemClassList>
)
