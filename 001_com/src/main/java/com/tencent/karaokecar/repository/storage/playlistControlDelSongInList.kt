package com.tencent.karaokecar.repository.storage

import com.tencent.karaokecar.repository.bean.LePlayListControlString

internal suspend inline fun playlistControlDelSongInList(control: LePlayListControlString){
    // control supplies both the entry to delete and the request uuid.
    SongListManager.delSongInlist(control.value, control.uuid)
}
