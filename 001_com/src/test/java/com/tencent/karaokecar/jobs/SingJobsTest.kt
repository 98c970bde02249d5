package com.tencent.karaokecar.jobs

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lordaren.ktv.login.token.SDKTokenEngine
import com.lordaren.ktv.lyric.widget.LyricView
import com.lordaren.ktv.module.play.scene.score.ScoreDialog
import com.lordaren.ktv.network.core.SDKToken
import com.lordaren.ktv.player.preload.event.PlayPreLoaderEvent
import com.tencent.karaokecar.MainActivity
import com.tencent.karaokecar.R
import com.tencent.karaokecar.config.CommonConfig
import com.tencent.karaokecar.dialog.LoginDialog
import com.tencent.karaokecar.dialog.MemberCenterDialogE245
import com.tencent.karaokecar.dialog.PriviNixPublishDialog
import com.tencent.karaokecar.dialog.PriviNixScoreDialogE245
import com.tencent.karaokecar.fragment.PriviNixMainFragmentE245
import com.tencent.karaokecar.fragment.ProductListFragmentE245
import com.tencent.karaokecar.loginimpl.SimpleLoginManger
import com.tencent.karaokecar.player.KaraokeRig
import com.tencent.karaokecar.player.PriviNixConstants
import com.tencent.karaokecar.player.PriviNixPlayer
import com.tencent.karaokecar.utils.CommonUtils
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import launch.CarHosts
import launch.Steps
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/**
 * Singing, from the program's start: MainActivity launched, the user allows the mic, signs in and
 * picks a song on the home screen; the car's speakers play it (4 times real time) while the rig's
 * singer sings at the built-in mic. Then publishing a work, the music app's qmid link, and the
 * SDK's own play page.
 */
class SingJobsTest : AppJobTest() {
    private val rig = KaraokeRig()
    private lateinit var steps: Steps
    private lateinit var activity: Activity

    @Before
    fun launch() {
        // no tap made yet: each test's app starts the clock again
        ReflectionHelpers.setStaticField(CommonUtils::class.java, "lastClickTime", 0L)
        rig.plugIn()
        activity = CarHosts.startMain(RuntimeEnvironment.getApplication()).get()
        steps = Steps(activity, File("target/sing-jobs"))
        act("allow") // the mic, asked for as the app starts
    }

    @After
    fun stopSinging() {
        PriviNixPlayer.stop()
        rig.await("the player stopped") { !PriviNixPlayer.isPlaying() && PriviNixPlayer.getPlayState() != 3 }
        CarHosts.closeMain() // the user closes the app: its screens leave the player, which outlives each test's app
        rig.unplug()
    }

    private fun act(what: String) {
        activity = steps.perform(what)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A text shown on the screen (in a dialog or the activity). */
    private fun shown(text: String) =
        (ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView } + activity.window.decorView)
            .any { texts(it).contains(text) }

    private fun singingScreenShown() = activity.findViewById<View>(R.id.privinix_main_view)?.isShown == true

    /** Runs the app until get() answers non-null (a song takes a few seconds). */
    private fun <T : Any> waitFor(what: String, get: () -> T?): T {
        var found: T? = null
        rig.await(what, 120_000) { get().also { found = it } != null }
        return found!!
    }

    /** The dialog fragment of that class shown (the screens add theirs as their own children). */
    private inline fun <reified T> dialog(): T? =
        fragments((activity as FragmentActivity).supportFragmentManager).filterIsInstance<T>().firstOrNull()

    /** The singing screen's song loaded (only then do its buttons answer). */
    private fun loaded() = dialog<PriviNixMainFragmentE245>()?.vmPriviNix?.isLoading?.get() == false

    private fun playing(mid: String) = PriviNixPlayer.isPlaying() && PriviNixPlayer.curPlayObj?.song?.mid == mid

