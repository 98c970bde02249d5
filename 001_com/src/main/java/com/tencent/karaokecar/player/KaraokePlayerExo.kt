/*
 * Plays a song's original-audio URL through an ExoPlayer SimpleExoPlayer behind the KaraokePlayer
 * API and reports its lifecycle to every entry in mCallbacks. The constructor builds the player
 * and adds one listener that turns isPlaying and playback-state changes into pause, resume,
 * prepare, start, end and error callbacks. That listener shares curSong and isPause with the rest
 * of the class, and curSong is set only by play. Transport controls and getters call straight into
 * the player, while most mode, pitch, fade and video setters keep nothing and only return this for
 * chaining.
 */
package com.tencent.karaokecar.player

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.util.Assertions
import com.le.log.LLog
import com.lordaren.ktv.audio.model.SongInfoObject
import com.lordaren.ktv.player.api.KaraokePlayer
import com.lordaren.ktv.video.api.VideoScaleType

class KaraokePlayerExo(context: Context) : KaraokePlayer() {
    /**
     * Built in init, so it is set once construction finishes; the player?. calls on it below
     * always go ahead.
     */
    lateinit var player: SimpleExoPlayer
    val TAG = KaraokePlayerExo::class.java.simpleName
    /**
     * Set true each time playback stops, for any reason, and cleared only when playing resumes
     * afterwards. Because it starts false, the first start of playback sends no onResume.
     */
    var isPause = false
    /**
     * Reading this before the first play call throws UninitializedPropertyAccessException, and the
     * READY handler reads it.
     */
    lateinit var curSong: SongInfoObject
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * The default of 100 is replaced in init by the device's maximum STREAM_MUSIC volume.
     */
    var maxVolume = 100

