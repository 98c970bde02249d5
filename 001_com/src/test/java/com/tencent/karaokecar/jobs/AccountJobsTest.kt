/*
 * Drives the account flows through the started app, its view models and the sign-in managers,
 * against the local server from AppJobTest. The base class's helpers find shown views in dialogs
 * and in the activity, click and then idle the main looper, and wait with await and until. Sign-in
 * goes either through the dialog with scanToSignIn or directly with signIn; both fetch the current
 * QR URL as the scan. Each test starts signed out because the base @After clears the tokens and
 * closes the main activity.
 */
package com.tencent.karaokecar.jobs

import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.lordaren.ktv.login.api.KtvLoginService
import com.lordaren.ktv.network.core.SDKToken
import com.tencent.karaokecar.R
import com.tencent.karaokecar.config.CommonConfig
import com.tencent.karaokecar.dialog.LoginDialog
import com.tencent.karaokecar.dialog.MemberCenterDialogE245
import com.tencent.karaokecar.fragment.MineFragmentE245
import com.tencent.karaokecar.fragment.SettingFragmentE245
import com.tencent.karaokecar.loginimpl.SimpleLoginManger
import com.tencent.karaokecar.repository.bean.SongInfo
import com.tencent.karaokecar.repository.network.CollectionType
import com.tencent.karaokecar.repository.storage.CollectionManager
import com.tencent.karaokecar.test.TestOpenAPI
import com.tencent.karaokecar.test.TestSettingActivity
import com.tencent.karaokecar.utils.fileUploadDown.logUpload.LogZipUploadWorkManager
import com.tencent.karaokecar.viewmodel.VMChooseSong
import com.tencent.karaokecar.viewmodel.VMCollection
import com.tencent.karaokecar.viewmodel.VMMine
import com.tencent.karaokecar.viewmodel.VMQMusic
import com.tencent.karaokecar.viewmodel.VMRecommendTopic
import java.util.concurrent.TimeUnit
import launch.CarHosts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * The account's jobs from the start: the QR sign-in over home, Mine with the user, logout; the member centre
 * (unpaid, its goods, CD keys refused); the settings page and its hidden test pages; favourites, tokens.
 */
class AccountJobsTest : AppJobTest() {

    @Test
    fun theStartShowsHomeUnderTheQrSignIn_scanningSignsInMineShowsTheUserAndLogoutSignsOut() {
        val home = startApp()
        assertEquals(R.id.homeFragmentE245, home.navController.currentDestination?.id)
        // The main radio button being checked shows that home is the selected tab.
        assertTrue((shown(home, R.id.radio_main) as RadioButton).isChecked)
        scanToSignIn(home) // the code of the sign-in dialog over home
        until("a refresh token kept") { SDKToken.refreshToken.get().isNotEmpty() }
        // No LoginDialog that is still showing may remain among the activity's fragments.
        until("the sign-in dialog closed") { home.supportFragmentManager.fragments.none { it is LoginDialog && it.isShow() } }
        click(home, R.id.radio_mine)
        until("the user on Mine") { text(home, R.id.account_name_tv) == "Tester" }
        assertEquals("K歌账号：U1001", text(home, R.id.account_id_tv))

        click(home, R.id.account_logout_btn)
        click(home, R.id.btnLeft) // confirmed
        until("signed out") { !SimpleLoginManger.isLogin() }
        assertFalse(KtvLoginService.isLogin())
    }

    @Test
    fun aClosedAppsHomeNoLongerFollowsTheSignOut() {
        signIn()
        val app = startApp()
        val home = ViewModelProvider(app)[VMChooseSong::class.java] // the activity's, as Mine takes it
        val music = ViewModelProvider(app)[VMQMusic::class.java]
        CarHosts.closeMain()
        SimpleLoginManger.loginOut()
        // Drains anything the sign-out posted, so the assertions see its full effect.
        ShadowLooper.idleMainLooper()
        // The closed activity's view models still hold the signed-in state, so the sign-out did
        // not reach them.
        assertEquals(true, home.isLogin.value)
        assertTrue("the music app's favourite kept", music.isLogin)
    }

