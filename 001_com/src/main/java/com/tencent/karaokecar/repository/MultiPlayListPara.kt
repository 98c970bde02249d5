/*
 * Holds a playlist id, its type, a start index and a count.
 */
package com.tencent.karaokecar.repository

data class MultiPlayListPara(
        val playlist_id: String,
        val playlist_type: String,
        val index: Int,
        val nums: Int
)
