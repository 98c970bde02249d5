/*
 * Converts stored SongToPlay rows to sync song records, wraps them with uuid and code in a
 * LeResponsePlayinglist, serializes that through SongListManager's Moshi adapter and publishes the
 * JSON over MQTT.
 */
package com.tencent.karaokecar.repository.storage

import com.le.log.LLog
import com.tencent.karaokecar.repository.BeanUtils
import com.tencent.karaokecar.repository.bean.LeResponsePlayinglist
import com.tencent.karaokecar.repository.network.MqttManager
import com.tencent.karaokecar.repository.storage.entity.SongToPlay

internal suspend inline fun publishPlayingListJson(
    list: List<SongToPlay>,
    uuid: String,
    code: Int
) {
    val song2JsonAdapter = SongListManager.moshi.adapter(LeResponsePlayinglist::class.java)
    // map keeps the list order, and an empty list still yields a response whose songs list is
    // empty.
    val syncSongList  = ArrayList(list.map { BeanUtils.toSyncSongInfo(it) })
    val jsonString = song2JsonAdapter.toJson(
        LeResponsePlayinglist(
            uuid = uuid,
            code = code,
            songs = syncSongList
        )
    )
    LLog.d("SongListManager", "publishPlayingList $jsonString")
    MqttManager.publishPlayList(jsonString)
}
