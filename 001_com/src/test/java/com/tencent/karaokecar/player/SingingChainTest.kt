package com.tencent.karaokecar.player

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.lordaren.ktv.audio.exceptions.PlayException
import com.lordaren.ktv.audio.model.SongInfoObject
import com.lordaren.ktv.lyric.widget.LyricView
import com.lordaren.ktv.midi.MidiScoreView
import com.lordaren.ktv.player.PlayerManager
import com.lordaren.ktv.player.playlist.PendSong
import com.lordaren.ktv.player.preload.common.PlayPermissionCallback
import com.lordaren.ktv.player.preload.common.PlayPermissionProvider
import com.lordaren.ktv.player.preload.event.PlayPreLoaderEvent
import com.google.gson.JsonObject
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import privinix.support.audio.score.SingCompetitor
import privinix.support.audio.score.multiscore.IMultiScoreResult
import privinix.support.video.ktv.KtvVideoLayout

/**
 * The car app's singing chain: a song of the server replacement is preloaded (song URL, accompaniment
 * download), played by PriviNixPlayer through KaraokePlayerIml, KtvVideoLayout, KtvPlayer and
 * AudioSpeaker into the rig's AudioTrack while the rig's singer sings; the lyrics scroll, each line is
 * scored and the final score arrives.
 */
@RunWith(RobolectricTestRunner::class)
class SingingChainTest {
    private val rig = KaraokeRig()
    private val events = CopyOnWriteArrayList<String>()
    private val finalScore = CopyOnWriteArrayList<Int>()
    private val lineScores = CopyOnWriteArrayList<Int>()
    private val sungLines = CopyOnWriteArrayList<String>()
    private val failures = CopyOnWriteArrayList<Throwable>()

    @Before
    fun setUp() = rig.start()

    @After
    fun tearDown() {
        PriviNixPlayer.stop()
        rig.stop()
    }

    /** Preloads the song and starts it in PriviNixPlayer on a screen with the video, lyric and pitch views. */
    private fun startSong(mid: String): LyricView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val video = KtvVideoLayout(activity, null)
        val lyric = LyricView(activity, null)
        val midi = MidiScoreView(activity)
        activity.setContentView(FrameLayout(activity).apply { addView(video); addView(lyric); addView(midi) })
        PriviNixPlayer.init(video)
        PriviNixPlayer.registerPlayerCallback(Callbacks(midi, lyric))

        val loaded = rig.preload(mid)
        assertTrue("preload: $loaded", loaded is PlayPreLoaderEvent.Success)
        val song = (loaded as PlayPreLoaderEvent.Success).songInfoObject!!
        rig.learn(song)

        PriviNixPlayer.play(PlayObject(PlayObjType.ktv, song, null, null, null))
        return lyric
    }

    /** Sings the song through the app's player; returns the final score. */
    private fun singSong(mid: String, inTune: Boolean): Int {
        rig.singInTune = inTune
        val lyric = startSong(mid)
        rig.await("the final score; events $events", failure = { failures.firstOrNull() }) { finalScore.isNotEmpty() }
        assertEquals("lyric lines", 4, lyric.lyricText.lineCount)
        // the lyrics scrolled through every line, in order, as the song played
        assertEquals(lyric.lyricText.lines.map { it.text }, sungLines)
        assertTrue("events $events", events.containsAll(listOf("prepare", "prepareScore", "start")))
        return finalScore.first()
    }

    @Test
    fun singingTheNotes_scoresEveryLineHigh_andTheLyricsScroll() {
        val inTune = singSong("M001", inTune = true)
        assertTrue("in tune $inTune, lines $lineScores, mic reads ${rig.micReads}", inTune >= 240)
        assertEquals("a score for each of the 4 lines: $lineScores", 4, lineScores.size)
    }

    @Test
    fun singingOffKey_scoresLow() {
        val offKey = singSong("M002", inTune = false)
        assertTrue("off key $offKey, lines $lineScores", offKey < 100)
    }

    @Test
    fun transport_pauseResumeOriginalAndReplay() {
        startSong("M003")
        rig.await("singing", failure = { failures.firstOrNull() }) { rig.playedMs > 4000 }
        PriviNixPlayer.pause()
        rig.await("paused") { !PriviNixPlayer.isPlaying() }
        val pausedAt = rig.playedMs
        rig.idle(300)
        assertTrue("the speaker stopped: $pausedAt -> ${rig.playedMs}", rig.playedMs - pausedAt < 1000)
        PriviNixPlayer.resume()
        rig.await("playing again") { rig.playedMs > pausedAt + 2000 }

        PriviNixPlayer.setSourceOriginalType(true)
        rig.await("the original track") { PriviNixPlayer.isOriginalType() }
        val before = PriviNixPlayer.getCurrentTime()
        PriviNixPlayer.replay()
        rig.await("back at the start (from $before)") { PriviNixPlayer.getCurrentTime() in 1..(before - 2000) }
    }

    @Test
    fun aVipSongOrAnUnknownOne_isRefusedAtPreload_evenAfterTheHostSaysPaid() {
        // no one is a member here, and no play-permission host is set (an app started by another test sets one): the licence gate refuses
        PlayerManager.setPlayPermissionProvider(null)
        val vip = rig.preload("M004")
        assertTrue("$vip", vip is PlayPreLoaderEvent.Failed)
        assertEquals(50016, ((vip as PlayPreLoaderEvent.Failed).exception as PlayException).errorCode)

        // the host's purchase page says "done", but the gate asks the server again, which still refuses
        val asked = CopyOnWriteArrayList<String>()
        PlayerManager.setPlayPermissionProvider(object : PlayPermissionProvider {
            override fun attachPage(activity: Activity) {}
            override fun requestPlayPermission(errCode: String, errorData: JsonObject?, song: PendSong, callback: PlayPermissionCallback) {
                asked += errCode
                if (asked.size == 1) callback.onResponse() else callback.onCancel("closed")
            }
        })
        try {
            val again = rig.preload("M004")
            assertEquals(listOf("vip_limit", "vip_limit"), asked)
            assertEquals(50016, ((again as PlayPreLoaderEvent.Failed).exception as PlayException).errorCode)
        } finally {
            PlayerManager.setPlayPermissionProvider(null)
        }
        val unknown = rig.preload("M999")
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
}