    /** Taps the hot list's last song (Blue Morning) to sing it, turns scoring on, and sings to its score dialog. */
    private fun singBlueMorning(lines: MutableList<String> = mutableListOf()): PriviNixScoreDialogE245 {
        // the lyric view of the singing screen, as its lines come up
        activity.findViewById<LyricView>(R.id.lrc_layout).setLyricViewListener(object : LyricView.LyricListener {
            override fun OnLyricTextUpdate(text: String) { if (lines.lastOrNull() != text) lines += text }
            override fun OnLyricCountDown(countDown: Int) {}
        })
        act("click:play_btn")
        rig.await("Blue Morning sung on the singing screen", 120_000) { playing("M007") && singingScreenShown() }
        rig.learn(PriviNixPlayer.curPlayObj!!.song)
        if (!CommonConfig.isShowMidiView) act("click:privinix_main_view;click:iv_score")
        return waitFor("the score dialog") { dialog<PriviNixScoreDialogE245>() }
    }

    @Test
    fun aPickedSongIsSungWithScrollingLyricsAndScored_thenNextPlaysTheQueuedSong() {
        signIn()
        act("tap:海边的风") // queued first
        val lines = CopyOnWriteArrayList<String>()
        val score = singBlueMorning(lines)
        assertEquals("the lyrics scrolled line by line", listOf("Sing it with me", "All the way home"), lines.takeLast(2))
        val level = score.binding.tvScore.text.toString()
        assertTrue("sung in tune: level $level", level in listOf("B", "A", "S", "SS", "SSS")) // C: not sung

        act("click:btnLeft") // next song
        rig.await("the queued song playing", 120_000) { playing("M003") && singingScreenShown() }
    }

    @Test
    fun theLastSongPausedFromTheMiniBar_resumesFromItsPlayButton() {
        signIn()
        act("click:play_btn") // Blue Morning, nothing else queued
        rig.await("Blue Morning sung", 120_000) { playing("M007") && singingScreenShown() && loaded() }
        act("key:4;click:minibar_play_plause_btn") // back home, paused from the mini bar
        assertEquals(3, PriviNixPlayer.getPlayState())
        act("click:minibar_play_plause_btn")
        assertTrue("resumed", playing("M007"))
    }

    @Test
    fun aWorkPublishedFromTheScoreDialog_isListedInMyWorks() {
        signIn()
        val score = singBlueMorning().score
        act("click:btn_right")
        waitFor("the publish dialog") { dialog<PriviNixPublishDialog>() }
        act("click:btn_publish") // encoded to M4A and uploaded
        rig.await("the list emptied after publishing") { shown("演唱列表当前无歌单") }
        act("back;click:radio_mine;click:mine_product_tv")
        rig.await("Blue Morning in my works") { shown("Blue Morning") }
        assertTrue("with its score", dialog<ProductListFragmentE245>()!!.viewModel.ugcList.value!!.any { it.song_id == "M007" && it.score == score })
    }

