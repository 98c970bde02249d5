package com.tencent.karaokecar.player

import android.Manifest
import android.app.Activity
import android.media.AudioFormat
import android.media.AudioTrack
import android.view.View
import android.widget.FrameLayout
import com.lordaren.ktv.api.KtvSdkInfoProvider
import com.lordaren.ktv.app.AppConfig
import com.lordaren.ktv.audio.exceptions.PlayException
import com.lordaren.ktv.audio.model.SongInfoObject
import com.lordaren.ktv.lyric.widget.LyricView
import com.lordaren.ktv.midi.MidiScoreView
import com.lordaren.ktv.network.ServerHost
import com.lordaren.ktv.network.core.SDKToken
import com.lordaren.ktv.player.AudioPreLoaderType
import com.lordaren.ktv.player.PlayerManager
import com.lordaren.ktv.player.preload.event.PlayPreLoaderEvent
import com.lordaren.ktv.storage.StorageManager
import com.tencent.karaokecar.base.SampleHostInfo
import com.tencent.mmkv.MMKV
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlin.math.PI
import kotlin.math.pow
import kotlin.math.sin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowLooper
import privinix.support.audio.score.SingCompetitor
import privinix.support.audio.score.multiscore.IMultiScoreResult
import privinix.support.player.KtvPlayerConfig
import privinix.support.video.ktv.KtvVideoLayout
import stubserver.StubServer

/**
 * A song picked from the server replacement is preloaded (song URL, accompaniment download), played by
 * PriviNixPlayer through KaraokePlayerIml, KtvPlayer and AudioSpeaker into an AudioTrack, while a singer
 * at the mic sings the song's notes (or sings them a tritone off); the pitch is scored line by line and the
 * final score arrives. Robolectric's AudioTrack takes PCM at once, so the test plays the device: it
 * drains the track at SPEED times real time and the mic delivers samples at the same pace.
 */
@RunWith(RobolectricTestRunner::class)
class SingingChainTest {
    private lateinit var server: StubServer
    private val events = CopyOnWriteArrayList<String>()
    private val finalScore = CopyOnWriteArrayList<Int>()
    private val lineScores = CopyOnWriteArrayList<Int>()
    private val sungLines = CopyOnWriteArrayList<String>()
    private val failures = CopyOnWriteArrayList<Throwable>()
    private val trackStart = ConcurrentHashMap<AudioTrack, Long>()
    private val trackFrames = ConcurrentHashMap<AudioTrack, Long>()
    @Volatile private var notes: List<IntArray> = emptyList()
    @Volatile private var singInTune = true
    @Volatile private var playedMs = 0L

    private val device = ShadowAudioTrack.OnAudioDataWrittenListener { track, data, format -> drain(track, data.size, format) }

