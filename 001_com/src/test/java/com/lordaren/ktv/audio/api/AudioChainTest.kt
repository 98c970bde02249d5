/*
 * Robolectric tests of three audio paths: an interceptor dispatched to another thread's handler, a
 * WAV sink closed while its shared io looper is held, and a stream preload whose download fails.
 * The last two run the blocking call on its own thread and join it with a time limit, so a hang
 * fails the assert instead of stalling the run.
 */
package com.lordaren.ktv.audio.api

import android.os.Handler
import android.os.HandlerThread
import com.lordaren.ktv.audio.mobile.StreamPreLoader
import com.lordaren.ktv.audio.model.SongInfoObject
import com.lordaren.ktv.audio.path.AudioFilePaths
import com.lordaren.ktv.common.util.ByteBuffer
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import privinix.support.audio.AudioPcmFile
import privinix.support.audio.AudioSpeaker
import privinix.support.audio.media.MediaItem
import privinix.support.audio.utils.IoLooperHolder
import quavolix.common.download.DownloadLogger

@RunWith(RobolectricTestRunner::class)
class AudioChainTest {

    @Test
    fun anInterceptorOnItsOwnThread_leavesTheChainsBufferInUse() {
        val player = AudioSpeaker.create(AudioPlayer.Builder())
        // left for the app's players to install its devices
        ReflectionHelpers.getStaticField<AtomicBoolean>(AudioSpeaker::class.java, "interceptorsInitialized").set(false)
        val other = HandlerThread("other").apply { start() }
        // Drops the interceptors the player started with, so only the one added below runs.
        player.mInterceptors.clear()
        player.mInterceptors.add(object : AudioInterceptor() {
            override fun getDispatchHandler() = Handler(other.looper)
            override fun onIntercept(p: AudioPlayer?, item: MediaItem?, buf: ByteBuffer?) = ByteBuffer.obtain(999)
        })
        val out = AudioInterceptorDispatcher(player).onIntercept(player, null, ByteBuffer.obtain(999))
        // Runs the tasks queued on the other looper, so the interceptor's work is done before the
        // check.
        shadowOf(other.looper).idle()
        // Passes only if this fresh obtain(999) returns an object other than out, the case the
        // message treats as out still in use.
        assertNotSame("the buffer returned is back in the pool", out, ByteBuffer.obtain(999))
        player.release()
    }

    @Test
    fun aBufferQueuedAsTheFileCloses_isWritten() {
        val file = File.createTempFile("mic", ".wav")
        val sink = AudioPcmFile(file, AudioConfig())
        val gate = CountDownLatch(1)
        // Keeps the shared io looper busy until the gate opens, so anything posted to it waits
        // until close is already running on its own thread.
        ReflectionHelpers.getStaticField<IoLooperHolder>(AudioPcmFile::class.java, "ioLooperHolder").post { gate.await() }
        sink.markFinishing()
        sink.write(ByteArray(4000), -1, 4000)
        val closing = thread { sink.close() }
        Thread.sleep(300)
        gate.countDown()
        closing.join(5000)
        assertFalse("close still waiting", closing.isAlive)
        // 4000 written bytes plus 44, the size of a canonical WAV header.
        assertEquals(4044L, file.length())
    }

    @Test
    fun aSongWhoseDownloadFails_endsItsPreload() {
        AudioFilePaths.setStreamCachePath("target/stream-cache")
        val router = ReflectionHelpers.getField<Any?>(DownloadLogger.getInstance(), "router") // left for the app to build
        // A loopback address on port 9, where the download is expected to fail.
        val song = SongInfoObject.Builder().setMid("M001").setAccUrl("http://127.0.0.1:9/acc.m4a").build() as SongInfoObject
        val loading = thread {
            StreamPreLoader().preload(song, object : StreamPreLoader.PreLoadListener {
                override fun onError(code: Int, msg: String?) {}
            })
        }
        loading.join(20000)
        // Restores the router before the assert, so it is put back even when the assert fails.
        ReflectionHelpers.setField(DownloadLogger.getInstance(), "router", router)
        assertFalse("preload still waiting", loading.isAlive)
    }
}
