/*
 * Handles an accompaniment that cannot be played: it logs the error and shows a notice. It then
 * either removes the song from the playing list or clears the current song, and in both cases runs
 * `NoSongRunBlockingAction`.
 */
package com.tencent.karaokecar.fragment

import com.le.log.LLog
import com.tencent.karaokecar.R
import com.tencent.karaokecar.player.PriviNixPlayer
import com.tencent.karaokecar.player.PlayObject
import com.tencent.karaokecar.repository.bean.PlayError
import com.tencent.karaokecar.utils.LeToast
import kotlinx.coroutines.runBlocking

fun PriviNixMainFragmentE245.loadingSongNotAvailable(playObj: PlayObject) {
    LLog.e(PriviNixMainFragmentE245.TAG, "accompany is not available ${PlayError.NotAvailable.code}")
    LeToast.show(requireContext().getString(R.string.privinix_accompany_not_available))
    // With song info, the action runs as the delete callback; without it, the current song is
    // cleared and the action is invoked directly inside `runBlocking`.
    playObj.songInfo?.apply {
        vmSongList.deleteSongInPlayingList(song_id, NoSongRunBlockingAction(this@loadingSongNotAvailable))
        LLog.d(PriviNixMainFragmentE245.TAG, "del song and play next ")
    } ?: runBlocking {
        vmSongList.curPlayingSong.postValue(null)
        NoSongRunBlockingAction(this@loadingSongNotAvailable)()
    }
}
