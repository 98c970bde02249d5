package com.tencent.karaokecar.jobs

import android.Manifest
import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.webkit.WebView
import android.widget.SeekBar
import com.tencent.karaokecar.R
import com.tencent.karaokecar.config.CommonConfig
import com.tencent.karaokecar.device.LeKaraokeManager
import com.tencent.karaokecar.geely.UsbMicManagerE245
import com.tencent.karaokecar.player.PriviNixPlayer
import com.tencent.karaokecar.service.UsbMic
import com.tencent.karaokecar.utils.CommonUtils
import launch.SoundDevice
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

/** The singing screen's dialogs and the agreement, from the start: each window holds its controls, and they set what they show. */
class SingDialogsJobsTest : AppJobTest() {
    private val speakers = SoundDevice(1).install() // the song plays at real time while the dialogs are used

    @After
    fun stopSinging() {
        PriviNixPlayer.stop()
        speakers.remove()
    }

    /** The view with that id in the newest dialog holding one, once laid out whole within the dialog's window. */
    private fun inDialog(id: Int): View {
        val seen = Rect()
        return await("#" + RuntimeEnvironment.getApplication().resources.getResourceEntryName(id) + " within its dialog's window") {
            ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }?.findViewById<View>(id)
                ?.takeIf { it.isShown && it.width > 0 && it.getGlobalVisibleRect(seen) && seen.width() == it.width && seen.height() == it.height }
        }
    }

    private fun openFromControlPanel(main: Activity, id: Int) {
        click(main, R.id.privinix_main_view)
        click(main, id)
    }

    @Test
    fun theSingingScreensDialogsShowTheirControls_andTheAccompanimentBarSetsTheVolume() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // no tap made yet: each test's app starts the clock again
        ReflectionHelpers.setStaticField(CommonUtils::class.java, "lastClickTime", 0L)
        val main = startApp()
        UsbMic.get().unplug(main) // no USB mic (the car's devices outlive each test's app): the app offers one
        UsbMicManagerE245.getInstance().checkDevice()
        until("no USB mic") { !LeKaraokeManager.getInstance().isMicMounted() }
        signIn()
        click(main, R.id.play_btn)
        inDialog(R.id.btn_buy).performClick() // no USB mic: the mic dialog offers one
        inDialog(R.id.iv_qr_code)
        inDialog(R.id.iv_close).performClick()
        until("the song playing") { PriviNixPlayer.isPlaying() }

        openFromControlPanel(main, R.id.iv_setting)
        listOf(R.id.mic_seekbar, R.id.tone_seekbar, R.id.iv_key_minus, R.id.iv_key_plus).forEach { inDialog(it) }
        val accompaniment = inDialog(R.id.accom_seekbar) as SeekBar
        accompaniment.progress = 30
        until("the accompaniment at 30%") { Math.abs(PriviNixPlayer.getVolume() - 0.3f) < 0.01f }
        assertEquals(0.3f, CommonConfig.accompanyVolume, 0.01f)
        accompaniment.progress = 100
        until("the accompaniment at full") { CommonConfig.accompanyVolume == 1f }
        inDialog(R.id.iv_close).performClick()

        openFromControlPanel(main, R.id.iv_video_quality)
        inDialog(R.id.tv_audio_sd)
        assertTrue(inDialog(if (PriviNixPlayer.getVideoQuality() == 720) R.id.tv_720p else R.id.tv_480p).isSelected) // the definition playing
        inDialog(R.id.iv_close).performClick()
        openFromControlPanel(main, R.id.iv_mv)
        assertTrue("one mode selected", inDialog(R.id.tv_mode_lyric).isSelected != inDialog(R.id.tv_mode_mv).isSelected)
    }

    @Test
    fun theUserAgreementOpensInAWindowAcrossTheScreen() {
        val main = startApp()
        signIn()
        click(main, R.id.radio_mine)
        click(main, R.id.app_setting_tv)
        click(main, R.id.user_agreement_btn)
        val page = shown(main, R.id.web_view) as WebView // Robolectric draws no page: the address it loads, and its window
        assertEquals("https://protocol.example/vip-protocol.html", shadowOf(page).lastLoadedUrl)
        assertTrue("the page's window across most of the screen", page.rootView.width > main.window.decorView.width / 2)
    }
}
