/*
 * Runs once the MV width-to-height ratio is known and starts playback of the given object. The
 * ratio itself is only logged. Before playing, it posts the current song, if any, and asks for a
 * song list refresh. After playing, it shows the text switcher and publishes the song to MQTT and
 * the song list.
 */
package com.tencent.karaokecar.fragment

import android.view.View
import com.le.log.LLog
import com.tencent.karaokecar.player.PriviNixPlayer
import com.tencent.karaokecar.player.PlayObject
import com.tencent.karaokecar.repository.network.MqttManager
import com.tencent.karaokecar.viewmodel.SyncMessage

class PlaySongRatioAction(private val playObj: PlayObject, private val fragment: PriviNixMainFragmentE245) : (Float) -> Unit {
    override fun invoke(mvWHRatio: Float) {
        LLog.d(PriviNixMainFragmentE245.TAG, "mvWHRatio $mvWHRatio operateAddToTop ${playObj.song}")
        // Skipped when `songToPlay` is null, so the current song shown stays unchanged.
        playObj.songToPlay?.apply {
            fragment.vmSongList.curPlayingSong.postValue(this)
        }
        fragment.vmEvents.messages.postValue(SyncMessage.UpdateSongList(true))
        PriviNixPlayer.play(playObj)
        fragment.binding.textSwitcher.visibility = View.VISIBLE
        fragment.curSongToPlay?.apply { MqttManager.publishPlaySong(this) }
        fragment.vmPriviNix.publicshSongList()
    }

}
