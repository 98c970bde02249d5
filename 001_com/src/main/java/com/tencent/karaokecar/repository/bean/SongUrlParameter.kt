/*
 * Groups per-song request options: integer quality and cover settings, boolean need_ flags, an
 * HTTPS switch and the song_id.
 */
package com.tencent.karaokecar.repository.bean

data class SongUrlParameter(
    val audio_quality:Int,
    val cover_mv_lyric:Int,
    val is_heart_chorus:Boolean,
    val mv_quality:Int,
    val need_backmv:Boolean,
    val need_lyric:Boolean,
    val need_multi_score_conf:Boolean,
    val need_note:Boolean,
    val need_section_conf:Boolean,
    val need_songinfo:Boolean,
    val song_id:String,
    val use_https:Boolean
)
