/*
 * Builds a JSON object string for a SongToPlay by hand, escaping its text fields; the extension
 * and the top-level function produce the same string.
 */
package com.tencent.karaokecar.repository.bean

import com.tencent.karaokecar.repository.storage.entity.SongToPlay

// Escapes backslashes and quotes so text values stay inside their JSON string
private fun escapeJson(value: Any?): String =
    value.toString().replace("\\", "\\\\").replace("\"", "\\\"")

/**
 * The extension compiles to the same static toJson(SongToPlay) signature as the function below, so
 * this distinct JVM name avoids the clash.
 */
@JvmName("songToJson")
fun SongToPlay.toJson(): String = toJson(this)

/**
 * Example: songName Hi"x is written as "songName": "Hi\"x", and a null text field becomes the
 * quoted text null.
 */
fun toJson(bean: SongToPlay): String {

    var param = ""
    param += """{"singerName": """"
    param += escapeJson(bean.singerName)
    param += """",  "songName": """"
    param += escapeJson(bean.songName)
    // hasMidi and hasMV are appended without quotes, so each goes in as its raw toString value.
    param += """",  "hasMidi": """
    param += bean.hasMidi
    param += """,  "hasMv": """
    param += bean.hasMV
    param += """,  "albumImg": """"
    param += escapeJson(bean.albumImg)
    param += """",  "songId": """"
    param += escapeJson(bean.songID)
    param += """"}"""

    return param
}
