/*
 * Playing-list commands, each paired with a snake-case string held in str.
 */
package com.tencent.karaokecar.repository.network

// 播放列表控制
enum class PlayingListControl(val str: String) {
    Add("add_song"), Delete("del_song"), Top("top_song"), Random("random_song"),
    GetPlayList("get_playlist"), TopAdd("top_add_song")
}
