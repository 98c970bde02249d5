/*
 * Builds a SongToPlay from the synced song info, inserts it at the top of the stored play queue
 * through repoSongToPlay.addTop, then publishes the playing list to uuid with a status code
 * derived from the add result.
 */
package com.tencent.karaokecar.repository.storage

import com.le.log.LLog
import com.tencent.karaokecar.repository.bean.SyncSongInfo
import com.tencent.karaokecar.repository.network.MqttResponseCode
import com.tencent.karaokecar.repository.storage.entity.SongToPlay

internal suspend fun SongListManager.addTopSong(bean: SyncSongInfo, uuid: String) {
    // needVip falls back to false when the synced value is null, while the fourth argument is an
    // empty string and the last two are zero.
    val song =
        SongToPlay(
            bean.songId,
            bean.songName,
            bean.albumImg,
            "",
            bean.singerName,
            bean.hasMv,
            bean.hasMidi,
            bean.needVip ?: false,
            0,
            0
        )

    var addResult = DBManager.repoSongToPlay.addTop(song)
    LLog.d("SongListManager", "SongInfo repoSongToPlay.add ret $addResult")

    // A negative result means the song could not be added because the list is full
    publishPlayingList(uuid, if (addResult < 0) MqttResponseCode.ListOverLoad.code else MqttResponseCode.OK.code)
}
