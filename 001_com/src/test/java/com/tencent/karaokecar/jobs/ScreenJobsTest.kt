/*
 * Drives MainActivity as the launcher starts it, finding views by resource id name among the
 * visible views of shown dialogs and of the activity. startFromLauncher resets
 * CommonUtils.lastClickTime, grants the permissions and returns only once radio_main is shown. tap
 * idles the main looper 600 ms before each click, so the app's half-second tap guard lets the
 * click through. The tests cover the home banners and hot singers, the queue's add, top, delete
 * and sung tab, the edit state after the list reopens, and search then play.
 */
package com.tencent.karaokecar.jobs

import android.Manifest
import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.tencent.karaokecar.R
import com.tencent.karaokecar.loginimpl.SimpleLoginManger
import com.tencent.karaokecar.repository.storage.entity.SongToPlay
import com.tencent.karaokecar.utils.CommonUtils
import com.tencent.karaokecar.viewmodel.VMKSongRecord
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import launch.CarHosts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The jobs as the user does them from the program's start (the launcher's MainActivity): the home screen, the search, the queue. */
class ScreenJobsTest : AppJobTest() {

    @Test
    fun homeShowsTheBannersAndHotSingersThenASingersSongs() {
        val home = startFromLauncher()
        val banner = { home.shown("banner_iv").firstOrNull() as ImageView? }
        // Requires a drawable that is not a GradientDrawable and a width over 500 px, so a blank
        // or shape-only banner does not pass.
        until("a banner's picture across the pager") { banner()?.let { it.width > 500 && it.drawable != null && it.drawable !is GradientDrawable } == true }
        until("the hot singers") { home.texts("choose_song_hot_singer_tv").firstOrNull() == "陈大海" }
        (home.shown("hot_singer_rv")[0] as ViewGroup).getChildAt(0).performClick()
        until("陈大海's songs") { home.shownTexts().containsAll(listOf("海边的风", "远方")) }
    }

