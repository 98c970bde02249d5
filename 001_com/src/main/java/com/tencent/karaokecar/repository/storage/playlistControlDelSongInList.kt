package com.tencent.karaokecar.repository.storage

import com.tencent.karaokecar.repository.bean.LePlayListControlString

internal suspend inline fun playlistControlDelSongInList(thisApply:LePlayListControlString){
    // thisApply supplies both the entry to delete and the request uuid.
    SongListManager.delSongInlist(thisApply.value, thisApply.uuid)
}
