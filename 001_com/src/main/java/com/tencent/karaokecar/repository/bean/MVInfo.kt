/*
 * Holds one MV record as five strings: cover, mid, name, singer name and song id.
 */
package com.tencent.karaokecar.repository.bean

data class MVInfo(val mv_cover: String, val mv_mid: String, val mv_name: String, val mv_singer_name: String, val song_id: String)
