package com.tencent.karaokecar.player

import android.Manifest
import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.tencent.karaokecar.R
import com.tencent.karaokecar.config.CommonConfig
import com.tencent.karaokecar.dialog.PriviNixScoreDialogE245
import com.tencent.karaokecar.geely.UsbMicManagerE245
import com.tencent.karaokecar.jobs.AppJobTest
import com.tencent.karaokecar.service.UsbMic
import com.tencent.karaokecar.utils.CommonUtils
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.pow
import launch.CarHosts
import launch.SoundDevice
import launch.Steps
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers

/**
 * The singing screen from the start, signed in, speakers at real time: a low voice in tune at the USB mic is scored
 * and saved as sung, kept out of the app's output (the loopback plays it); the screen's buttons pause and resume,
 * switch to the original and sing again; a VIP song is refused through the play-permission host.
 */
class SingingChainTest : AppJobTest() {
    private val app = RuntimeEnvironment.getApplication()
    private val speakers = SoundDevice(1)
    private lateinit var steps: Steps
    private lateinit var activity: Activity

    @Before
    fun signedIn() {
        // no tap made yet: each test's app starts the clock again
        ReflectionHelpers.setStaticField(CommonUtils::class.java, "lastClickTime", 0L)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO) // the user allows it at the start
        speakers.install()
        activity = startApp()
        steps = Steps(activity, File("target/singing-chain"))
        signIn()
    }

    @After
    fun speakersOff() {
        speakers.remove()
        if (UsbMic.get().isPlugged) UsbMic.get().unplug(app)
        CarHosts.startLoopback(true) // for the next app
    }

    companion object {
        /** The USB mic's loopback on ports no app in this process holds: each app opens its end as it is created. */
        @BeforeClass @JvmStatic
        fun loopbackOnFreePorts() = CarHosts.startLoopback(true)
    }

    private fun act(what: String) {
        activity = steps.perform(what)
    }

    /** Runs the app, its clock going with real time, until done (a song takes its length). */
    private fun runUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 90_000
        var now = System.currentTimeMillis()
        while (!done()) {
            if (now > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
            val last = now
            now = System.currentTimeMillis()
            ShadowLooper.idleMainLooper(now - last, TimeUnit.MILLISECONDS)
        }
    }

    private fun singing() = PriviNixPlayer.isPlaying() && activity.findViewById<View>(R.id.privinix_main_view)?.isShown == true

    /** Taps a button of the singing screen's control panel (shown first by a tap on the screen). */
    private fun control(id: String) {
        if (activity.findViewById<View>(R.id.control_panel)?.isShown != true) act("click:privinix_main_view")
        act("click:$id")
    }

    /** The frequency of the left channel of a 16-bit stereo WAV over 400 ms from ms, by its upward zero crossings. */
    private fun pitchAt(wav: ByteArray, ms: Int): Double {
        val pcm = ByteBuffer.wrap(wav, 44, wav.size - 44).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
        val from = ms * 441 / 10
        return (from + 1 until from + 17640).count { pcm[2 * (it - 1)] < 0 && pcm[2 * it] >= 0 } / 0.4
    }

    @Test
    fun aLowVoiceAtTheUsbMic_isScoredAndSavedAsSung_andLeftToTheLoopback() {
        // the speakers' loudest sample before the first note (the singer already singing)
        var intro = -1
        val listener = ShadowAudioTrack.OnAudioDataWrittenListener { _, data, _ ->
            if (PriviNixPlayer.getCurrentTime() in 200..1500) {
                val pcm = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
                intro = maxOf(intro, (0 until pcm.limit()).maxOfOrNull { abs(pcm[it].toInt()) } ?: 0)
            }
        }
        ShadowAudioTrack.addAudioDataListener(listener)
        try {
            act("mic:plug")
            runUntil("the USB mic's sound card") { UsbMicManagerE245.getInstance().let { it.inputDevice != null && it.outputDevice != null } }
            // and the loopback's answer (it may come late here: its link made again)
            runUntil("the USB mic on") { ReflectionHelpers.getField(UsbMicManagerE245.getInstance(), "inputIsOpen") }
            act("click:play_btn;mic:sing") // Blue Morning
            runUntil("singing") { singing() }
            val notes = String(PriviNixPlayer.curPlayObj!!.song.mNoteBytes).lines().filter { it.isNotBlank() && !it.startsWith("#") }
            if (!CommonConfig.isShowMidiView) control("iv_score")
            var score: PriviNixScoreDialogE245? = null
            runUntil("the score dialog") { fragments((activity as FragmentActivity).supportFragmentManager).filterIsInstance<PriviNixScoreDialogE245>().firstOrNull()?.also { score = it } != null }
            val level = score!!.binding.tvScore.text.toString()
            assertTrue("a low voice sung in tune: level $level", level in listOf("B", "A", "S", "SS", "SSS")) // C: not heard
            assertTrue("the app's own output before the first note: peak $intro", intro in 0..200)

            // the voice saved beside the accompaniment: as long, and at the pitch sung (its third note, low)
            val mic = File(score!!.micPath).readBytes()
            assertEquals("seconds of voice saved", File(score!!.accomPath).length() / 176400.0, mic.size / 176400.0, 0.3)
            val note = notes[2].split(" ").map(String::toInt)
            val sung = 440 * 2.0.pow((40 + (note[2] - 40) % 12 - 69) / 12.0)
            assertEquals(sung, pitchAt(mic, note[0] + 250), sung * 0.03)
        } finally {
            ShadowAudioTrack.removeAudioDataListener(listener)
        }
    }

    @Test
    fun theSingingScreensButtons_pauseAndResumeAtRealTime_switchToTheOriginal_andSingAgain() {
        act("click:play_btn")
        runUntil("singing") { singing() && speakers.playedMs() > 3000 }
        control("ctrl_play_pause_ib")
        runUntil("paused") { !PriviNixPlayer.isPlaying() }
        val pausedAt = speakers.playedMs()
        act("wait:3")
        assertTrue("the speakers stopped: $pausedAt -> ${speakers.playedMs()}", speakers.playedMs() - pausedAt < 500)
        val resumed = System.currentTimeMillis()
        control("ctrl_play_pause_ib")
        runUntil("playing again") { PriviNixPlayer.isPlaying() }
        act("wait:2")
        val played = speakers.playedMs() - pausedAt
        val since = System.currentTimeMillis() - resumed
        assertTrue("$played ms played in the $since ms since resuming", played in 1000..since + 500) // not the paused time at once

        control("iv_accompany")
        runUntil("the original track") { PriviNixPlayer.isOriginalType() }
        val before = PriviNixPlayer.getCurrentTime()
        control("ctrl_img_sing_again_iv")
        runUntil("sung again from the start (from $before ms)") { PriviNixPlayer.getCurrentTime() in 1..(before - 2000) }
    }

    @Test
    fun aVipSong_isRefusedThroughThePlayPermissionHost_withTheMemberCentre() {
        act("open:autokaraoke://com.tencent.karaokecar/qmusic?qmid=Q004") // 远方, for members
        shown(activity, R.id.wechatpay) // the member centre, to pay for it
        act("wait:3")
        assertEquals("nothing reached the speakers", 0L, speakers.playedMs())
        assertTrue(PriviNixPlayer.curPlayObj?.song?.mid != "M004")
    }
}
