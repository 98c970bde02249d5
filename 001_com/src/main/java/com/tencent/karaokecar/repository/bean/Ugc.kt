/*
 * Holds one user recording as immutable fields covering the song, singer, user profile, score and
 * playback details.
 */
package com.tencent.karaokecar.repository.bean

data class Ugc(
        val content: String,
        val cover_img: String,
        val create_time: Int,
        val nick_name: String,
        val play_count: Int,
        val play_url: String?,
        val `private`: Int,
        val qc_ugc: Int,
        val rec_reason: String,
        val score: Int,
        val score_rank: Int,
        val segment_end: Int,
        val segment_start: Int,
        val share_url: String?,
        val singer_name: String,
        val song_id: String,
        val song_name: String,
        val ugc_id: String,
        val user_age: Int,
        val user_avatar: String,
        val user_gender: Int
)
