/*
 * Adds the song held in syncSongInfo.value, replying to the uuid taken from control rather than
 * from syncSongInfo.
 */
package com.tencent.karaokecar.repository.storage

import com.tencent.karaokecar.repository.bean.LePlayListControlSong

internal suspend fun SongListManager.addControlSong(syncSongInfo: LePlayListControlSong, control: LePlayListControlSong) {
    addSong(syncSongInfo.value, control.uuid)
}
