package com.lordaren.ktv.route

import android.content.Intent
import android.net.Uri
import com.lordaren.ktv.route.api.RoutePath
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeepLinkRouteTest {

    private fun open(uri: String): Intent? {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        val controller = Robolectric.buildActivity(DispatcherActivity::class.java, link)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        assertTrue(activity.isFinishing)
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun deepLinkOpensTheRoutedFragmentInTheContainer() {
        val started = open("ktvsdk_your_app_id://kege.com/ktv/theme_list?id=42&name=rock")!!
        assertEquals(KtvContainerActivity::class.java.name, started.component?.className)
        assertEquals(FragmentRouteTable.fragmentNames[RoutePath.PATH_THEME_LIST], started.getStringExtra(RoutePath.FRAGMENT_TAG))
        assertEquals("42", started.getStringExtra("id"))
        assertEquals("rock", started.getStringExtra("name"))
    }

    @Test
    fun theSameLinkAgainWithin200msIsDropped() {
        val link = "ktvsdk_your_app_id://kege.com/ktv/search?key=twice"
        assertTrue(open(link) != null)
        assertEquals(null, open(link))
    }

    @Test
    fun otherSchemesAreNotRouted() {
        assertEquals(null, open("https://kege.com/ktv/theme_list"))
    }
}