    @Test
    fun mineMadeTwiceFollowsASignInOnce() {
        val fm = startApp().supportFragmentManager
        val mine = MineFragmentE245.newInstance()
        fm.beginTransaction().add(android.R.id.content, mine).commitNow()
        fm.beginTransaction().detach(mine).commitNow()
        fm.beginTransaction().attach(mine).commitNow() // its view made again
        var signedIn = 0
        // Counts every true the login LiveData delivers, observed after the view has been made a
        // second time.
        mine.viewModel.isLogin.observeForever { if (it) signedIn++ }
        signIn()
        until("Mine signed in") { signedIn > 0 }
        // One more second on the looper gives any second delivery time to arrive before the count
        // is checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(1, signedIn)
    }

    @Test
    fun theMemberCentreIsUnpaidListsItsGoodsAndRefusesACdKey() {
        val home = startApp()
        scanToSignIn(home)
        click(home, R.id.radio_mine)
        val mine = ViewModelProvider(home)[VMMine::class.java]
        until("the VIP state") { mine.vipInfo.value != null }
        // The member button showing the buy text means the account is not a member.
        assertEquals(home.getString(R.string.acccount_buy_member), text(home, R.id.account_member_btn))

        until("the user info") { mine.userInfoData.value != null }
        click(home, R.id.account_member_btn)
        // await returns once a MemberCenterDialogE245 is among the fragments, so the dialog is
        // known to be added.
        await("the member centre") { home.supportFragmentManager.fragments.filterIsInstance<MemberCenterDialogE245>().firstOrNull() }
        until("the goods") { text(home, R.id.tv_one_bottom).isNotEmpty() }
        // The name ids and the price ids are listed in the same order, so the first name pairs
        // with 15 and the last with 158.
        assertEquals(listOf("连续包月", "季卡", "年卡"), listOf(R.id.bound_8, R.id.bound_14, R.id.bound_11).map { text(home, it) })
        assertEquals(listOf("15", "45", "158"), listOf(R.id.bound_10, R.id.bound_16, R.id.bound_13).map { text(home, it) })

        click(home, R.id.tv_exchange_activation_code)
        (shown(home, R.id.et_input) as EditText).setText("ANY-KEY")
        click(home, R.id.tv_activate)
        // The refusal is read from the custom toast's toastTv view, not from the toast's plain
        // text.
        until("the refusal") { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toastTv)?.text == "兑换码不存在" }
        // The VIP status stays 0 after the refused key.
        assertEquals(0, mine.vipInfo.value!!.status)
    }

    @Test
    fun tenTapsOnTheSettingsLogoOpenTheTestSettingsWhereLogUploadIsTurnedOn() {
        val home = startApp()
        scanToSignIn(home)
        click(home, R.id.radio_mine)
        click(home, R.id.clear_cache_btn)
        click(home, R.id.app_setting_tv) // before the cache size is shown again (1 s)
        // Two seconds of looper time run past the one-second delayed cache-size update.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        until("the settings page") { home.supportFragmentManager.findFragmentById(R.id.fragmentContainerView)!!.childFragmentManager.primaryNavigationFragment is SettingFragmentE245 }
        assertEquals("1.0.20250617.0115-release", text(home, R.id.version_tv))

        // Ten taps on the logo start TestSettingActivity; the shadow records the intent instead of
        // launching the activity.
        repeat(10) { click(home, R.id.logo_iv) }
        val started = shadowOf(home).nextStartedActivity
        assertEquals(TestSettingActivity::class.java.name, started.component!!.className)
        // The activity is built from the recorded intent, so it gets the same component and
        // extras.
        val test = Robolectric.buildActivity(TestSettingActivity::class.java, started).setup().get()
        until("the speaker config shown") { text(test, R.id.tvSpeakerConfig).contains("outputRate") } // the loopback.config the start fetched
        click(test, R.id.cbLogUpload)
        assertTrue(LogZipUploadWorkManager.isUpLoadLogFile())
        LogZipUploadWorkManager.openLogZipUpload(test, false)
    }

    @Test
    fun theOpenApiTestPageAsksTheServerAndLogsItsAnswer() {
        startApp()
        val page = Robolectric.buildActivity(TestOpenAPI::class.java).setup().get()
        val rows = ArrayList<View>()
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the label, ignoring case;
        // single() then fails unless exactly one row matches.
        page.window.decorView.findViewsWithText(rows, "获取专题分类列表", View.FIND_VIEWS_WITH_TEXT)
        rows.single().performClick()
        until("the answer logged") {
            // The logged answer must contain 场景, one of the class names in the server's class
            // list.
            ShadowLog.getLogsForTag("TestOpenAPI").any { it.type == Log.DEBUG && it.msg.startsWith("result: ") && it.msg.contains("场景") }
        }
    }

    @Test
    fun favouritesAddListAndRemoveThenGuessYouLike() {
        signIn()
        val favourites = VMCollection()
        // Waiting for the empty list first means the add starts from a known, empty favourites
        // state.
        until("the list shown") { favourites.collectionSongLiveData.value?.isEmpty() == true }
        // onMain runs the suspending add in a main-thread scope and returns its result, here
        // asserted to be 0.
        assertEquals(0, onMain("add") { favourites.add("M003") })
        until("listed") { favourites.collectionSongLiveData.value?.map { it.song_id } == listOf("M003") }
        assertTrue(favourites.checkSongCollection("M003"))

        val home = VMChooseSong()
        home.fetchLoveSong()
        assertEquals("a song of the singer collected", "陈大海", await("guess you like") { home.loveSong.value }.singer_name)

        assertEquals(0, onMain("delete") { favourites.delete("M003") })
        // The collected check is false right after the delete, before the list is requested again.
        assertFalse(favourites.checkSongCollection("M003"))
        favourites.requestCollection()
        until("empty") { favourites.collectionSongLiveData.value?.isEmpty() == true }
    }

    @Test
    fun aFavouriteRemovedElsewhereIsNoLongerCollectedAfterTheReload() {
        signIn()
        val favourites = VMCollection()
        until("the list shown") { favourites.collectionSongLiveData.value?.isEmpty() == true }
        assertEquals(0, onMain("add") { CollectionManager.add("M003") })
        assertEquals(0, onMain("removed on the favourites page") { favourites.delete("M003") })
        // The reload, with true as its last argument, returns an empty list, so the removal
        // reached the store it reads.
        assertEquals(emptyList<SongInfo>(), onMain("reload") { CollectionManager.getAllCollection(CollectionType.Collection.num, true) })
        // The no-argument call, which returns song ids as strings, is empty as well.
        assertEquals(emptyList<String>(), CollectionManager.getAllCollection())
    }

    @Test
    fun anOldAppTokenIsRenewedAfterHttp401AndSignInElsewhereDenies() {
        val topics = VMRecommendTopic()
        topics.fetchData()
        // A first successful fetch leaves an app token to compare against.
        await("classes") { topics.classList.value }
        val before = CommonConfig.appToken
        server.expireTokens()
        var failed: String? = null
        // The error callback records the failure message for the check below.
        topics.fetchData(error = { failed = it })
        assertTrue(await("the refused call") { failed }.contains("HTTP 401"))
        // After the 401 the app token changes, which shows that a renewal ran.
        until("a new app token") { CommonConfig.appToken != before }

        signIn()
        // The server now treats U1001 as signed in elsewhere; the next user-info call leads to a
        // local sign-out.
        server.signInElsewhere("U1001")
        VMMine().fetchUserInfo()
        until("signed out") { !SimpleLoginManger.isLogin() }
    }
}
