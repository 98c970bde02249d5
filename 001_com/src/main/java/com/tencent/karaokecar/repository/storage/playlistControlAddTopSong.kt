package com.tencent.karaokecar.repository.storage

import com.tencent.karaokecar.repository.bean.LePlayListControlSong

internal suspend inline fun playlistControlAddTopSong(syncSongInfo: LePlayListControlSong, thisApply:LePlayListControlSong){
    // The song comes from syncSongInfo, but the request uuid comes from thisApply.
    SongListManager.addTopSong(syncSongInfo.value, thisApply.uuid)
}
