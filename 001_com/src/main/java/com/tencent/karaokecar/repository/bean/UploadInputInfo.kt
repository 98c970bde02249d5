/*
 * Carries the song ID and the score values for one recording upload.
 */
package com.tencent.karaokecar.repository.bean

data class UploadInputInfo(
        val songID: String,
        val score: Int,
        val score_rank: Int
)
