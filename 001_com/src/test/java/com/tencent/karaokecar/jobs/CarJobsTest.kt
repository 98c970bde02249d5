package com.tencent.karaokecar.jobs

import android.Manifest
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import com.jallatec.eas.sdk.CarHost
import com.tencent.karaokecar.ECarXVRActivity
import com.tencent.karaokecar.MainActivity
import com.tencent.karaokecar.R
import com.tencent.karaokecar.device.MicVersionManager
import com.tencent.karaokecar.repository.storage.SongListManager
import com.tencent.karaokecar.repository.storage.entity.SongToPlay
import com.tencent.karaokecar.service.UsbMic
import com.tencent.skin.loader.SkinManager
import launch.CarHosts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The car around the app, from the start: its keys and screen, day/night, the USB mic, the voice entry. */
class CarJobsTest : AppJobTest() {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun micAllowed() = shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO) // the user allows it at the start

    @After
    fun micOut() = UsbMic.get().unplug(app)

    /** The night skin's page background (window_bg_night) or the day one. */
    private fun nightShown(main: MainActivity) =
        (main.window.decorView.background as? GradientDrawable)?.color?.defaultColor == 0xFF111114.toInt()

    /** The user signs in and orders a song (one no other test plays: the car's screen outlives a test). */
    private fun orderASong(id: String) {
        signIn()
        onMain("the song ordered") { SongListManager.addSong(SongToPlay(id, "", "", "", "", false, true, false, 0, 0)) }
    }

    @Test
    fun carPlayKeyStartsTheSongShownOnTheCarScreen_andCarNightSwitchesTheSkin() {
        val main = CarHosts.startMain(app).get()
        orderASong("M006")
        CarHosts.runUntil { CarHost.getMusicPackage() == app.packageName } // the app is the car's media source
        assertTrue(CarHost.play())
        CarHosts.runUntil { CarHost.getPlaybackInfo()?.title == "城市夜色" }
        assertEquals("星光乐队", CarHost.getPlaybackInfo().artist)

        CarHost.setDayNight(2)
        CarHosts.runUntil { nightShown(main) && !SkinManager.getInstance().isDefaultSkin }
        CarHost.setDayNight(1)
        CarHosts.runUntil { !nightShown(main) && SkinManager.getInstance().isDefaultSkin }
    }

    @Test
    fun pluggedMicIsShown_andItsPlayButtonStartsTheSong() {
        val main = CarHosts.startMain(app).get()
        orderASong("M008")
        UsbMic.get().plug(app)
        val micState = main.findViewById<TextView>(R.id.tv_connect)
        // shown as connected; its buttons open once the app has checked (and updated) the dongle's parameters
        CarHosts.runUntil { micState.text == app.getString(R.string.record_btn_connected) && UsbMic.get().isOpened() && MicVersionManager.isCheckVersion }
        UsbMic.get().pressButton(7) // play/pause
        CarHosts.runUntil { CarHost.getPlaybackInfo()?.title == "Summer Road" }
        UsbMic.get().unplug(app)
        CarHosts.runUntil { micState.text == app.getString(R.string.record_btn_disconnect) }
    }

    @Test
    fun systemNightModeSwitchesTheSkin() {
        val controller = CarHosts.startMain(app)
        RuntimeEnvironment.setQualifiers("+night")
        controller.configurationChange()
        CarHosts.runUntil { nightShown(controller.get()) && !SkinManager.getInstance().isDefaultSkin }
        RuntimeEnvironment.setQualifiers("+notnight")
        controller.configurationChange()
        CarHosts.runUntil { !nightShown(controller.get()) && SkinManager.getInstance().isDefaultSkin }
    }

    @Test
    fun voiceEntryOpensTheApp() {
        CarHosts.install(app)
        val entry = Robolectric.buildActivity(ECarXVRActivity::class.java).setup().get()
        assertTrue(entry.isFinishing)
        val opened = shadowOf(entry).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, opened).setup()
        CarHosts.runUntil { main.get().navController.currentDestination?.id == R.id.homeFragmentE245 }
        main.pause().stop().destroy()
    }
}
