/*
 * Deletes a song by id from the stored play queue and publishes the playing list to uuid, sending
 * ListOverLoad when the delete result is negative.
 */
package com.tencent.karaokecar.repository.storage

import com.le.log.LLog
import com.tencent.karaokecar.repository.network.MqttResponseCode

internal suspend fun SongListManager.delSongInlist(songId: String, uuid: String) {
    var deleteResult = DBManager.repoSongToPlay.deleteBySongID(songId)
    LLog.d("SongListManager", "delSongInlist ret $deleteResult")

    publishPlayingList(uuid, if (deleteResult < 0) MqttResponseCode.ListOverLoad.code else MqttResponseCode.OK.code)
}