    @Before
    fun setUp() {
        server = StubServer.start(0)
        System.setProperty(ServerHost.PROPERTY, server.url())
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        MMKV.initialize(app)
        AppConfig.init(app)
        AppConfig.get().setHostInfo(SampleHostInfo()).setInfoProvider(KtvSdkInfoProvider())
        StorageManager.instance.init(app)
        // signed in (the server replacement's song calls need no particular user)
        SDKToken.openId.set("u1")
        SDKToken.token.set("at-test")
        SDKToken.overTimeMs.set(System.currentTimeMillis() + 3_600_000)
        KtvPlayerConfig.init(app)
        KtvPlayerConfig.getInstance().commit()
        ShadowAudioTrack.addAudioDataListener(device)
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int =
                sing(audioData, offsetInBytes, sizeInBytes)
        })
    }

    @After
    fun tearDown() {
        PriviNixPlayer.stop()
        ShadowAudioTrack.removeAudioDataListener(device)
        ShadowAudioRecord.clearSource()
        server.stop()
        System.clearProperty(ServerHost.PROPERTY)
    }

    /** The track plays SPEED times faster than real time: a write returns once its samples are due. */
    private fun drain(track: AudioTrack, bytes: Int, format: AudioFormat) {
        val start = trackStart.getOrPut(track) { System.nanoTime() }
        val frames = trackFrames.merge(track, (bytes / format.frameSizeInBytes).toLong(), Long::plus)!!
        val dueMs = frames * 1000 / format.sampleRate
        playedMs = maxOf(playedMs, dueMs) // the speaker's track: the song's position
        val aheadMs = dueMs / SPEED - (System.nanoTime() - start) / 1_000_000 - 100
        if (aheadMs > 0) Thread.sleep(aheadMs)
    }

    /** Mono 16-bit at 44.1 kHz: the note due at the playback position (in tune or a tritone off), or room noise. */
    @Volatile private var micReads = 0
    private fun sing(out: ByteArray, offset: Int, size: Int): Int {
        micReads++
        Thread.sleep(maxOf(1L, size / 2 * 1000L / MIC_RATE / SPEED))
        val now = playedMs
        val note = notes.firstOrNull { now >= it[0] && now < it[0] + it[1] }
        val hz = note?.let { 440.0 * 2.0.pow(((if (singInTune) it[2] else it[2] + 6) - 69) / 12.0) }
        for (i in 0 until size / 2) {
            val t = (now * MIC_RATE / 1000 + i).toDouble() / MIC_RATE
            val v = if (hz != null) (8000 * sin(2 * PI * hz * t)).toInt() else ((i * 7919) % 61) - 30
            out[offset + 2 * i] = v.toByte()
            out[offset + 2 * i + 1] = (v shr 8).toByte()
        }
        return size
    }

    private fun await(what: String, timeoutMs: Long = 60_000, done: () -> Boolean) {
        val until = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            if (failures.isNotEmpty()) throw AssertionError("$what: ${failures.first()}; events $events", failures.first())
            if (System.currentTimeMillis() > until) throw AssertionError("timed out waiting for $what; events $events")
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    private fun preload(mid: String): PlayPreLoaderEvent {
        var result: PlayPreLoaderEvent? = null
        PlayerManager.createPreLoader(AudioPreLoaderType.TV.audioSourceType)
            .preload(SongInfoObject.Builder().apply { setMid(mid) }.build(), false) { event ->
                if (event is PlayPreLoaderEvent.Success || event is PlayPreLoaderEvent.Failed) result = event
            }
        await("preload of $mid") { result != null }
        return result!!
    }

    /** Preloads and sings the song through the app's player; returns the final score. */
    private fun singSong(mid: String, inTune: Boolean): Int {
        singInTune = inTune
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val video = KtvVideoLayout(activity, null)
        val lyric = LyricView(activity, null)
        val midi = MidiScoreView(activity)
        activity.setContentView(FrameLayout(activity).apply { addView(video); addView(lyric); addView(midi) })
        PriviNixPlayer.init(video)
        PriviNixPlayer.registerPlayerCallback(Callbacks(midi, lyric))

        val loaded = preload(mid)
        assertTrue("preload: $loaded", loaded is PlayPreLoaderEvent.Success)
        val song = (loaded as PlayPreLoaderEvent.Success).songInfoObject!!
        notes = String(song.mNoteBytes).lines().filter { it.isNotBlank() && !it.startsWith("#") }
            .map { l -> l.trim().split(" ").map(String::toInt).toIntArray() }

        PriviNixPlayer.play(PlayObject(PlayObjType.ktv, song, null, null, null))
        await("the final score") { finalScore.isNotEmpty() }
        assertEquals("lyric lines", 4, lyric.lyricText.lineCount)
        // the lyrics scrolled through every line, in order, as the song played
        assertEquals(lyric.lyricText.lines.map { it.text }, sungLines)
        assertTrue("events $events", events.containsAll(listOf("prepare", "prepareScore", "start")))
        return finalScore.first()
    }

    @Test
    fun singingTheNotes_scoresEveryLineHigh_andTheLyricsScroll() {
        val inTune = singSong("M001", inTune = true)
        assertTrue("in tune $inTune, lines $lineScores, mic reads $micReads", inTune >= 240)
        assertEquals("a score for each of the 4 lines: $lineScores", 4, lineScores.size)
    }

    @Test
    fun singingOffKey_scoresLow() {
        val offKey = singSong("M002", inTune = false)
        assertTrue("off key $offKey, lines $lineScores", offKey < 100)
    }

    @Test
    fun aVipSongOrAnUnknownOne_isRefusedAtPreload() {
        // no one is a member here, and no play-permission host is set: the licence gate refuses
        val vip = preload("M004")
        assertTrue("$vip", vip is PlayPreLoaderEvent.Failed)
        assertEquals(50016, ((vip as PlayPreLoaderEvent.Failed).exception as PlayException).errorCode)
        val unknown = preload("M999")
        assertTrue("$unknown", unknown is PlayPreLoaderEvent.Failed)
        assertEquals(-1, ((unknown as PlayPreLoaderEvent.Failed).exception as PlayException).errorCode)
    }

    /** What the singing screen does with the player's events: lyrics at prepare, the pitch view at score start. */
    private inner class Callbacks(private val midi: MidiScoreView, private val lyric: LyricView) : KaraokeCallbacks {
        override fun onPlayEnd(accomPath: String?, micPath: String?, hasPlayOblige: Boolean) { events += "end" }
        override fun onError(throwable: Throwable?) { failures += throwable ?: AssertionError("player error") }
        override fun onPlayPrepare(song: SongInfoObject) {
            events += "prepare"
            PriviNixPlayer.setupLyricView(lyric, song.mLrcBytes, song.mQrcBytes)
            lyric.setLyricViewListener(object : LyricView.LyricListener {
                override fun OnLyricTextUpdate(text: String) { if (sungLines.lastOrNull() != text) sungLines += text }
                override fun OnLyricCountDown(countDown: Int) {}
            })
        }
        override fun onPrepareScore(competitor: SingCompetitor?, pitchShift: Int) { events += "prepareScore"; midi.initData(competitor) }
        override fun onPlayStart(song: SongInfoObject) { events += "start" }
        override fun onPlayPositionChange(playingTime: Int, duration: Int) {}
        override fun onSeekComplete(pos: Long) {}
        override fun onBufferingStart() {}
        override fun onBufferingEnd() {}
        override fun onPlayerPause() {}
        override fun onPlayerResume() {}
        override fun onLyricResourceChanged(song: SongInfoObject?) {}
        override fun onShowPicture(url: String?, checkTransformOption: Boolean) {}
        override fun onPrepareResourceBufferingChange(percent: Int) {}
        override fun onVideoSizeChanged(videoRender: View?, width: Int, height: Int) {}
        override fun onVideoBufferPercentChange(percent: Int) {}
        override fun onDoingScore(score: Int, levelIcon: String?, timeStamp: Int) { if (score >= 0) lineScores += score }
        override fun onFinishScore(score: Int, levelIcon: String) { finalScore += score }
        override fun onGetMultiScoreResult(multiScoreResult: IMultiScoreResult?, pitchShift: Int) {}
    }

    private companion object {
        const val SPEED = 4
        const val MIC_RATE = 44100
    }
}
