/*
 * Singer record whose fields are all read-only except total_num.
 */
package com.tencent.karaokecar.repository.bean

data class SingerInfo(
        val singer_id: String,
        val singer_name: String,
        val singer_cover: String,
        val block_mask: Int,
        val block_reason: String,
        @Transient var total_num: Int = 0
)
