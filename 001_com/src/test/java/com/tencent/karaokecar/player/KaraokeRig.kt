package com.tencent.karaokecar.player

import android.Manifest
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lordaren.ktv.audio.model.SongInfoObject
import com.lordaren.ktv.api.KtvSdkInfoProvider
import com.lordaren.ktv.app.AppConfig
import com.lordaren.ktv.network.ServerHost
import com.lordaren.ktv.network.core.SDKToken
import com.lordaren.ktv.player.AudioPreLoaderType
import com.lordaren.ktv.player.PlayerManager
import com.lordaren.ktv.player.preload.event.PlayPreLoaderEvent
import com.lordaren.ktv.storage.StorageManager
import com.tencent.karaokecar.base.SampleHostInfo
import com.tencent.mmkv.MMKV
import com.tencent.karaokecar.geely.UsbMicManagerE245
import com.tencent.karaokecar.service.UsbMic
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import kotlin.math.PI
import kotlin.math.pow
import kotlin.math.sin
import launch.SoundDevice
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowLooper
import privinix.support.audio.AudioDevicesManager
import privinix.support.player.KtvPlayerConfig
import stubserver.StubServer

/**
 * What a singing test stands on: the server replacement, a signed-in app with the player set up as
 * HostApp sets it up, and the car's sound device (SoundDevice, each track played at SPEED times real
 * time). Its singer at the mic sings the note due at the playback position (in tune, or a tritone
 * off), room noise between notes.
 */
class KaraokeRig {
    lateinit var server: StubServer
    @Volatile var notes: List<IntArray> = emptyList()
    @Volatile var singInTune = true
    @Volatile var micReads = 0
    private val device = SoundDevice(SPEED)
    /** How much of the song the speaker has played (ms). */
    val playedMs get() = device.playedMs()

    fun start() {
        server = StubServer.start(0)
        System.setProperty(ServerHost.PROPERTY, server.url())
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // what HostApp sets up for the player: storage, the SDK's host info, the player config
        MMKV.initialize(app)
        AppConfig.init(app)
        AppConfig.get().setHostInfo(SampleHostInfo()).setInfoProvider(KtvSdkInfoProvider())
        StorageManager.instance.init(app)
        KtvPlayerConfig.init(app)
        KtvPlayerConfig.getInstance().commit()
        signIn("U1001") // the server replacement's first user
        plugIn()
    }

    /** The car's sound device and its built-in mic with the rig's singer at it (no USB mic). */
    fun plugIn() {
        val app = RuntimeEnvironment.getApplication()
        // no USB mic left plugged by another test: the mic is the car's built-in one (AudioRecord)
        val usbMic = UsbMicManagerE245.getInstance()
        if (usbMic.inputDevice != null) {
            if (UsbMic.get().isPlugged) UsbMic.get().unplug(app)
            usbMic.checkDevice()
            await("no USB mic", 10_000) { usbMic.inputDevice == null }
        }
        device.install()
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int =
                sing(audioData, offsetInBytes, sizeInBytes)
        })
    }

    /**
     * Signs in as a tester would with the phone: a QR code is made, scanned for the user, and its
     * auth code exchanged for a session the app stores as its own.
     */
    private fun signIn(openid: String) {
        val qr = post("/oauth/v2/light_qr_code", JsonObject())
        check(server.scan(qr["qr_code"].asString, openid)) { "no user $openid" }
        val stat = post("/oauth/v2/light_qr_stat", JsonObject().apply {
            addProperty("code", qr["qr_code"].asString)
            addProperty("sig", qr["qr_sig"].asString)
        })
        val token = post("/oauth/v2/access_token", JsonObject().apply { addProperty("code", stat["data"].asString) })
        SDKToken.openId.set(token["openid"].asString)
        SDKToken.refreshToken.set(token["refresh_token"].asString)
        SDKToken.token.set(token["access_token"].asString)
        SDKToken.overTimeMs.set(System.currentTimeMillis() + token["expires_in"].asLong * 1000)
    }

    private fun post(path: String, body: JsonObject): JsonObject {
        val connection = URL(server.url() + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toString().toByteArray()) }
        // the answer is the envelope's data
        return connection.inputStream.use { JsonParser.parseString(it.readBytes().decodeToString()).asJsonObject["data"].asJsonObject }
    }

    /** Call once the test has stopped the player: waits for the mic to close, then takes the device away. */
    fun stop() {
        unplug()
        server.stop()
        System.clearProperty(ServerHost.PROPERTY)
    }

    /** Waits for the mic to close, then takes the device and the singer away. */
    fun unplug() {
        await("the mic closed", 10_000) { AudioDevicesManager.getInstance().currentAudioReceiver == null }
        device.remove()
        ShadowAudioRecord.clearSource()
    }

    /** Takes the notes the singer sings from a preloaded song. */
    fun learn(song: SongInfoObject) {
        notes = String(song.mNoteBytes).lines().filter { it.isNotBlank() && !it.startsWith("#") }
            .map { l -> l.trim().split(" ").map(String::toInt).toIntArray() }
    }

    /** Mono 16-bit at 44.1 kHz. */
    private fun sing(out: ByteArray, offset: Int, size: Int): Int {
        micReads++
        Thread.sleep(maxOf(1L, size / 2 * 1000L / MIC_RATE / SPEED))
        val now = playedMs
        val note = notes.firstOrNull { now >= it[0] && now < it[0] + it[1] }
        val hz = note?.let { 440.0 * 2.0.pow(((if (singInTune) it[2] else it[2] + 6) - 69) / 12.0) }
        for (i in 0 until size / 2) {
            val t = (now * MIC_RATE / 1000 + i).toDouble() / MIC_RATE
            val v = if (hz != null) (8000 * sin(2 * PI * hz * t)).toInt() else ((i * 7919) % 61) - 30
            out[offset + 2 * i] = v.toByte()
            out[offset + 2 * i + 1] = (v shr 8).toByte()
        }
        return size
    }

    /** Runs the main looper (its clock going along with real time) until done, or fails. */
    fun await(what: String, timeoutMs: Long = 60_000, failure: () -> Throwable? = { null }, done: () -> Boolean) {
        val until = System.currentTimeMillis() + timeoutMs
        var now = System.currentTimeMillis()
        while (!done()) {
            failure()?.let { throw AssertionError("$what: $it", it) }
            if (now > until) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
            val last = now
            now = System.currentTimeMillis()
            ShadowLooper.idleMainLooper(now - last, TimeUnit.MILLISECONDS) // the time that passed, on a slow machine too
        }
    }

    /** Runs the main looper for about ms of real time. */
    fun idle(ms: Long) {
        val until = System.currentTimeMillis() + ms
        await("idle") { System.currentTimeMillis() >= until }
    }

    /** Preloads a song as the singing screen does (TV loader); the Success or Failed event. */
    fun preload(mid: String): PlayPreLoaderEvent {
        var result: PlayPreLoaderEvent? = null
        PlayerManager.createPreLoader(AudioPreLoaderType.TV.audioSourceType)
            .preload(SongInfoObject.Builder().apply { setMid(mid) }.build(), false) { event ->
                if (event is PlayPreLoaderEvent.Success || event is PlayPreLoaderEvent.Failed) result = event
            }
        await("preload of $mid") { result != null }
        return result!!
    }

    companion object {
        const val SPEED = 4
        const val MIC_RATE = 44100
    }
}
