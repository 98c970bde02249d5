/*
 * Pairs negative error codes with user-facing messages.
 */
package com.tencent.karaokecar.repository.storage

enum class ErrorMsg(val code: Long, val msg: String) {
    SizeLimit(-1, "已达到最大歌曲数量"),
    NotExiste(-2, "伴奏不存在播放列表中"),
    DBException(-3, "DB出常异常")
}
