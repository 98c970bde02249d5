/*
 * @Config makes Robolectric create HostApp and run its start before each test. The first test
 * counts start-up reports over 6 s of main-looper time; the second builds hosts each lacking one
 * field and expects KtvSdk.init to refuse every one.
 */
package com.tencent.karaokecar.base

import com.lordaren.ktv.api.KAppInfoAdapter
import com.lordaren.ktv.api.KtvInitParams
import com.lordaren.ktv.api.KtvSdk
import com.lordaren.ktv.demo.SampleAppRequestProvider
import com.lordaren.ktv.reporter.KgReporter
import com.lordaren.ktv.reporter.ReportHub
import com.lordaren.ktv.reporter.ReportMarker
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers

/** HostApp's start: the KTV SDK's start-up reports; the SDK refuses a host without app id, imei or channel. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class HostAppStartTest {

    @Test
    fun theSdkReportsTheTerminalAndTheDailyUserOnce() {
        ReflectionHelpers.setStaticField(KgReporter::class.java, "reported", false) // a new process: an earlier test's app reported it
        val reported = mutableListOf<String>()
        // Added after HostApp's start but before the looper runs, so reports it runs during the
        // idle below reach the listener.
        ReportHub.getInstance().addListener(object : ReportMarker {
            override fun onReport(reportEvent: String, kv: Map<String, String>) {
                reported.add(reportEvent)
            }
        })
        // 6 s of main-looper time, past the 5 s the assert below gives for the DAU report.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        // A direct second call, which must add no DAU report.
        KgReporter.reportDau()

        assertTrue("all_page#all_module#null#tvkg_terminal_equipment_sdk#0" in reported)
        assertEquals(1, reported.count { it == "SDK_all_kg_page#all_module#null#tvkg_DAU#0" }) // at 5 s, not again
    }

    @Test
    fun theSdkRefusesAHostWithoutAppIdImeiOrChannel() {
        val app = RuntimeEnvironment.getApplication()
        // Each host lacks only the named field: an empty app id, the string null as imei or a null
        // channel id.
        for (missing in listOf("appId", "imei", "channel")) {
            val host = object : KAppInfoAdapter() {
                override fun getAppId() = if (missing == "appId") "" else "id"
                override fun getImei() = if (missing == "imei") "null" else "imei"
                override fun getChannelId() = if (missing == "channel") null else "channel"
            }
            val params = KtvInitParams(host, SampleAppRequestProvider(), GlideImageLoaderImpl())
            // app is the HostApp instance; init must throw for every one of the three hosts.
            assertThrows(IllegalArgumentException::class.java) { KtvSdk.init(app, params) }
        }
    }
}
