package com.tencent.karaokecar.jobs

import android.app.Activity
import android.content.ContextWrapper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lordaren.ktv.login.api.KtvLoginService
import com.lordaren.ktv.network.core.SDKToken
import com.lordaren.ktv.qrcode.QRCodeView
import com.tencent.karaokecar.MainActivity
import com.tencent.karaokecar.R
import com.tencent.karaokecar.base.HostApp
import com.tencent.karaokecar.base.SmartScreenAdapt
import com.tencent.karaokecar.loginimpl.SimpleLoginManger
import com.tencent.karaokecar.repository.network.MqttManager
import com.tencent.karaokecar.repository.storage.DBManager
import java.net.URL
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import launch.CarHosts
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer

/**
 * The app as it starts (HostApp), pointed at the server replacement on this machine; the jobs run
 * through its view models and repositories.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
@OptIn(ExperimentalCoroutinesApi::class)
abstract class AppJobTest {
    companion object {
        lateinit var server: StubServer

        /** One server for all the classes (the app's clients outlive a test); set before the app starts. */
        @BeforeClass @JvmStatic
        fun startServer() {
            if (!::server.isInitialized) {
                server = StubServer.start(0)
            }
            System.setProperty("karaoke.server", server.url())
        }
    }

    @Before
    fun appStarted() {
        // SmartScreenAdapt (one app a process) counts the started activities of the first app given: this test's too
        SmartScreenAdapt::class.java.getDeclaredField("mInitialized").apply { isAccessible = true }.set(SmartScreenAdapt.getInstance(), false)
        SmartScreenAdapt.getInstance().init(RuntimeEnvironment.getApplication())
        await("the databases") { runCatching { DBManager.repoSongToPlay }.getOrNull() }
    }

    /** The user closes this test's app (its player with it). The sign-in singletons outlive it under Robolectric:
     * the next test starts signed out, as a new install (no phone link). */
    @After
    fun appClosed() {
        CarHosts.closeMain()
        // a renewal still running brings the token back: cleared until none runs
        until("signed out") { SDKToken.clear(); Thread.sleep(100); !SDKToken.refreshTokenProcessing && !KtvLoginService.isLogin() }
        SimpleLoginManger.cancelLogin()
        KtvLoginService.cancel(SimpleLoginManger, true) // bound again as the next app starts
        SDKToken.lastRequestQrCodeTime = 0
        SimpleLoginManger.qrCodeTime = 0
        until("MQTT off") { MqttManager.connectState != MqttManager.CONNECTING && !MqttManager.getIsConnected().also { if (it) MqttManager.disconnect() } }
    }

    /** Runs the main looper until get() answers non-null: at least 500 turns and a minute. */
    fun <T> await(what: String, get: () -> T?): T {
        val end = System.currentTimeMillis() + 60_000
        var turns = 0
        while (turns++ < 500 || System.currentTimeMillis() < end) {
            get()?.let { return it }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        return get() ?: throw AssertionError("timed out waiting for $what")
    }

    fun until(what: String, condition: () -> Boolean) = await(what) { condition().takeIf { it } }

    fun fragments(m: FragmentManager): List<Fragment> = m.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** A suspending call made on the main thread, as the screens make it. */
    fun <T> onMain(what: String, block: suspend () -> T): T {
        val call = MainScope().async { block() }
        until(what) { call.isCompleted }
        return call.getCompleted()
    }

    /** The program as the user starts it: the launcher's MainActivity. */
    fun startApp(): MainActivity = CarHosts.startMain(RuntimeEnvironment.getApplication()).get()

    /** The shown view with that id: in the dialogs shown (newest first), then in the activity. */
    fun shown(activity: Activity, id: Int): View {
        // this activity's dialogs (an earlier test's activity may show its own)
        val roots = ShadowDialog.getShownDialogs().filter { d ->
            d.isShowing && generateSequence(d.context) { (it as? ContextWrapper)?.baseContext }.any { it === activity }
        }.reversed().map { it.window!!.decorView } + activity.window.decorView
        return await("a shown view #" + activity.resources.getResourceEntryName(id)) {
            roots.firstNotNullOfOrNull { root -> root.findViewById<View>(id)?.takeIf { it.isShown } }
        }
    }

    fun click(activity: Activity, id: Int) {
        shown(activity, id).performClick()
        ShadowLooper.idleMainLooper()
    }

    fun text(activity: Activity, id: Int) = (shown(activity, id) as TextView).text.toString()

    /** The sign-in as the user does it: ticks the agreement in the dialog shown, and the tester scans its latest QR code. */
    fun scanToSignIn(activity: Activity) {
        click(activity, R.id.clause_tv)
        await("the QR code shown") { (shown(activity, R.id.login_qrcode) as QRCodeView).url }
        var scanned: String? = null
        until("signed in") { // the code shown (the manager's) is renewed as it runs out: the latest is scanned
            SimpleLoginManger.loginQrCode?.takeIf { it != scanned }?.let { URL(it).readText(); scanned = it }
            SimpleLoginManger.isLogin()
        }
    }

    /** The user's sign-in: the QR code this app run shows, scanned by the tester. */
    fun signIn() {
        if (KtvLoginService.isLogin()) return
        // no QR code asked for yet in this test's app (the sign-in singletons outlive it)
        SDKToken.lastRequestQrCodeTime = 0
        SimpleLoginManger.qrCodeTime = 0
        SimpleLoginManger.loginQrCode = null
        SimpleLoginManger.login()
        // the code shown may be replaced by a newer one (the app asks for one as it starts): scan the latest
        var scanned: String? = null
        var since = System.currentTimeMillis()
        until("signed in") {
            SimpleLoginManger.loginQrCode?.takeIf { it != scanned }?.let { URL(it).readText(); scanned = it; since = System.currentTimeMillis() }
            // no code waited on (the SDK drops one asked within 2 s of another): asked again
            if (System.currentTimeMillis() - since > 10_000) {
                SimpleLoginManger.cancelLogin()
                SDKToken.lastRequestQrCodeTime = 0
                SimpleLoginManger.qrCodeTime = 0
                SimpleLoginManger.login()
                since = System.currentTimeMillis()
            }
            KtvLoginService.isLogin()
        }
    }
}
