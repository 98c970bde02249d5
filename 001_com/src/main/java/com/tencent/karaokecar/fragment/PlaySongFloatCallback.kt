/*
 * Takes a Float that is only logged and starts a song in a fixed order: post
 * SyncMessage.UpdateSongList(true) to the fragment's vmEvents, drop the song's note bytes when the
 * MIDI view is hidden, play the object, show the text switcher, then publish a play state over
 * MQTT.
 */
package com.tencent.karaokecar.fragment

import android.view.View
import com.le.log.LLog
import com.tencent.karaokecar.player.PriviNixPlayer
import com.tencent.karaokecar.player.PlayObject
import com.tencent.karaokecar.repository.bean.toJson
import com.tencent.karaokecar.repository.network.MqttManager
import com.tencent.karaokecar.repository.network.PlayState
import com.tencent.karaokecar.viewmodel.SyncMessage

private class PlaySongFloatCallback(
    private val playObj: PlayObject,
    private val fragment: PriviNixMainFragment
) : (Float) -> Unit {
    override fun invoke(mvWHRatio: Float) {
        LLog.d(PriviNixMainFragment.TAG, "mvWHRatio $mvWHRatio operateAddToTop ${playObj.song}")
        fragment.vmEvents.messages.postValue(
            SyncMessage.UpdateSongList(
                true
            )
        )
        val isShowMidi = fragment.isShowMidi()
        // Without the MIDI view the note data is not needed for playback
        if (!isShowMidi) {
            // The null is written into playObj.song itself before play is called, so the player
            // and any other holder of that song see it without note data.
            playObj.song.mNoteBytes = null
        }
        PriviNixPlayer.play(playObj)
        fragment.binding.textSwitcher.visibility = View.VISIBLE
        // The state message goes out only when curSongToPlay is non-null, and its song field is
        // the JSON of that song, which need not be playObj's song.
        fragment.curSongToPlay?.let { song ->
            MqttManager.publishStateControl(
                """{"state":${PlayState.Play.state},"song":${song.toJson()}}""",
                2
            )
        }
    }

}
