package com.lordaren.ktv.module.play

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.lordaren.ktv.module.play.scene.score.ScoreDialog
import com.lordaren.ktv.player.preload.event.PlayPreLoaderEvent
import com.lordaren.ktv.route.DispatcherActivity
import com.lordaren.ktv.route.KtvContainerActivity
import com.tencent.karaokecar.player.KaraokeRig
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The SDK's play page, opened by its deep link: it preloads the song, plays it with the singer at the
 * mic, shows the song's name, and ends on the score dialog.
 */
@RunWith(RobolectricTestRunner::class)
class KtvPlayPageTest {
    private val rig = KaraokeRig()

    @Before
    fun setUp() = rig.start()

    private var page: ActivityController<KtvContainerActivity>? = null

    @After
    fun tearDown() {
        page?.pause()?.stop()?.destroy() // the page stops its player
        rig.stop()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theDeepLinkOpensThePlayPage_theSongPlaysToItsScore() {
        rig.learn((rig.preload("M001") as PlayPreLoaderEvent.Success).songInfoObject!!)

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("ktvsdk_your_app_id://kege.com/ktv/play?song_id=M001"))
        val dispatcher = Robolectric.buildActivity(DispatcherActivity::class.java, link)
        dispatcher.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val started = shadowOf(dispatcher.setup().get()).nextStartedActivity!!
        val activity = Robolectric.buildActivity(KtvContainerActivity::class.java, started).setup().also { page = it }.get()
        val root = activity.window.decorView

        rig.await("the song's name on the page") { texts(root).any { it.contains("月光河") } }
        rig.await("the score dialog") { ShadowDialog.getLatestDialog() is ScoreDialog }
        val dialogTexts = texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue("score dialog: $dialogTexts", dialogTexts.any { it.contains("月光河") })
    }
}
