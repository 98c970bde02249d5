package com.tencent.karaokecar.repository.storage

import com.tencent.karaokecar.repository.bean.LePlayListControlString

internal suspend inline fun playlistControlTopSongInList(control: LePlayListControlString){
    // control supplies both the list entry value and the request uuid.
    SongListManager.topSongInlist(control.value, control.uuid)
}
