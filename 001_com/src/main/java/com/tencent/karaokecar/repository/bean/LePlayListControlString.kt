/*
 * Pairs a name and uuid with a plain string value.
 */
package com.tencent.karaokecar.repository.bean

data class LePlayListControlString(
    val name: String,
    val uuid: String,
    val value: String
)
