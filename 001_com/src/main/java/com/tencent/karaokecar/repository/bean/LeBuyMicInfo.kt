/*
 * Wraps a single url string.
 */
package com.tencent.karaokecar.repository.bean

data class LeBuyMicInfo(
    val url: String
)
