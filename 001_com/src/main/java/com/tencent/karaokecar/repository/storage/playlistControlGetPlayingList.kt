package com.tencent.karaokecar.repository.storage

import com.tencent.karaokecar.repository.bean.LePlayListControlPre

internal suspend inline fun playlistControlGetPlayingList(control: LePlayListControlPre){
    // Only control's uuid is passed on; no other field is read.
    SongListManager.getPlayingList(control.uuid)
}