    @Test
    fun queueCountedInTheMiniBarItsListPutsOnTopDeletesAndShowsTheSung() {
        val home = startFromLauncher()
        signIn()
        (0 until 2).forEach { i -> // the home toplist's first songs, a tap on each row
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
            (await("the week's toplist") { home.shown("top_list_rv").firstOrNull() as ViewGroup? }).getChildAt(i).performClick()
            // The tap on row i makes the counter read 已点(i+1): row 0 gives 已点1, and row 1 gives
            // 已点2.
            until("已点${i + 1}") { home.texts("minibar_item_list_num") == listOf("已点${i + 1}") }
        }
        tap(home, "minibar_item_list")
        // A lambda, so each call looks up the RecyclerView on screen at that moment.
        val list = { await("the queue list") { home.shown("vertical_rv").firstOrNull() as RecyclerView? } }
        until("月光河 first") { home.texts("tvSongName").firstOrNull() == "月光河" }
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so row 1
        // is scrolled in and checked first.
        list().scrollToPosition(1)
        until("晴天的约定 shown") { home.texts("tvSongName").contains("晴天的约定") }
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        list().findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.song_add_top).performClick()
        list().scrollToPosition(0)
        val firstRow = { list().findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tvSongName)?.text }
        until("晴天的约定 on top") { firstRow() == "晴天的约定" }

        tap(home, "iv_setting")
        tap(home, "song_edit_check")
        tap(home, "tv_del")
        // The confirm text can sit on either button, so both are searched for the one reading 确定.
        val confirm = await("the confirm button") { (home.shown("btnLeft") + home.shown("btnRight")).firstOrNull { (it as TextView).text == "确定" } }
        // Taps by the button's id name so that tap idles the looper first.
        tap(home, home.resources.getResourceEntryName(confirm.id))
        // The edit tick went on the first row, 晴天的约定, so after the delete only 月光河 is left and it
        // is first.
        until("one song left") { home.texts("minibar_item_list_num") == listOf("已点1") }
        assertEquals("月光河", firstRow())

        // a song sung before (the singing screen records it), then the list's sung tab
        val records = ViewModelProvider(home as ComponentActivity)[VMKSongRecord::class.java]
        runBlocking { records.insertPriviNixRecord(SongToPlay("M003", "海边的风", "", "S002", "陈大海", false, true, false, 0, 0)) }
        tap(home, "radio_singed")
        until("the sung song listed") { home.texts("tvSongName") == listOf("海边的风") }
    }

    @Test
    fun sungTicksLeftOnTheHiddenTabAreGoneWhenTheListOpensAgain() {
        val home = startFromLauncher()
        signIn()
        // The record is inserted only once the user's id is known.
        until("the user's id") { SimpleLoginManger.getOpenID().isNotEmpty() }
        val records = ViewModelProvider(home as ComponentActivity)[VMKSongRecord::class.java]
        runBlocking { records.insertPriviNixRecord(SongToPlay("M003", "海边的风", "", "S002", "陈大海", false, true, false, 0, 0)) }
        tap(home, "minibar_item_list")
        tap(home, "radio_singed")
        tap(home, "iv_setting")
        tap(home, "song_edit_check")
        // Switches to the other tab, so the sung tab is hidden while its tick is still set.
        tap(home, "radio_selected") // the ticked sung tab hidden, then the list closed
        tap(home, "iv_close")
        tap(home, "minibar_item_list")
        tap(home, "radio_singed")
        tap(home, "iv_setting")
        // After the list reopens, tv_del must read 清空列表, the label the test expects when no tick
        // was kept.
        assertEquals("清空列表", (await("the delete button") { home.shown("tv_del").firstOrNull() } as TextView).text)
    }

    @Test
    fun searchAWordThenQueueAndStartASong() {
        val home = startFromLauncher()
        signIn()
        tap(home, "search_tv")
        (await("the search box") { home.shown("etSpellInput").firstOrNull() } as TextView).text = "river"
        val firstSong = { home.shown("rv_search").firstOrNull()?.findViewById<View>(R.id.song_item_layout) }
        // Waits for both the singer row, found through the tv texts, and at least one song row.
        until("the singer row and the songs found") { home.texts("tv").contains("Moon River Band") && firstSong() != null }
        assertTrue(firstSong()!!.findViewById<TextView>(R.id.tvSongName).text.startsWith("River"))
        firstSong()!!.performClick()
        until("River Song queued, the mini bar counting it") { home.texts("minibar_item_list_num") == listOf("已点1") }
        // The second tap on the same row comes after the tap guard's wait and opens the singing
        // screen.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        firstSong()!!.performClick()
        until("the singing screen with River Song") {
            home.shown("privinix_main_view").isNotEmpty() && home.findViewById<TextView>(R.id.tv_loading_song_name).text == "River Song"
        }
    }

    /** The program as the user starts it, the user having allowed what it asks for. */
    private fun startFromLauncher(): Activity {
        val app = RuntimeEnvironment.getApplication()
        // a fresh app: the last tap's time of an earlier test's app (its clock started later) doesn't hold
        CommonUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE)
        val activity = CarHosts.startMain(app).get() // closed after the test (AppJobTest)
        await("the home screen") { activity.shown("radio_main").firstOrNull() }
        return activity
    }

    /** The shown views with that id name: in the dialogs shown (newest first), then in the activity, in screen order. */
    private fun Activity.shown(name: String): List<View> {
        // An unknown name gives 0, which matches no view carrying a resource id, so the result is
        // then empty.
        val id = resources.getIdentifier(name, "id", packageName)
        return shownViews().filter { it.id == id }
    }

    private fun Activity.shownViews(): List<View> {
        val found = ArrayList<View>()
        fun collect(v: View) {
            // A view that is not VISIBLE is skipped together with its whole subtree.
            if (v.visibility != View.VISIBLE) return
            found.add(v)
            if (v is ViewGroup) (0 until v.childCount).forEach { collect(v.getChildAt(it)) }
        }
        // Reversed to put the newest dialog first; dialogs no longer showing are dropped.
        ShadowDialog.getShownDialogs().reversed().filter { it.isShowing }.forEach { collect(it.window!!.decorView) }
        collect(window.decorView)
        return found
    }

    /**
     * Throws ClassCastException if a matched view is not a TextView.
     */
    private fun Activity.texts(name: String) = shown(name).map { (it as TextView).text.toString() }

    private fun Activity.shownTexts() = shownViews().filterIsInstance<TextView>().map { it.text.toString() }

    /** The user taps the Nth shown view with that id name, once shown (not within half a second of the last tap). */
    private fun tap(activity: Activity, name: String, index: Int = 0): Boolean {
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        // Waits until at least index+1 views with that name are shown, then clicks the one at
        // index.
        return await("#$name $index shown") { activity.shown(name).getOrNull(index) }.performClick()
    }
}
