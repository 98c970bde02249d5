package com.tencent.karaokecar.repository.storage

import com.tencent.karaokecar.repository.bean.LePlayListControlSong

internal suspend inline fun playlistControlAddTopSong(syncSongInfo: LePlayListControlSong, control: LePlayListControlSong){
    // The song comes from syncSongInfo, but the request uuid comes from control.
    SongListManager.addTopSong(syncSongInfo.value, control.uuid)
}
