package com.tencent.karaokecar.jobs

import com.tencent.karaokecar.repository.network.MqttManager
import com.tencent.karaokecar.repository.storage.DBManager
import com.tencent.karaokecar.viewmodel.VMMine
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Ordering from the phone: its MQTT messages add, top and delete queue songs, and the queue goes back to it. */
class PhoneLinkJobsTest : AppJobTest() {

    private fun queue() = runBlocking { DBManager.repoSongToPlay.getAll()!!.map { it.songID } }

    /** The phone's message, then the list the car answers it with. */
    private fun phone(name: String, uuid: String, value: String): String {
        server.publish("U1001/v2/playlist_control", """{"name":"$name","uuid":"$uuid","value":$value}""")
        return await("the answer to $uuid") { server.lastMessage("U1001/v2/playlist")?.takeIf { it.contains("\"$uuid\"") } }
    }

    private fun song(id: String) =
        """{"singerName":"singer","songName":"song $id","hasMidi":true,"hasMv":false,"albumImg":"","songId":"$id","needVip":false}"""

    @Test
    fun phoneAddsTopsAndDeletesQueueSongs() {
        signIn()
        VMMine().connectMqtt()
        until("connected to the broker") { MqttManager.getIsConnected() }
        assertTrue(MqttManager.getPhoneLink()!!.endsWith("?id=U1001"))

        phone("add_song", "p1", song("M001"))
        phone("add_song", "p2", song("M002"))
        assertEquals(listOf("M001", "M002"), queue())
        phone("top_song", "p3", "\"M002\"")
        assertEquals(listOf("M002", "M001"), queue())
        val answer = phone("del_song", "p4", "\"M001\"")
        assertEquals(listOf("M002"), queue())
        assertTrue(answer.contains("\"songs\":[{") && answer.contains("\"songId\":\"M002\"") && !answer.contains("M001"))
    }
}
