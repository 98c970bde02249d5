package com.tencent.karaokecar.repository.bean

/**
 * 播放控制指令
 */
data class PlayControlMsg(
    val name: String,
    val uuid: String
)
