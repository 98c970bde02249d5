/*
 * Holds five immutable string fields: file_id, paly_url, share_id, ugc_id and vid.
 */
package com.tencent.karaokecar.repository.bean

data class UploadResInfo(
        val file_id: String,
        val paly_url: String,
        val share_id: String,
        val ugc_id: String,
        val vid: String
)
