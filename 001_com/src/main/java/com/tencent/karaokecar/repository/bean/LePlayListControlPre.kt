/*
 * Pairs a name with a uuid and has no value field.
 */
package com.tencent.karaokecar.repository.bean

data class LePlayListControlPre(
    val name: String,
    val uuid: String
)
