package com.tencent.karaokecar.repository.storage

import com.tencent.karaokecar.repository.bean.LePlayListControlString

internal suspend inline fun playlistControlTopSongInList(thisApply:LePlayListControlString){
    // thisApply supplies both the list entry value and the request uuid.
    SongListManager.topSongInlist(thisApply.value, thisApply.uuid)
}
