package com.tencent.karaokecar.fragment

import android.view.View
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.tencent.karaokecar.R
import com.tencent.karaokecar.jobs.AppJobTest
import launch.CarHosts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/** The non-E245 home: its tabs show, the song chooser first, and the Mine tab opens MineFragment. */
class HomeFragmentTest : AppJobTest() {
    @Test
    fun tabsShowAndMineOpensMine() {
        val activity = CarHosts.startMain(RuntimeEnvironment.getApplication()).get() // closed after the test (AppJobTest)
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment).navController
        // this flavour's graph starts at HomeFragmentE245: the other home is put beside it, as its graph would hold it
        val dest = nav.navigatorProvider.getNavigator(FragmentNavigator::class.java).createDestination()
        dest.id = View.generateViewId()
        dest.setClassName(HomeFragment::class.java.name)
        nav.graph.addDestination(dest)
        nav.navigate(dest.id)
        val home = await("the home screen") {
            activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments
                ?.firstOrNull { it is HomeFragment && it.isResumed } as HomeFragment?
        }
        for (tab in listOf(R.id.radio_cover_singing, R.id.radio_main, R.id.radio_mine)) {
            assertTrue(home.requireView().findViewById<View>(tab).isShown)
        }
        until("the song chooser shown") { home.chooseSongFragment.isResumed && home.chooseSongFragment.isVisible }

        home.requireView().findViewById<View>(R.id.radio_mine).performClick()
        until("the Mine tab shown") { home.mineFragment.isResumed && home.mineFragment.isVisible }
        assertFalse(home.chooseSongFragment.isVisible)
        assertEquals(R.id.home_fragment_replace, (home.mineFragment.requireView().parent as View).id)
        assertTrue(home.mineFragment.requireView().findViewById<View>(R.id.app_setting_tv).isShown)
    }
}