    init {
        val audioManager = Assertions.checkStateNotNull(context.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)

        LLog.d(TAG, "maxVolume " + maxVolume)
        player = SimpleExoPlayer.Builder(context).build()
        player.addListener(object : Player.EventListener {
            // Every stop of playback, whether a user pause, buffering or the end of the song,
            // reaches callbacks as onPause. onResume is sent only on a later restart.
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying) {
                    //播放
                    Log.d(TAG, "onIsPlayingChanged 播放")
                    if (isPause) {
                        for (it in mCallbacks) {
                            it.onResume()
                        }
                        isPause = false
                    }
                } else {
                    Log.d(TAG, "onIsPlayingChanged 暂停")
                    //暂停
                    for (it in mCallbacks) {
                        it.onPause()
                    }
                    isPause = true
                }
            }
              /*
        STATE_IDLE 播放器的初始默认状态，未提供 MediaItem，或播放失败。
        STATE_READY 播放器就绪，可立即从当前位置播放媒体。
        STATE_BUFFERING 播放器无法立即从当前位置播放媒体。原因通常是需要加载更多数据。
        STATE_ENDED
             */
            override fun onPlaybackStateChanged(playbackState: Int) {
                when (playbackState) {
                    Player.STATE_IDLE -> {
                        Log.d(TAG, "STATE_IDLE ")
                    }
                    Player.STATE_BUFFERING -> {
                        Log.d(TAG, "STATE_BUFFERING ")
                    }
                    Player.STATE_READY -> {
                        // Each READY transition while playing sends onPlayPrepare and then
                        // onPlayStart to each callback, so a return from buffering can repeat
                        // both.
                        if (player.isPlaying) {
                            //播放中
                            Log.d(TAG, "STATE_READY 播放开始 ${mCallbacks.size}")
                            for (it in mCallbacks) {
                                it.onPlayPrepare(curSong)
                                it.onPlayStart(curSong)
                                Log.d(TAG, "STATE_READY 播放开始  ${it}")
                            }
                            Log.d(TAG, "STATE_READY 播放开始 end")
                        } else {
                            //暂停
                            Log.d(TAG, "STATE_READY 暂停")
                            for (it in mCallbacks) {
                                it.onPause()
                            }
                        }
                    }
                    Player.STATE_ENDED -> {
                        // The end of the song is reported with empty accompaniment and mic paths
                        // and hasPlayOblige set to true.
                        if (!player.isPlaying) {
                            //播放完成
                            Log.d(TAG, "STATE_ENDED 播放结束")
                            for (it in mCallbacks) {
                                it.onPlayEnd("", "", true)
                            }
                        }
                    }
                }
            }

            // Playback errors are passed to each callback unchanged as the throwable.
            override fun onPlayerError(error: ExoPlaybackException) {
                for (it in mCallbacks) {
                    it.onError(error)
                }
            }
        })
    }
    //0 idle 1 buffering 2 playing 3 pause 4 ended
    override fun getPlayState(): Int {
        // Maps ExoPlayer's STATE_BUFFERING (2), STATE_READY (3) and STATE_ENDED (4) onto the codes
        // above. READY is split on isPlaying, so a READY player that is paused returns 3, and
        // STATE_IDLE falls to else and gives 0.
        return when (player.playbackState) {
            2 -> {
                1
            }
            3 -> {
                if (player.isPlaying) {
                    2
                } else {
                    3
                }
            }
            4 -> {
                4
            }
            else -> {
                0
            }
        }
    }

    override fun pause() {
        player?.let {
            it.pause()
        }
    }

    /**
     * A null song is ignored. Otherwise the playlist is cleared and holds only this song's oriUrl,
     * and curSong is assigned after prepare and play are called.
     */
    override fun play(song: SongInfoObject?) {
        song?.apply {
            val mediaItem: MediaItem = MediaItem.fromUri(song.oriUrl)
            player?.clearMediaItems()
            player?.addMediaItem(mediaItem)
            // Prepare the player.
            player?.prepare()
            player?.play()
            curSong = song
        }
    }

    /**
     * Restarts the current item from position 0 without preparing it again.
     */
    override fun replay() {
        LLog.d(TAG, "replay")
        player?.let {
            it.seekTo(0)
            it.play()
        }
    }

    override fun setLoopMode(loopMode: LoopMode?): KaraokePlayer {
        when (loopMode) {
            // LOOP maps to REPEAT_MODE_ALL. ONCE, null or any other mode turns repeat off.
            LoopMode.LOOP -> player?.repeatMode = Player.REPEAT_MODE_ALL
            LoopMode.ONCE -> player?.repeatMode = Player.REPEAT_MODE_OFF
            else -> player?.repeatMode = Player.REPEAT_MODE_OFF
        }
        return this
    }

    override fun stop() {
        // stop leaves the player idle; a later play call prepares it again.
        player?.stop()
        //如果完成后要回到初始位置则需要 移动到 初始位置
        player?.seekToDefaultPosition()
    }

    /**
     * Always 0, because this class exposes no audio session.
     */
    override fun getAudioSessionId(): Int {
        return 0
    }

    /**
     * Position in milliseconds from ExoPlayer, the same value that getTimeLineTime returns.
     */
    override fun getCurrentTime(): Long {
        return player.currentPosition
    }

    override fun getDataSourceType(): DataSourceType {
        return DataSourceType.ORIGINAL
    }

    override fun getDuration(): Long {
        // ExoPlayer returns C.TIME_UNSET here while the duration is not yet known.
        return player.duration
    }

    override fun getMicVolume(): Float {
        // Reports the player's device volume, which setMicVolume in this class does not change.
        return player.deviceVolume.toFloat()
    }

    override fun getPlayMode(): PlayMode {
        return PlayMode.NORMAL
    }

    override fun getTimeArray(): IntArray {
        // Always empty; setTimeArray keeps nothing to return.
        return IntArray(0)
    }

    override fun getTimeLineTime(): Long {
        return player.currentPosition
    }

    override fun getTonePitchShift(): Int {
        return 0
    }

    override fun getVolume(): Float {
        // ExoPlayer's audio volume, where 0 is silent and 1 is unscaled. setVolume writes the same
        // property.
        return player.volume
    }

    override fun isPlaying(): Boolean {
        return player.isPlaying
    }

    override fun pause(str: String?) {
        // Only logs the argument; playback state stays as it is.
        LLog.d(TAG, "str $str")
    }


    override fun playNext() {
    }

    override fun resume() {
        player?.let {
            it.play()
        }
    }

    override fun resume(str: String?) {
    }

    /**
     * Like the setters below it, keeps nothing from its argument and returns this so that chained
     * calls still compile and run.
     */
    override fun setDataSourceType(dataSourceType: DataSourceType?): KaraokePlayer {
        return this
    }

    override fun setFadeAudioEnable(fadeAudioEnable: Boolean): KaraokePlayer {
        return this
    }

    override fun setFadeAudioVolumeTime(fadeAudioVolumeTime: Long): KaraokePlayer {
        return this
    }

    override fun setIgnoreVideoBufferingStartTimestamp(ignoreVideoBufferingStartTimestamp: Long): KaraokePlayer {
        return this
    }

    override fun setMaxVideoBufferingTimes(maxVideoBufferingTimes: Int): KaraokePlayer {
        return this
    }

    override fun setMicVolume(micVolume: Float): KaraokePlayer {
        return this
    }

    override fun setPlayMode(playMode: PlayMode?): KaraokePlayer {
        return this
    }

    override fun setSupportPitchShiftWhenNormalMode(supportPitchShiftWhenNormalMode: Boolean): KaraokePlayer {
        return this
    }

    override fun setTimeArray(arrayInt: IntArray?) {
    }

    override fun setTonePitchShift(tonePitchShift: Int): KaraokePlayer {
        return this
    }

    override fun setVideoScaleType(videoScaleType: VideoScaleType?): KaraokePlayer {
        return this
    }


    override fun setVolume(vol: Float): KaraokePlayer {
        player?.volume = vol
        return this
    }


    override fun stopMovie() {

    }
}
