/*
 * open launches DispatcherActivity with an ACTION_VIEW intent for a link and returns the activity
 * it started, or null. One test follows a settings link into KtvContainerActivity and edits a
 * switch row there; the others check that a repeated link and an https link start nothing.
 */
package com.lordaren.ktv.route

import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.allViews
import com.lordaren.ktv.app.AppConfig
import com.lordaren.ktv.buildaar.R
import com.lordaren.ktv.common.util.ConfigHolder
import com.lordaren.ktv.setting.DevSettingFragment
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeepLinkRouteTest {

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppConfig.init(app)
        MMKV.initialize(app)
    }

    private fun open(uri: String): Intent? {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        val controller = Robolectric.buildActivity(DispatcherActivity::class.java, link)
        // Set before setup runs onCreate, so the activity is created under an AppCompat theme.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        // Every link, routed or not, must finish the dispatcher.
        assertTrue(activity.isFinishing)
        // Null when nothing was started, which is how a dropped or unrouted link shows.
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun deepLinkOpensTheRoutedSettingsPage_whichSetsASwitch() {
        val started = open("ktvsdk_your_app_id://kege.com/ktv/setting?id=42&name=rock")!!
        assertEquals(KtvContainerActivity::class.java.name, started.component?.className)
        assertEquals("rock", started.getStringExtra("name"))
        // Built from the started intent, so the page sees the same extras.
        val container = Robolectric.buildActivity(KtvContainerActivity::class.java, started).setup().get()
        val page = container.supportFragmentManager.findFragmentById(R.id.fragment_container)
        assertTrue(page is DevSettingFragment)
        assertEquals("42", page!!.requireArguments().getString("id"))

        // The horizontal row whose label starts with the text the last assert checks; first throws
        // if none matches.
        val row = container.findViewById<ViewGroup>(R.id.fragment_container).allViews
            .filterIsInstance<LinearLayout>().filter { it.orientation == LinearLayout.HORIZONTAL }.first { line -> line.allViews.any { it is TextView && it.text.startsWith("开发开关") } }
        row.allViews.filterIsInstance<EditText>().first().setText("true")
        // Clicking the row's first Button is what the asserts below expect to set the switch.
        row.allViews.filterIsInstance<Button>().first().performClick()
        assertTrue(ConfigHolder.devSwitch().get())
        assertTrue(row.allViews.any { it is TextView && it.text == "开发开关: true" })
    }

    @Test
    fun theSameLinkAgainWithin200msIsDropped() {
        val link = "ktvsdk_your_app_id://kege.com/ktv/search?key=twice"
        assertTrue(open(link) != null)
        // Straight after the first open, within the 200 ms the test name gives, so nothing is
        // started.
        assertEquals(null, open(link))
    }

    @Test
    fun otherSchemesAreNotRouted() {
        assertEquals(null, open("https://kege.com/ktv/theme_list"))
    }
}
