/*
 * Playback commands, each paired with a lowercase string in str.
 */
package com.tencent.karaokecar.repository.network

/**
 * 播放控制
 */
enum class PlayControl(val str: String) {
    Replay("replay"), Pause("pause"), Next("next"), GetState("get_state"), Play("play")
}
