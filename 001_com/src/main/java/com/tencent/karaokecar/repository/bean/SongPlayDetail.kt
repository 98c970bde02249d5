package com.tencent.karaokecar.repository.bean

import com.squareup.moshi.Json

/**
 * 在线歌曲详情的实体类
 **/
data class SongPlayDetail(
    var status: Int = 1,
    val song_id:String?,//歌曲id
    val song_name:String?,//歌曲名称
    val album_img:String?,
    val audio_quality:Int,// 音质类型
    val singer_id:String?,//歌手id
    val singer_name:String?,//歌手名字
    val song_type:Int?,
    val play_count:Int?,//总点播次数
    val play_duration:Int?,//歌曲时长
    val has_mv:Boolean?,
    val has_hq:Boolean?,//有hq版本
    val has_ori_song:Boolean?,//是否有原唱
    val has_midi:Boolean?,//是否有midi
    val mv_has_lyric:Boolean?,//MV是否有歌词
    val cp_status:Int?,//cp状态
    val need_vip:Boolean?,//是否需要vip
    val qqmusic_id:Int?,//qq音乐id
    val language:Int?,//语言类型
    val has_lyric:Int?,
    val song_lyric_mask:Int?,
    var song_desc:String?,
    val acc_loudness:Float,// 伴奏响度
    val accom_audio_url:String,// 歌曲伴奏音频链接
    val backmv_ids:List<String>?,// 背景mv列表
    val backmv_type:Int,// 背景MV类型
    @Json(name="480_mv_size") val _480_mv_size:Int?,
    @Json(name="720_mv_size") val _720_mv_size:Int?,
    @Json(name="1080_mv_size") val _1080_mv_size:Int?,
    @Json(name="480_mv_cover_size") val _480_mv_cover_size:Int?,
    @Json(name="720_mv_cover_size") val _720_mv_cover_size:Int?,
    @Json(name="1080_mv_cover_size") val _1080_mv_cover_size:Int?,
    val mv_width:Int?,
    val mv_height:Int?,
    val mv_cover:String,// MV封面链接
    val mv_url:String,// mv链接
    val mv_file_size:Int,// MV文件大小
    val mv_quality:Int,// MV清晰度
    val ori_audio_url:String,
    val origin_loudness:Float,
    val tag_id_list:List<Int>?,
    val tagids:List<Int>?,
    val tips:String?,
    val lyric_content:MultiScoreNoteLyricContent?,
    val multi_score_content:MultiScoreNoteLyricContent?,
    val note_content:MultiScoreNoteLyricContent?,
    val section_content:MultiScoreNoteLyricContent?
)
