/*
 * Runs two server exchanges through the app's work managers and waits for their results. A config
 * file is fetched twice by name, and the listener's end callbacks report a fresh file first, then
 * the kept copy when the content is unchanged. A log zip upload is switched on, given one log line
 * and started for a user once WorkManager and a validated network are in place. The server's store
 * is then checked for one zip tagged with that user.
 */
package com.tencent.karaokecar.utils.fileUploadDown

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.startup.InitializationProvider
import com.le.log.LLog
import com.tencent.karaokecar.jobs.AppJobTest
import com.tencent.karaokecar.repository.bean.UserInfo
import com.tencent.karaokecar.utils.fileUploadDown.fileDownload.DownloadFileWorkManager
import com.tencent.karaokecar.utils.fileUploadDown.fileDownload.OnDownloadFileListener
import com.tencent.karaokecar.utils.fileUploadDown.logUpload.LogZipUploadWorkManager
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The files the app exchanges with the server: config files down, log zips up. */
class ConfigAndLogFilesTest : AppJobTest() {
    /**
     * A getter, not a stored value, so each test reads the application of its own run.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @After
    fun logUploadOff() = LogZipUploadWorkManager.openLogZipUpload(app, false) // as a new install: the setting is the process's

    @Test
    fun configFileIsDownloadedThenKeptWhenUnchanged() {
        // Each onEnd call is recorded as the file and whether the copy on disk was kept.
        val ends = mutableListOf<Pair<File, Boolean>>()
        val listener = object : OnDownloadFileListener() {
            override fun onEnd(file: File, old: Boolean) {
                ends.add(file to old)
            }
        }
        DownloadFileWorkManager.downModeVersionFile(app, "loopback.config", listener)
        until("first download") { ends.size == 1 }
        // Nothing was on disk before, so the first end reports a new file.
        assertFalse(ends[0].second)
        assertTrue(ends[0].first.readText().contains("outputRate"))

        DownloadFileWorkManager.downModeVersionFile(app, "loopback.config", listener)
        until("second download") { ends.size == 2 }
        assertTrue("same content is reported as the old copy", ends[1].second)
    }

    @Test
    fun logUploadStoresTheZip() {
        // the manifest's startup provider (WorkManager), as the platform starts it with the app
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.tencent.karaokecar.androidx-startup")
        // an online device: the work waits for a validated network
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        // Logging is set up before the line is written so that the line can end up in the zip.
        LLog.init(app)
        LogZipUploadWorkManager.openLogZipUpload(app, true)
        LLog.i("ConfigAndLogFilesTest", "a line for the log zip")
        LogZipUploadWorkManager.startWork(app, UserInfo("1001", "", "U1001", "Tester"))
        until("the zip in the store") { server.storedLogs().isNotEmpty() }
        assertEquals(1, server.storedLogs().size)
        // The zip's content carries the user's name, followed by the id from UserInfo's third
        // argument in parentheses.
        assertTrue(server.storedLogs()[0].contains("Tester(U1001)"))
    }
}
