package com.tencent.karaokecar.base

import com.lordaren.ktv.api.KAppInfoAdapter
import com.lordaren.ktv.api.KtvInitParams
import com.lordaren.ktv.api.KtvSdk
import com.lordaren.ktv.app.AppConfig
import com.lordaren.ktv.demo.SampleAppRequestProvider
import com.tencent.karaokecar.loginimpl.SimpleLoginManger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** HostApp's start: the KTV SDK set up from SampleHostInfo; the SDK refuses a host without app id, imei or channel. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class HostAppStartTest {

    @Test
    fun hostAppStartsTheSdkWithItsHostInfo() {
        val app = RuntimeEnvironment.getApplication()
        assertSame(app, HostApp.getApp)
        assertEquals("YOUR_APP_ID", AppConfig.get().getAppId())
        assertEquals("ktvsdk_your_app_id", KtvSdk.getRouteScheme())
        assertEquals(true, KtvSdk.isProductEnv())
        assertEquals(false, SimpleLoginManger.isLogin())
    }

    @Test
    fun theSdkRefusesAHostWithoutAppIdImeiOrChannel() {
        val app = RuntimeEnvironment.getApplication()
        for (missing in listOf("appId", "imei", "channel")) {
            val host = object : KAppInfoAdapter() {
                override fun getAppId() = if (missing == "appId") "" else "id"
                override fun getImei() = if (missing == "imei") "null" else "imei"
                override fun getChannelId() = if (missing == "channel") null else "channel"
            }
            val params = KtvInitParams(host, SampleAppRequestProvider(), GlideImageLoaderImpl())
            assertThrows(IllegalArgumentException::class.java) { KtvSdk.init(app, params) }
        }
    }
}
