/*
 * Hands both song records to SongListManager.addControlSong, running that call on the IO
 * dispatcher and suspending until it returns.
 */
package com.tencent.karaokecar.repository.storage

import com.tencent.karaokecar.repository.bean.LePlayListControlSong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend inline fun playlistControlSyncSongOnIo(syncSongInfo: LePlayListControlSong, control: LePlayListControlSong){
    withContext(Dispatchers.IO){
        SongListManager.addControlSong(syncSongInfo, control)
    }
}
