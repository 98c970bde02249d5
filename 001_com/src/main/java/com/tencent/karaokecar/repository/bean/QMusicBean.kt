/*
 * Wraps a list of SongInfo values in a Serializable data class.
 */
package com.tencent.karaokecar.repository.bean

import java.io.Serializable

data class QMusicBean(
   val song_info_list : List<SongInfo>
): Serializable{
}
