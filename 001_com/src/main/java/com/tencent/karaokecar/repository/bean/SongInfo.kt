/*
 * Holds one song's record as parsed from JSON by Moshi, and can be passed around through Java
 * serialization. The @Json annotations map keys that begin with a digit, which a Kotlin identifier
 * cannot, onto the underscore-prefixed properties.
 */
package com.tencent.karaokecar.repository.bean

import com.squareup.moshi.Json

import java.io.Serializable

data class SongInfo(
    var status: Int = 1,
    val song_id: String,
    val song_name: String,
    val album_img: String,
    val singer_id: String,
    val singer_name: String,
    val song_type: Int,
    val  play_count:  Int,
    val  play_duration:  Int,
    val  has_mv:  Boolean,
    val  has_hq:  Boolean,
    val  has_ori_song:  Boolean,
    val  has_midi:  Boolean,
    val  mv_has_lyric:  Boolean,
    val  cp_status:  Int,
    val  need_vip: Boolean,
    val  qqmusic_id:  Int,
    val  language:  Int,
    val  has_lyric:  Int,
    val  song_lyric_mask:  Int,
    var  song_desc:  String,
    @Json(name = "480_mv_size")
    val  _480_mv_size:  Int?,
    @Json(name = "720_mv_size")
    val  _720_mv_size:  Int?,
    @Json(name = "1080_mv_size")
    val  _1080_mv_size:  Int?,
    @Json(name = "480_mv_cover_size")
    val  _480_mv_cover_size:  Int?,
    @Json(name = "720_mv_cover_size")
    val  _720_mv_cover_size:  Int?,
    @Json(name = "1080_mv_cover_size")
    val  _1080_mv_cover_size:  Int?,
    val  mv_width: Int?,
    val  mv_height: Int?,
    val  mv_cover: String?,
    val  tag_id_list: List<Int>?,
    @Transient
    var listState:ListState = ListState.NotInList,
    @Transient
    var isChecked: Boolean = false
    ): Serializable
