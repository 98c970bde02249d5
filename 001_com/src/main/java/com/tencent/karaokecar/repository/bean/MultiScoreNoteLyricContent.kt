package com.tencent.karaokecar.repository.bean

/**
 * 游戏拆分内容
 * @param compress_type  压缩格式
 * @param content 拆分内容字符串
 * @param lyric_type 拆分类型
 * @param version 终端上报版本号
 * @param time 终端上报时间
 * @param code 返回码
 */
data class MultiScoreNoteLyricContent(
    val code: Int,
    val compress_type: Int,
    val content: String,
    val lyric_type: Int,
    val time: Int,
    val version: String
)
