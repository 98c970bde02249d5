package com.tencent.karaokecar.player

import com.lordaren.ktv.audio.model.SongInfoObject
import com.lordaren.ktv.player.AudioPreLoaderType
import com.lordaren.ktv.player.PlayerManager
import com.lordaren.ktv.player.preload.event.PlayPreLoaderEvent
import com.tencent.karaokecar.geely.UsbMicManagerE245
import com.tencent.karaokecar.service.UsbMic
import java.util.concurrent.TimeUnit
import kotlin.math.PI
import kotlin.math.pow
import kotlin.math.sin
import launch.BuiltInMic
import launch.SoundDevice
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import privinix.support.audio.AudioDevicesManager

/**
 * What SingJobsTest's singing stands on: the car's sound device (SoundDevice, each track played at SPEED times real
 * time) and its built-in mic (16-bit stereo, as the app opens it) with a singer at it who sings the note due at the
 * playback position, room noise between notes.
 */
class KaraokeRig {
    @Volatile var notes: List<IntArray> = emptyList()
    private val device = SoundDevice(SPEED)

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
        BuiltInMic.setSinger(::sing)
    }

    /** Waits for the mic to close, then takes the device and the singer away. */
    fun unplug() {
        await("the mic closed", 10_000) { AudioDevicesManager.getInstance().currentAudioReceiver == null }
        device.remove()
        BuiltInMic.setSinger(null)
    }

    /** Takes the notes the singer sings from a preloaded song. */
    fun learn(song: SongInfoObject) {
        notes = String(song.mNoteBytes).lines().filter { it.isNotBlank() && !it.startsWith("#") }
            .map { l -> l.trim().split(" ").map(String::toInt).toIntArray() }
    }

    private var sung = 0L

    /** Stereo 16-bit at 44.1 kHz, both channels alike. */
    private fun sing(out: ByteArray, offset: Int, size: Int): Int {
        Thread.sleep(maxOf(1L, size / 4 * 1000L / MIC_RATE / SPEED))
        val now = device.playedMs()
        val note = notes.firstOrNull { now >= it[0] && now < it[0] + it[1] }
        val hz = note?.let { 440.0 * 2.0.pow((it[2] - 69) / 12.0) }
        for (i in 0 until size / 4) {
            val t = sung++.toDouble() / MIC_RATE // the voice goes on from the last read
            val v = if (hz != null) (8000 * sin(2 * PI * hz * t)).toInt() else ((i * 7919) % 61) - 30
            for (c in 0..1) {
                out[offset + 4 * i + 2 * c] = v.toByte()
                out[offset + 4 * i + 2 * c + 1] = (v shr 8).toByte()
            }
        }
        return size
    }

    /** Runs the main looper (its clock going along with real time) until done, or fails. */
    fun await(what: String, timeoutMs: Long = 60_000, done: () -> Boolean) {
        val until = System.currentTimeMillis() + timeoutMs
        var now = System.currentTimeMillis()
        while (!done()) {
            if (now > until) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
            val last = now
            now = System.currentTimeMillis()
            ShadowLooper.idleMainLooper(now - last, TimeUnit.MILLISECONDS) // the time that passed, on a slow machine too
        }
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
