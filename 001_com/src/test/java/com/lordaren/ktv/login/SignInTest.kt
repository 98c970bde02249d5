/*
 * Each test points ServerHost.PROPERTY at a MockWebServer driven by SignInServer, starts from
 * cleared token state, and drives login through KtvLoginService or SimpleLoginManger. await and
 * runFor both idle the main looper and sleep in a loop: await returns the first non-null value or
 * fails, while runFor waits a fixed wall-clock span for checks that something did not happen.
 * tearDown unbinds both listeners, stops the server and restores the property.
 */
package com.lordaren.ktv.login

import com.lordaren.ktv.api.KtvSdkInfoProvider
import com.lordaren.ktv.app.AppConfig
import com.lordaren.ktv.login.api.IKLoginAPI
import com.lordaren.ktv.login.api.KtvLoginService
import com.lordaren.ktv.login.api.LoginEvent
import com.lordaren.ktv.network.ServerHost
import com.lordaren.ktv.network.core.SDKToken
import com.lordaren.ktv.storage.StorageManager
import com.tencent.karaokecar.base.SampleHostInfo
import com.tencent.karaokecar.loginimpl.SimpleLoginManger
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** QR sign-in, token refresh and denial, against SignInServer. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val host = SampleHostInfo()
    private val signIn = SignInServer(host.getAppKey())
    private val server = MockWebServer()
    /**
     * Read before setUp overrides it, so tearDown can restore it, or clear it when it was unset.
     */
    private val defaultServer = System.getProperty(ServerHost.PROPERTY)
    private val events = CopyOnWriteArrayList<LoginEvent>()
    private val listener = object : IKLoginAPI {
        override fun dispatchLoginEvent(event: LoginEvent) {
            events.add(event)
        }
    }

    @Before
    fun setUp() {
        server.setDispatcher(signIn)
        server.start()
        System.setProperty(ServerHost.PROPERTY, server.url("/").toString().trimEnd('/'))
        val app = RuntimeEnvironment.getApplication()
        AppConfig.init(app)
        AppConfig.get().setHostInfo(host).setInfoProvider(KtvSdkInfoProvider())
        StorageManager.instance.init(app)
        // Drops any token a previous test stored and zeroes the last QR request time, so no
        // earlier request counts against the spacing between QR codes.
        SDKToken.clear()
        SDKToken.lastRequestQrCodeTime = 0
    }

    @After
    fun tearDown() {
        KtvLoginService.cancel(listener, true)
        KtvLoginService.cancel(SimpleLoginManger, true)
        server.shutdown()
        if (defaultServer == null) System.clearProperty(ServerHost.PROPERTY) else System.setProperty(ServerHost.PROPERTY, defaultServer)
    }

    private fun <T> await(what: String, get: () -> T?): T {
        // 200 rounds, each idling the main looper by 100 ms of its clock and sleeping 20 ms of
        // real time: about 4 s of wall time before giving up.
        repeat(200) {
            get()?.let { return it }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        // Lists every event so far, to show how far the flow got.
        throw AssertionError("timed out waiting for $what; events: $events")
    }

    private fun runFor(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
    }

    private inline fun <reified E : LoginEvent> event(): E = await(E::class.java.simpleName) {
        events.filterIsInstance<E>().firstOrNull()
    }

    /**
     * Stores an open id, a refresh token and an old access token with overTimeMs 0; the tests then
     * expect login to go through the refresh route.
     */
    private fun storeExpiredSignIn(refreshToken: String) {
        SDKToken.openId.set("open-1")
        SDKToken.refreshToken.set(refreshToken)
        SDKToken.token.set("at-old")
        SDKToken.overTimeMs.set(0L)
    }

    @Test
    fun theLoginManagerShowsTheQrCodeRefusesAQuickRefreshAndSignsOutOnDenial() {
        val shown = CopyOnWriteArrayList<String>()
        SimpleLoginManger.setLoginQrCodeListener(object : SimpleLoginManger.LoginQrCodeListener {
            override fun onRefreshQrCode(qrcode: String, expiresIn: Int) {
                shown.add(qrcode)
            }

            override fun showLoginDialog(qrcode: String?, expiresIn: Int) {}

            override fun showLoginDialog() {}
        })
        var error = 0
        SimpleLoginManger.setLoginErrorCallback { error = it }
        val signedIn = CopyOnWriteArrayList<Boolean>()
        SimpleLoginManger.addLoginListener(object : SimpleLoginManger.LoginListener {
            override fun onLoginSuccess() {
                signedIn.add(true)
            }

            override fun onLogout() {
                signedIn.add(false)
            }
        })

        SimpleLoginManger.init()
        val qr = await("QR code") { shown.firstOrNull() }
        runFor(2500) // past the SDK's 2 s between QR codes, within the manager's 6 s (both by the wall clock)
        SimpleLoginManger.refreshQrCode()
        runFor(2000) // a refresh asked for would be back by now (the first came sooner)
        // Still one QR code issued: the refresh asked for too soon never reached the server.
        assertEquals(1, signIn.qrCodes)

        URL(qr).readText()
        // takeIf keeps waiting while the last entry is absent or false.
        await("sign-in") { signedIn.lastOrNull()?.takeIf { it } }
        assertTrue(SimpleLoginManger.isLogin())

        // No wait follows, so the denial must take effect before loginDenied returns.
        SimpleLoginManger.loginDenied()
        assertFalse(SimpleLoginManger.isLogin())
        assertFalse(KtvLoginService.isLogin())
        assertEquals(false, signedIn.last())
        assertEquals(SimpleLoginManger.LOGIN_DENIED, error)
    }

    @Test
    fun aStoredRefreshTokenSignsInWithoutQrCode() {
        storeExpiredSignIn("rt-1")
        // A new token on the server, so reading at-2 back shows the refresh route answered.
        signIn.accessToken = "at-2"

        KtvLoginService.bindAndLogin(listener)
        event<LoginEvent.RefreshTokenSuccess>()

        assertTrue(KtvLoginService.isLogin())
        assertEquals("at-2", SDKToken.getSDKToken())
        assertTrue(events.none { it is LoginEvent.QrCodeReady })
    }

    @Test
    fun aDeniedRefreshTokenClearsTheSignIn() {
        // Not in the server's refreshTokens, so the refresh route answers 3005.
        storeExpiredSignIn("rt-revoked")

        KtvLoginService.bindAndLogin(listener)
        event<LoginEvent.LoginError>()

        assertFalse(KtvLoginService.isLogin())
        // Both the refresh token and the open id are emptied, not only the access token.
        assertEquals("", SDKToken.refreshToken.get())
        assertEquals("", SDKToken.openId.get())
    }
}
