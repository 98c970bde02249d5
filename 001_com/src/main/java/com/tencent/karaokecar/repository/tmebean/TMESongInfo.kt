/*
 * Holds one song record whose property names match its JSON keys, so Gson can fill it directly.
 * Only the MV size keys need SerializedName, because they begin with a digit and cannot be Kotlin
 * names.
 */
package com.tencent.karaokecar.repository.tmebean

import com.google.gson.annotations.SerializedName

/**
 * The MV sizes, dimensions, cover and tag list are nullable and can stay null when their key is
 * absent. Status and song_desc are var, so they can change after parsing.
 */
data class TMESongInfo(
    var status: Int = 1,
    val song_id: String,
    val song_name: String,
    val album_img: String,
    val singer_id: String,
    val singer_name: String,
    val song_type: Int,
    val play_count: Int,
    val play_duration: Int,
    val has_mv: Boolean,
    val has_hq: Boolean,
    val has_ori_song: Boolean,
    val has_midi: Boolean,
    val mv_has_lyric: Boolean,
    val cp_status: Int,
    val need_vip: Boolean,
    val qqmusic_id: Int,
    val language: Int,
    val has_lyric: Int,
    val song_lyric_mask: Int,
    var song_desc: String,

    @SerializedName("480_mv_size") val _480_mv_size: Int?,
    @SerializedName("720_mv_size") val _720_mv_size: Int?,
    @SerializedName("1080_mv_size") val _1080_mv_size: Int?,
    @SerializedName("480_mv_cover_size") val _480_mv_cover_size: Int?,
    @SerializedName("720_mv_cover_size") val _720_mv_cover_size: Int?,
    @SerializedName("1080_mv_cover_size") val _1080_mv_cover_size: Int?,

    val mv_width: Int?,
    val mv_height: Int?,
    val mv_cover: String?,
    val tag_id_list: List<Int>?
)
