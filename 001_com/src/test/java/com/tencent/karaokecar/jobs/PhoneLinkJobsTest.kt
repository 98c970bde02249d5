package com.tencent.karaokecar.jobs

import android.Manifest
import com.jallatec.eas.sdk.CarHost
import com.tencent.karaokecar.repository.network.MqttManager
import com.tencent.karaokecar.repository.storage.DBManager
import com.tencent.karaokecar.repository.storage.SongListManager
import kotlinx.coroutines.runBlocking
import launch.CarHosts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The phone link from the start: once signed in, the car is on the broker; the phone's messages add, top
 * and delete queue songs (the queue goes back to it) and start the song.
 */
class PhoneLinkJobsTest : AppJobTest() {

    private fun queue() = runBlocking { DBManager.repoSongToPlay.getAll()!!.map { it.songID } }

    /** The phone's list message, then the list the car answers it with (sent again until answered). */
    private fun phone(name: String, uuid: String, value: String): String {
        var answer: String? = null
        var tries = 0
        CarHosts.runUntil {
            if (tries++ % 50 == 0) server.publish("U1001/v2/playlist_control", """{"name":"$name","uuid":"$uuid","value":$value}""")
            answer = server.lastMessage("U1001/v2/playlist")?.takeIf { it.contains("\"$uuid\"") }
            answer != null
        }
        return answer!!
    }

    private fun song(id: String) =
        """{"singerName":"singer","songName":"song $id","hasMidi":true,"hasMv":false,"albumImg":"","songId":"$id","needVip":false}"""

    @Test
    fun phoneAddsTopsAndDeletesQueueSongs_andStartsTheSong() {
        val app = RuntimeEnvironment.getApplication()
        CarHosts.startMain(app)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO) // the user allows the mic at the start
        signIn()
        CarHosts.runUntil { MqttManager.getIsConnected() } // MainActivity connects once signed in
        assertTrue(MqttManager.getPhoneLink()!!.endsWith("?id=U1001"))
        phone("get_playlist", "p0", "\"\"") // the car listens

        phone("add_song", "p1", song("M011"))
        phone("add_song", "p2", song("M012"))
        assertEquals(listOf("M011", "M012"), queue())
        phone("top_song", "p3", "\"M012\"")
        assertEquals(listOf("M012", "M011"), queue())
        val answer = phone("del_song", "p4", "\"M011\"")
        assertEquals(listOf("M012"), queue())
        assertTrue(answer.contains("\"songs\":[{") && answer.contains("\"songId\":\"M012\"") && !answer.contains("M011"))

        server.publish("U1001/v2/play_control", """{"name":"play","uuid":"p5"}""")
        CarHosts.runUntil { CarHost.getPlaybackInfo()?.title == "雨后彩虹" } // the song starts: its name on the car screen
        CarHosts.runUntil { SongListManager.curSongToPlay == null } // it plays to its end
        val end = System.currentTimeMillis()
        CarHosts.runUntil { System.currentTimeMillis() - end > 2000 }
        // the car keeps the list (V2): it sends itself no list control, which it would reject (no uuid)
        assertTrue(server.lastMessage("U1001/v2/playlist_control")!!.contains("\"p4\""))
    }
}
