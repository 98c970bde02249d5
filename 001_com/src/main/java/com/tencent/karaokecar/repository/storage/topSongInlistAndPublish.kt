/*
 * Calls repoSongToPlay.top for the song, then publishes the playing list under the uuid with a
 * code chosen by that call's result.
 */
package com.tencent.karaokecar.repository.storage

import com.le.log.LLog
import com.tencent.karaokecar.repository.network.MqttResponseCode

internal suspend inline fun topSongInlistAndPublish(songId: String, uuid: String) {
    val ret = DBManager.repoSongToPlay.top(songId)
    LLog.d("SongListManager", "topSongInlist repoSongToPlay.add ret $ret")
    // A negative result such as -1 sends ListOverLoad; zero or above sends OK.
    if (ret < 0) { //错误处理
        SongListManager.publishPlayingList(uuid, MqttResponseCode.ListOverLoad.code)
    } else {
        //正常处理
        SongListManager.publishPlayingList(uuid, MqttResponseCode.OK.code)
    }
}