    @Test
    fun aWorkThatCannotBeEncoded_isReportedToTheUser() {
        signIn()
        singBlueMorning()
        act("click:btn_right")
        waitFor("the publish dialog") { dialog<PriviNixPublishDialog>() }
        // a file where the user's record folder goes: the M4A cannot be written there
        val folder = File(PriviNixConstants.getRecordSavePrefixPath(SDKTokenEngine.get().getOpenId()))
        folder.deleteRecursively()
        folder.writeText("")
        act("click:btn_publish")
        rig.await("the failure told") { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toastTv)?.text == "作品合成失败，不能上传" }
        folder.delete()
    }

    @Test
    fun theAppClosed_releasesItsSingingScreensWorkPlayer() {
        waitFor("the singing screen's view") { dialog<PriviNixMainFragmentE245>()?.view }
        val players = { Thread.getAllStackTraces().keys.count { it.name == "ExoPlayer:Playback" } }
        val before = players()
        CarHosts.closeMain()
        rig.await("the work player's thread ended") { players() < before }
    }

    @Test
    fun theMusicAppsLink_asksToSignIn_thenSingsTheSong() {
        val link = "open:autokaraoke://com.tencent.karaokecar/qmusic?qmid=Q002"
        SimpleLoginManger.loginOut() // signed out (a sign-in outlives each test's app)
        act(link)
        waitFor("the sign-in dialog") { dialog<LoginDialog>() }
        val end = System.currentTimeMillis() + 10_000 // more than the song takes to start signed in
        rig.await("the link's song, or 10 s", 20_000) { playing("M002") || singingScreenShown() || System.currentTimeMillis() > end }
        assertTrue("nothing plays signed out", !playing("M002") && !singingScreenShown())
        signIn()
        act(link)
        rig.await("晴天的约定 sung from the link", 120_000) { playing("M002") && singingScreenShown() }
    }

    @Test
    fun theSdkPlayPage_playsTheSongToItsScore() {
        signIn()
        rig.learn((rig.preload("M001") as PlayPreLoaderEvent.Success).songInfoObject!!) // what the singer sings
        act("open:ktvsdk_your_app_id://kege.com/ktv/play?song_id=M001")
        rig.await("the song's name on the SDK's page", 120_000) { activity !is MainActivity && shown("月光河") }
        val dialog = waitFor("the score dialog") { ShadowDialog.getLatestDialog() as? ScoreDialog }
        assertTrue(texts(dialog.window!!.decorView).contains("月光河"))
    }

    @Test
    fun aSecondSdkPlayPage_showsItsOwnConsole() {
        signIn()
        act("open:ktvsdk_your_app_id://kege.com/ktv/play?song_id=M002;wait:3;open:ktvsdk_your_app_id://kege.com/ktv/play?song_id=M003")
        rig.await("海边的风 on the second page", 120_000) { act("wait:0"); shown("海边的风") }
        act("tap:海边的风")
        assertTrue("the console on the page shown", shown("控制中心"))
    }

    @Test
    fun theSdkPlayPage_asksASignedOutUserToSignIn_thenShowsAVipSongsMemberCentre_andTheSongStaysClosed() {
        SimpleLoginManger.loginOut() // also forgets the QR code the app asked for as it started
        // 远方, a VIP song (after 2 s: the SDK drops a sign-in asked for within 2 s of the last)
        act("wait:2;open:ktvsdk_your_app_id://kege.com/ktv/play?song_id=M004")
        rig.await("the app's sign-in brought to the front") { act("wait:0"); activity is MainActivity }
        scanToSignIn(activity)
        act("wait:2;open:ktvsdk_your_app_id://kege.com/ktv/play?song_id=M004") // signed in, the song asked for again
        waitFor("the member centre on the SDK's page") { dialog<MemberCenterDialogE245>() }
        act("wait:3;back") // the member centre closed: billing is unpaid here
        assertTrue("the VIP song not loaded", activity !is MainActivity && dialog<MemberCenterDialogE245>() == null && !shown("远方"))
    }

    @Test
    fun anMvSong_playsItsVideo_inMvOrLyricMode_at480or720() {
        signIn()
        act("open:autokaraoke://com.tencent.karaokecar/qmusic?qmid=Q001") // 月光河, a song with its MV
        rig.await("月光河 sung with its video", 120_000) { playing("M001") && singingScreenShown() && PriviNixPlayer.hasMv() && loaded() }
        assertEquals(720, PriviNixPlayer.curPlayObj!!.song.videoQuality)
        act("click:privinix_main_view;click:tv_mv;click:tv_mode_lyric")
        assertEquals(1, CommonConfig.privinixMode)
        act("click:tv_mode_mv;click:iv_close") // back to MV in the same dialog
        assertEquals(0, CommonConfig.privinixMode)
        act("click:privinix_main_view;click:tv_video_quality;click:tv_480p") // the song loaded again at that size
        rig.await("the video at 480", 120_000) { playing("M001") && PriviNixPlayer.curPlayObj!!.song.videoQuality == 480 && loaded() }
    }

    @Test
    fun theMusicAppsLink_afterTheTokensRanOut_renewsTheSdkTokenAndSings() {
        signIn()
        act("wait:3") // the sign-in's own calls answered
        val before = SDKToken.getSDKToken()
        server.expireTokens()
        act("open:autokaraoke://com.tencent.karaokecar/qmusic?qmid=Q002") // the song asked for through the SDK's gateway
        rig.await("晴天的约定 sung with a renewed token", 120_000) { playing("M002") && SDKToken.getSDKToken() != before }
        assertTrue(SimpleLoginManger.isLogin())
    }
}
