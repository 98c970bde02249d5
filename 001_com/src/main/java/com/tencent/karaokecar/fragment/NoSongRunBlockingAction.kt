package com.tencent.karaokecar.fragment

import com.le.log.LLog
import kotlinx.coroutines.runBlocking

/**
 * Runs once a song that cannot be sung was taken out of the queue: the first queued song is sung
 * next, and with none left the singing screen is hidden.
 */
internal class NoSongRunBlockingAction(private val fragment: PriviNixMainFragmentE245) : () -> Unit {
    override fun invoke() {
        fragment.vmSongList.songs.value?.firstOrNull()?.let { fragment.startSong(it) } ?: runBlocking {
            LLog.e(PriviNixMainFragmentE245.TAG, "歌曲列表为空")
            fragment.showPriviNix(false, true)
        }
    }
}
