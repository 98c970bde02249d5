/*
 * Wraps two karaoke players in one singleton. init builds an SDK player for accompaniment and
 * original tracks and an exo player for UGC works, and play puts one of them into player, which
 * most calls go through; while it is null those calls do nothing, mostly just logging. Volume is
 * kept as requested levels: mixing plays them lower, a Handler ramps them back in 0.1 steps every
 * 300 ms, and pause and resume fade along a squared curve in a coroutine. Events from both players
 * fan out to every registered KaraokeCallbacks. init must run first, play before setupLyricView,
 * and uninit drops the selection.
 */
package com.tencent.karaokecar.player

import android.os.Handler
import android.os.Message
import android.view.View
import com.le.log.LLog
import com.lordaren.ktv.audio.model.SongInfoObject
import com.lordaren.ktv.lyric.LyricController
import com.lordaren.ktv.lyric.LyricInitializer
import com.lordaren.ktv.lyric.LyricTimeLine
import com.lordaren.ktv.lyric.widget.LyricView
import com.lordaren.ktv.player.api.KaraokePlayer
import com.lordaren.ktv.video.api.VideoScaleType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import privinix.support.audio.score.SingCompetitor
import privinix.support.audio.score.multiscore.IMultiScoreResult
import privinix.support.player.KaraokePlayerIml
import privinix.support.video.ktv.KtvVideoLayout
import kotlin.math.pow

/**
 * PriviNixPlayer 播放器
 *
 */
object PriviNixPlayer {

    /**
     * Log tag shared by the nested callback classes as well as the singleton's own methods.
     */
    private val TAG = "PriviNixPlayer"

    /**
     * 当前点播歌曲播放状态
     */
    const val STATE_IDLE = 0  // ksong处于休息状态
    const val STATE_START = 1 // ksong处于开始状态
    const val STATE_PLAYING = 2 // ksong处于播放状态
    const val STATE_PAUSE = 3   // ksong处于暂停状态
    /**
     * getPlayState returns this value when no player is selected, or after onPlayEnd until the
     * next play, prepare or start.
     */
    const val STATE_ENDED = 4   // ksong歌曲播放结束状态

    /**
     *  播放声音大小系数，混音时伴奏减半
     *  */
    const val REDUCE_VOLUME_DELTA = 0.5f

    /**
     * 现在面板申请调用的伴奏音量
     */
    private var mVolume = 0.7f
    /**
     * Message codes for VolumeHandler; each message makes the handler run one step of the
     * accompaniment or mic volume ramp.
     */
    private val MSG_ADJUST_VOLUME = 1
    private val MSG_ADJUST_MIC_VOLUME = 2
    /**
     * Factor for the played mic level while mixing: a stored 1.0 plays as 0.7, and getMicVolume
     * divides by it to report 1.0 again.
     */
    private val REDUCE_MIC_VOLUME_DELTA = 0.7f
    /**
     * Milliseconds between two ramp steps; with steps of ADJUST_VOLUME_DELTA, a rise from 0.35 to
     * 0.7 takes four steps over about 900 ms.
     */
    private val ADJUST_VOLUME_DELAY_TIME = 300
    private val ADJUST_VOLUME_DELTA = 0.1f

    /**
     * Requested mic level, 0 to 1; like mVolume it is what the getters report, not always what the
     * player plays.
     */
    private var mMicVolume = 1.0f
    /**
     * Set only by micVolumeReduce and cleared by volumeRestore. While it is true, setVolume and
     * setMicVolume scale the played level down and getVolume and getMicVolume undo that scale.
     * Volatile, so a read on another thread sees the latest write.
     */
    @Volatile
    private var mCurrentAudioRestrain = false

    // 当前播放歌曲
    var curPlayObj: PlayObject? = null
        /**
         * Written by play and cleared by uninit; the lyric clock and the song getters below read
         * it.
         */
        private set
    // 是否有MIDI
    var hasMidi = false

    private val mHandler = VolumeHandler()

    /**
     * True from onPlayEnd until the next play, onPlayPrepare or onPlayStart; getPlayState reports
     * STATE_ENDED meanwhile.
     */
    private var isPlayEnd = false

    // 所有相关歌曲播放回调的集合
    private var mCallbacks: MutableList<KaraokeCallbacks> = ArrayList()

    // 播放器
    internal var player: KaraokePlayer? = null

    // sdk播放器，用于播放伴奏、原唱等
    private lateinit var playerSdk: KaraokePlayer

    // exo播放器，用于播放UGC作品
    private lateinit var playerExo: KaraokePlayerExo

    //视频是否是伴奏，默认是伴奏
    private var isCover = true

    /**
     * Lyric clock handed to LyricInitializer in setupLyricView. For a UGC work the player time
     * counts from the start of the cut segment, so segment_start is added: a segment at 30000 ms
     * with 1500 ms played gives 31500. Other songs use the player time as is. With no song, or
     * with a non-UGC song and no player, it gives 0.
     */
    private val getLyricTimeObj = object : LyricTimeLine {
        //获取已播放的时间，单位毫秒
        override fun getLyricTime(): Int = curPlayObj?.let {
            val lyricTime = if (it.cls === PlayObjType.ugc) {
                (it.ugcInfo?.segment_start ?: 0) + (player?.timeLineTime ?: 0L)
            } else {
                player?.timeLineTime ?: return 0
            }
            lyricTime.toInt()
        } ?: 0
    }

    // 平方系数
    private const val NONLINEAR_FACTOR = 2.0

    // 协程管理
    private val coroutineScope = CoroutineScope(Dispatchers.Main)
    /**
     * The running fade, if any; fadeIn, fadeOut and play cancel it first, so a new fade replaces
     * the old one instead of stepping alongside it.
     */
    private var fadeJob: Job? = null

    internal val FADE_DURATION = 300L  // 总淡入/淡出时间（毫秒）
    /**
     * Each fade takes FADE_SAMPLES + 1 steps of FADE_DURATION / FADE_SAMPLES = 15 ms, about 315 ms
     * in all, because the loop runs 0..FADE_SAMPLES inclusive and waits before each step.
     */
    internal val FADE_SAMPLES = 20     // 音量分20个阶段调整

    /**
     * 淡入方法
     */
    private fun fadeIn() {
        // 渐近非线性淡入，确保平滑且不跳变
        fadeJob?.cancel()
        // Runs on the main dispatcher; each step sets mVolume times the squared progress. At i =
        // 10 with mVolume 0.7 the level is 0.7 × 0.25 = 0.175, and it ends at exactly mVolume at i
        // = 20. The first step sets 0, so the ramp starts from silence, and the mixing factor is
        // not applied to the target.
        fadeJob = coroutineScope.launch {
            for (i in 0..FADE_SAMPLES) {
                delay(FADE_DURATION / FADE_SAMPLES)
                // 使用平方函数实现非线性曲线
                val rawVolume = i.toFloat() / FADE_SAMPLES
                val smoothedVolume = calculateNonlinearVolume(rawVolume)
                player?.setVolume(mVolume * smoothedVolume);
            }
        }
    }

    /**
     * 淡出方法
     */
    private fun fadeOut(onComplete: () -> Unit) {
        // 渐近非线性淡出，确保平滑且不跳变
        fadeJob?.cancel()
        // Mirror of fadeIn: progress runs from 1 down to 0, so the last step sets 0. onComplete
        // runs only after the loop finishes; if play, resume or another fade cancels the job
        // first, the callback does not run.
        fadeJob = coroutineScope.launch {
            for (i in 0..FADE_SAMPLES) {
                delay(FADE_DURATION / FADE_SAMPLES)
                // 使用平方函数实现非线性曲线
                val rawVolume = 1 - i.toFloat() / FADE_SAMPLES
                val smoothedVolume = calculateNonlinearVolume(rawVolume)
                player?.setVolume(mVolume * smoothedVolume);
            }
            onComplete() // 确保淡出动画结束后执行回调
        }
    }

    /**
     * 计算非线性的音量曲线
     * 使用平方函数平滑渐隐渐现
     */
    internal fun calculateNonlinearVolume(progress: Float): Float {
        // Squares progress and clamps the result to 0..1: 0.5 gives 0.25, and 1.5 gives 2.25,
        // clamped to 1.
        return progress.pow(NONLINEAR_FACTOR.toFloat()).coerceIn(0f, 1f)
    }

    /**
     * 音量线性调整
     */
    private fun volumeAdjust() {
        // One step of the accompaniment ramp, run directly by volumeRestore and then by
        // VolumeHandler. It reads the player's present level rather than a counter and adds 0.1;
        // while that stays below mVolume it sets it and posts the next step 300 ms later. Once a
        // step would reach mVolume it sets mVolume exactly and drops any queued step. From 0.35
        // toward 0.7 it sets 0.45, 0.55, 0.65, then 0.7; a level already above mVolume drops to it
        // in one step.
        player?.let {
            val vol = it.volume + ADJUST_VOLUME_DELTA
            LLog.d(TAG, "PriviNixPlayer.volumeAdjust: vol:" + vol + "," + mVolume)
            if (vol < mVolume) {
                it.setVolume(vol)
                mHandler.sendEmptyMessageDelayed(MSG_ADJUST_VOLUME, ADJUST_VOLUME_DELAY_TIME.toLong())
            } else {
                it.setVolume(mVolume)
                LLog.e(TAG, "volumeAdjust--mVolume: $mVolume")
                mHandler.removeMessages(MSG_ADJUST_VOLUME)
            }
        } ?: LLog.e(TAG, "player is null ")
    }

    /**
     * 麦克风音量线性调整
     */
    private fun micVolumeAdjust() {
        // The same ramp for the mic level toward mMicVolume; volumeRestore starts it only when the
        // mic was reduced. From 0.7 toward 1.0 it climbs by 0.1 every 300 ms, and the last step
        // sets 1.0 exactly.
        player?.let {
            val vol = it.micVolume + ADJUST_VOLUME_DELTA
            LLog.d(TAG, "PriviNixPlayer.micVolumeAdjust: micVol:" + vol + "," + mMicVolume)
            if (vol < mMicVolume) {
                it.setMicVolume(vol)
                mHandler.sendEmptyMessageDelayed(MSG_ADJUST_MIC_VOLUME, ADJUST_VOLUME_DELAY_TIME.toLong())
            } else {
                it.setMicVolume(mMicVolume)
                LLog.e(TAG, "volumeAdjust--mMicVolume: $mMicVolume")
                mHandler.removeMessages(MSG_ADJUST_MIC_VOLUME)
            }
        } ?: LLog.e(TAG, "player is null ")
    }

    /**
     * Handler() binds to the Looper of the thread that creates it. PriviNixPlayer must therefore be
     * first touched on a thread with a Looper, and the volume steps run on that thread.
     */
    private class VolumeHandler : Handler() {
        /**
         * Message codes other than the two ramp codes are ignored.
         */
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_ADJUST_VOLUME -> volumeAdjust()
                MSG_ADJUST_MIC_VOLUME -> micVolumeAdjust()
            }
        }
    }

    /**
     * 初始化播放器
     *
     * @param view 用于播放的view
     */
    fun init(view: KtvVideoLayout) {
        LLog.d(TAG, "PriviNixPlayer.init:")

        // playerSdk and playerExo are lateinit. The methods that use them directly throw if init
        // has not run; playerSdk still works after uninit clears player, playerExo is released.
        playerExo = KaraokePlayerExo(view.getContext())

        //sdk播放器
        playerSdk = KaraokePlayerIml(view).also {
            // The SDK player starts as the selected player, so calls made before the first play go
            // to it.
            player = it
        }

        player!!.setFadeAudioEnable(false)

        /**
         * 播放模式: KTV
         */
        playerSdk.setPlayMode(KaraokePlayer.PlayMode.KTV)

        //  正常模式下是否支持调整音调
        playerSdk.setSupportPitchShiftWhenNormalMode(true)

        /**
         * 播放源类型：伴奏
         */
        playerSdk.setDataSourceType(KaraokePlayer.DataSourceType.ACCOMPANY)

        playerSdk.setLoopMode(KaraokePlayer.LoopMode.ONCE)

        playerSdk.setVideoScaleType(VideoScaleType.FILL_FIT)

        // Pushes the stored levels to the new player: 1.0 and 0.7 on first use, or whatever an
        // earlier session left in this object.
        playerSdk.setMicVolume(mMicVolume)
        playerSdk.setVolume(mVolume)
        playerSdk.addCallback(KtvCallbackImpl())
        // Score and countdown listeners are added to the SDK player only, so registered callbacks
        // get score events only from it.
        playerSdk.addOnScoreListener(ScoreListenerImpl())
        playerSdk.addOnCountDownListener(CountDownListener())
        // The exo player gets its own KtvCallbackImpl instance, so its position and total-time
        // fields are tracked apart from the SDK player's.
        playerExo.addCallback(KtvCallbackImpl())
    }

    /**
     * 播放
     */
    fun play(playObj: PlayObject) {
        //确定播放器的播放对象
        curPlayObj = playObj
        // UGC works go to the exo player and everything else to the SDK player; the choice stays
        // in player until the next play or uninit.
        player = if (playObj.cls === PlayObjType.ugc) {
            playerExo
        } else {
            playerSdk
        }
        LLog.e(TAG, "play $playObj")
        isPlayEnd = false
        // Cancelling here keeps a pending fadeOut from pausing the new song; volume is not reset
        // here, because onPlayStart starts the restore ramp.
        fadeJob?.cancel()
        player?.play(playObj.song)
    }

    /**
     * 暂停
     */
    fun pause() {
        LLog.e(TAG, "PriviNixPlayer.pause")
        // The pause happens only after the fade of about 315 ms ends; a resume within that time
        // cancels the fade, and the pause is not made.
        fadeOut {
            player?.pause() ?: LLog.e(TAG, "player is null ")
        }
    }

    /**
     * 恢复
     */
    fun resume() {
        LLog.e(TAG, "PriviNixPlayer.resume")
        // fadeIn starts before resume, but its first step sets 0 after 15 ms, so after a finished
        // fadeOut the song resumes silent and rises to mVolume over about 315 ms.
        fadeIn()
        player?.resume() ?: LLog.e(TAG, "player is null ")
    }

    /**
     * 重唱
     */
    fun replay() {
        LLog.d(TAG, "PriviNixPlayer.replay:")
        player?.replay() ?: LLog.e(TAG, "player is null ")
    }

    /**
     * 设置音量,0-1
     */
    fun setVolume(vol: Float) {
        LLog.d(TAG, "PriviNixPlayer.setVolume:$vol")
        player?.let {
            // Drops a queued ramp step, so a restore in progress does not keep stepping after this
            // request.
            mHandler.removeMessages(MSG_ADJUST_VOLUME)
            // While the mic is restrained, the played level is halved, e.g. a request of
            // 0.8 stores 0.8 and plays 0.4. getVolume divides by 0.5 to report 0.8 again.
            val volume = if (mCurrentAudioRestrain) vol * REDUCE_VOLUME_DELTA else vol
            mVolume = vol
            LLog.e(TAG, "setVolume mVolume:" + mCurrentAudioRestrain + "--" + volume)
            it.setVolume(volume)
        } ?: LLog.e(TAG, "player is null ")
    }

    /**
     * 设置麦克风音量
     *
     * @param vol 0~1
     */
    fun setMicVolume(vol: Float) {
        LLog.d(TAG, "PriviNixPlayer.setMicVolume:$vol")
        // Unlike in setVolume, the queued mic ramp step is dropped even when no player is
        // selected; the stored level changes only when one is. While restrained, a request of 0.9
        // plays as 0.63.
        mHandler.removeMessages(MSG_ADJUST_MIC_VOLUME)
        player?.let {
            val volume = if (mCurrentAudioRestrain) vol * REDUCE_MIC_VOLUME_DELTA else vol
            mMicVolume = vol
            LLog.e(TAG, "setMicVolume mMicVolume:" + mCurrentAudioRestrain + "--" + volume)
            it.setMicVolume(volume)
        } ?: LLog.e(TAG, "player is null ")
    }

    /**
     * 点歌前奏演唱结束时间
     */
    fun setPreludeFinishTime(accompanyStartTime: Long) {
        player?.setPreludeFinishTime(accompanyStartTime)
                ?: LLog.e(TAG, "player is null ")
    }

    /**
     * 离开页面时，停止播放，释放资源
     */
    fun uninit() {
        LLog.d(TAG, "PriviNixPlayer.uninit:")
        curPlayObj = null
        // The SDK player is kept; the exo player is released with the page (init makes the next
        // page its own). Only the current selection is dropped, so later calls through player only log.
        player?.stop()
        // From here a running fade keeps stepping, but its calls through player do nothing, and a
        // finished fadeOut's pause only logs.
        player = null
        // The isInitialized check keeps uninit from throwing on the lateinit field when init never
        // ran.
        if (::playerExo.isInitialized) playerExo.player.release()
        //清除音量调整消息
        mHandler.removeMessages(MSG_ADJUST_VOLUME)
        mHandler.removeMessages(MSG_ADJUST_MIC_VOLUME)
        // Clears every remaining message and posted runnable of this handler, not only the two
        // ramp codes.
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * 混音时，降低伴奏的音量
     */
    fun volumeReduce() {
        // Halves the played accompaniment level without touching mVolume, so volumeRestore can
        // ramp back to it. The restrain flag is not set here, so getVolume reports the halved
        // level unless micVolumeReduce has also run.
        LLog.d(TAG, "PriviNixPlayer.volumeReduce: mVolume:$mVolume")
        player?.let {
            it.setVolume(mVolume * REDUCE_VOLUME_DELTA)
            mHandler.removeMessages(MSG_ADJUST_VOLUME)
        } ?: LLog.e(TAG, "player is null ")
    }

    /**
     * 混音时，降低麦克风的音量
     */
    fun micVolumeReduce() {
        // Plays the mic at 70% of mMicVolume and sets the restrain flag, which also makes
        // setVolume halve and getVolume double the accompaniment. With no player selected, the
        // flag stays as it was.
        player?.let {
            it.setMicVolume(mMicVolume * REDUCE_MIC_VOLUME_DELTA)
            mCurrentAudioRestrain = true
        } ?: LLog.e(TAG, "player is null ")
    }

    /**
     * Silences the mic and stops a running mic ramp, but keeps mMicVolume and the restrain flag,
     * so volumeRestore ramps the mic back only if micVolumeReduce also ran.
     */
    fun muteMicVolume() {
        LLog.d(TAG, "PriviNixPlayer.muteMicVolume")
        player?.let {
            it.setMicVolume(0f)
            mHandler.removeMessages(MSG_ADJUST_MIC_VOLUME)
        } ?: LLog.e(TAG, "player is null ")
    }

    /**
     * 混音结束后，恢复伴奏的音量
     */
    fun volumeRestore() {
        // The accompaniment always ramps back toward mVolume, while the mic ramps only if it was
        // reduced. The flag is cleared after both ramps have started, and their later steps do not
        // read it.
        LLog.d(TAG, "PriviNixPlayer.volumeRestore: mVolume: $mVolume")
        volumeAdjust()
        if (mCurrentAudioRestrain) micVolumeAdjust()
        mCurrentAudioRestrain = false
    }

    /**
     * Returns 0 when no player is selected, as getTimeLineTime does.
     */
    fun getCurrentTime(): Long {
        return player?.let {
            it.currentTime
        } ?: run {
            LLog.e(TAG, "player is null ")
            0L
        }

    }

    /**
     * 当前点播中歌曲名称
     */
    val currentPlaySongName: String get() = curPlayObj?.song?.songName ?: ""

    /**
     * 当前歌曲播放时间
     */
    fun getTimeLineTime(): Long {
        return player?.let {
            it.timeLineTime
        } ?: run {
            LLog.e(TAG, "player is null ")
            0L
        }

    }

    /**
     * 获取音量
     */
    fun getVolume(): Float {
        LLog.d(TAG, "PriviNixPlayer.getVolume" + mCurrentAudioRestrain)
        return player?.let {
            // Undoes the mixing factor so callers see the requested level: a played 0.35 while
            // restrained reads as 0.7.
            val volume = if (mCurrentAudioRestrain) (it.volume / REDUCE_VOLUME_DELTA) else it.volume
            LLog.d(TAG, "volume:$volume")
            volume
        } ?: run {
            LLog.e(TAG, "player is null ")
            0f
        }

    }

    /**
     * 获取麦克风音量
     */
    fun getMicVolume(): Float {
        LLog.d(TAG, "PriviNixPlayer.getMicVolume:$mCurrentAudioRestrain")
        return player?.let {
            // The return inside let leaves getMicVolume directly; while restrained, a played 0.63
            // reads as 0.9.
            var micVolume = it.micVolume
            if (mCurrentAudioRestrain) {
                micVolume /= REDUCE_MIC_VOLUME_DELTA
            }
            LLog.d(TAG, "micVolume:$micVolume")
            return micVolume
        } ?: run {
            LLog.e(TAG, "player is null ")
            return 0.0f
        }
    }

    /**
     * 指定歌词显示屏
     */
    fun setupLyricView(view: LyricView, mLrcBytes: ByteArray?, mQrcBytes: ByteArray?) {

        // QRC bytes are passed first and LRC second; the clock is getLyricTimeObj, lyrics are
        // shown, and the refresh timeout is 60.
        LyricInitializer()
                .setLyricView(view)
                .setLyricData(mQrcBytes, mLrcBytes)
                .setLyricTimeLine(getLyricTimeObj)
                .setIsShowLyric(true)
                .setRefreshTimeout(60)
                .build()
        // The time array and lyric callback go only to the player selected now, so call this after
        // play; a later switch to the other player does not get them.
        player?.setTimeArray(LyricController.getInstance().timeArray)
        player?.addCallback(LyricController.getInstance())
    }

    /**
     * 获取伴奏音频格式
     */
    val audioQuality: Int
        get() {
            curPlayObj?.let {
                it.song?.let { song ->
                    return song.audioQuality
                }
            }
            // 1 is the result when no song is selected.
            return 1
        }

    val lrcBytes: ByteArray?
        get() {
            curPlayObj?.let {
                it.song?.let { song ->
                    return song.mLrcBytes
                }
            }
            return null
        }

    val qrcBytes: ByteArray?
        get() {
            curPlayObj?.let {
                it.song?.let { song -> return song.mQrcBytes }
            }
            return null
        }

    /**
     * 伴奏视频分辨率
     */
    fun getVideoQuality(): Int {
        // Returns the song's videoQuality only when hasMv is true and a song is present; otherwise
        // 480.
        return if (hasMv()) {
            curPlayObj?.let { bean ->
                bean.song?.let { s ->
                    return s.videoQuality
                }
            }
            480
        } else {
            480
        }
    }

    fun getIsCover(): Boolean = isCover

    fun setIsCover(isTrue: Boolean) {
        this.isCover = isTrue
    }

    /**
     * 是否存在视频
     */
    fun hasMv(): Boolean {
        // True only when the song has a non-empty video URL and the video is not marked as
        // accompaniment; since isCover starts true, this is false until setIsCover(false).
        curPlayObj?.let {
            return it.song.videoUrl?.isNotEmpty() == true && !isCover
        } ?: return false
    }

    /**
     *  当前点歌伴奏是否存在自带歌词
     */
    fun hasLyric(): Boolean {
        curPlayObj?.let {

            // True when either lyric format has bytes: no QRC with 10 LRC bytes gives true, 5 QRC
            // bytes with empty LRC also gives true, and both null or empty give false.
            var hasLyric = it.song.mQrcBytes?.let { it.size > 0 } ?: false
            hasLyric = it.song.mLrcBytes?.let { it.size > 0 || hasLyric } ?: hasLyric
            return hasLyric
        } ?: return false
    }

    fun isMvHasLyric(): Boolean {
        curPlayObj?.let {
            // Only the value 1 counts as true; with no selected song the result is false.
            return it.song.isMvHasLyric == 1
        } ?: return false
    }

    fun isPlaying(): Boolean {
        return player?.let {
            it.isPlaying()
        } ?: run {
            LLog.e(TAG, "player is null ")
            false
        }

    }

    fun setTimeArray(timeArray: IntArray?) {
        player?.setTimeArray(timeArray) ?: LLog.e(TAG, "player is null ")
    }

    fun getPlayState(): Int {
        // STATE_ENDED is returned whenever no player is selected or onPlayEnd has fired, without
        // asking the player.
        val state = if (player != null && !isPlayEnd) {
            player!!.getPlayState()
        } else {
            STATE_ENDED
        }
        LLog.d(TAG, "getPlayState:$state")
        return state
    }

    fun stop() {
        // Pauses and stops at once, with no fade, and unlike uninit it keeps player selected.
        LLog.d(TAG, "PriviNixPlayer.stop:")
        player?.pause()
        player?.stop()
    }

    /**
     * 设置播放器用于播放原唱
     */
    fun setSourceOriginalType(isOriginal: Boolean) {
        LLog.e(TAG, "PriviNixPlayer.setSourceType: isOriginal:$isOriginal")
        // Switches the SDK player's source whichever player play selected.
        playerSdk.setDataSourceType(if (isOriginal) KaraokePlayer.DataSourceType.ORIGINAL else KaraokePlayer.DataSourceType.ACCOMPANY)
                ?: LLog.e(TAG, "player is null ")
    }

    fun isOriginalType(): Boolean {
        // Reads the SDK player's source, not the selected player's.
        val isOriginal = playerSdk.getDataSourceType() === KaraokePlayer.DataSourceType.ORIGINAL
        LLog.d(TAG, "PriviNixPlayer.getDataSourceType: isOriginal:$isOriginal")
        return isOriginal
    }

    /**
     * 设置播放器音高
     */
    fun setTonePitchShift(progress: Int) {
        LLog.d(TAG, "PriviNixPlayer.setTonePitchShift: $progress")
        // Pitch is set on the SDK player whichever player play selected.
        playerSdk.setTonePitchShift(progress) ?: LLog.e(TAG, "player is null ")
    }

    /**
     * 获取播放器音高
     */
    fun getTonePitchShift(): Int {
        val pitch = playerSdk.getTonePitchShift()
        LLog.d(TAG, "PriviNixPlayer.getTonePitchShift:$pitch")
        return pitch
    }

    /**
     * 注册回调函数
     */
    fun registerPlayerCallback(callback: KaraokeCallbacks) {
        // The equality check keeps one entry per callback. Do not call this or unregister from
        // inside a forwarded event, since the forwarding loops iterate this same ArrayList.
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback)
        }
    }

    /**
     * 卸载回调函数
     */
    fun unregisterPlayerCallback(callback: KaraokeCallbacks) {
        // Removing a callback that is not registered does nothing.
        mCallbacks.remove(callback)
    }

    /**
     * Receives events from one player and forwards each to every registered callback, after
     * updating the shared isPlayEnd flag and its own position and total time.
     */
    class KtvCallbackImpl : KaraokePlayer.KaraokePlayerCallback() {
        var mTotalPlayTime: Int = 0
        var mCurrentPlayTime: Int = 0
        var mSongInfo: SongInfoObject? = null

        /**
         * Clears the end flag and both times, so the duplicate check in onPlayPositionChange
         * starts fresh for the new song.
         */
        override fun onPlayPrepare(song: SongInfoObject) {
            LLog.d(TAG, "PriviNixPlayer.onPlayPrepare:$song")
            LLog.d(TAG, " duration = " + song.duration)
            isPlayEnd = false
            this.mSongInfo = song
            mCurrentPlayTime = 0
            mTotalPlayTime = 0
            for (cb in mCallbacks) {
                cb.onPlayPrepare(song)
            }
        }

        override fun onPlayStart(song: SongInfoObject) {
            LLog.d(TAG, "PriviNixPlayer.onPlayStart:$song")
            isPlayEnd = false
            // Starts the restore ramp, bringing the accompaniment and, if reduced, the mic back to
            // their stored levels at each song start.
            volumeRestore()
            this.mSongInfo?.let {
                if (isByteEmpty(it.mLrcBytes) && isByteEmpty(it.mQrcBytes)) {
                    return@let
                }
                if (it.isMvHasLyric == 1) {
                    return@let
                }

            }

            for (cb in mCallbacks) {
                cb.onPlayStart(song)
            }
        }

        /**
         * 播放暂停
         */
        override fun onPause() {
            LLog.d(TAG, "PriviNixPlayer.onPause:")
            for (cb in mCallbacks) {
                cb.onPlayerPause()
            }
        }

        /**
         * 播放恢复
         */
        override fun onResume() {
            LLog.d(TAG, "PriviNixPlayer.onResume:")
            for (cb in mCallbacks) {
                cb.onPlayerResume()
            }
        }

        /**
         * seek 操作完成
         */
        override fun onSeekComplete(position: Long) {
            LLog.d(TAG, "PriviNixPlayer.onSeekComplete")
            for (cb in mCallbacks) {
                cb.onSeekComplete(position)
            }
        }

        override fun onShowPicture(picture: String?, show: Boolean) {
            LLog.d(TAG, "PriviNixPlayer.onShowPicture:$picture $show")
            for (cb in mCallbacks) {
                cb.onShowPicture(picture, show)
            }
        }

        /**
         * 播放完成回调
         *
         * @param playCompleteVal 是否播放完成
         */
        override fun onPlayEnd(songMid: String?, fileId: String?, playCompleteVal: Boolean) {
            LLog.d(TAG, "PriviNixPlayer.onPlayEnd:$songMid $fileId $playCompleteVal")
            isPlayEnd = true
            // A complete end first emits one last position of total over total; if the last
            // reported position already equaled a non-zero total, the duplicate check drops it.
            if (playCompleteVal) onPlayPositionChange(mTotalPlayTime, mTotalPlayTime)
            for (cb in mCallbacks) {
                cb.onPlayEnd(songMid, fileId, playCompleteVal)
            }
        }

        /**
         * 播放位置回调
         */
        override fun onPlayPositionChange(before: Int, current: Int) {
            LLog.d(TAG, "PriviNixPlayer.onPlayPositionChange:$before $current")
            // The first argument is stored as the position and the second as the total: (12000,
            // 240000) stores 12000 and 240000. A repeat with the same non-zero position is
            // dropped, while position 0 always passes.
            if (before != 0 && mCurrentPlayTime == before) {
                LLog.e(TAG, "重复回调不做处理")
                return
            }
            mCurrentPlayTime = before
            mTotalPlayTime = current
            for (cb in mCallbacks) {
                cb.onPlayPositionChange(before, current)
            }
        }

        /**
         * prepare资源文件buffer进度
         */
        override fun onPrepareResourceBufferingChange(bufferPercent: Int) {
            LLog.d(TAG, "PriviNixPlayer.onPrepareResourceBufferingChange:$bufferPercent")
            for (cb in mCallbacks) {
                cb.onPrepareResourceBufferingChange(bufferPercent)
            }
        }

        override fun onLyricResourceChanged(resource: SongInfoObject?) {
            super.onLyricResourceChanged(resource)
            LLog.d(TAG, "PriviNixPlayer.onLyricResourceChanged")
            for (cb in mCallbacks) {
                cb.onLyricResourceChanged(resource)
            }
        }

        override fun onError(throwable: Throwable?) {
            LLog.e(TAG, "PriviNixPlayer.onError:", throwable)
            for (cb in mCallbacks) {
                cb.onError(throwable)
            }
        }

        override fun onBufferingStart() {
            LLog.d(TAG, "PriviNixPlayer.onBufferingStart:")
            super.onBufferingStart()
            for (cb in mCallbacks) {
                cb.onBufferingStart()
            }
        }

        override fun onBufferingEnd() {
            LLog.d(TAG, "PriviNixPlayer.onBufferingEnd:")
            for (cb in mCallbacks) {
                cb.onBufferingEnd()
            }
        }

        override fun onVideoSizeChanged(kaTVideoView: View?, width: Int, height: Int) {
            LLog.d(TAG, "PriviNixPlayer.onVideoSizeChanged")
            for (cb in mCallbacks) {
                cb.onVideoSizeChanged(kaTVideoView, width, height)
            }
        }

        /**
         * Null and zero-length arrays both count as empty.
         */
        private fun isByteEmpty(bytes: ByteArray?) : Boolean = (bytes == null || bytes.size == 0)
        override fun onVideoBufferPercentChange(progress: Int) {
            LLog.v(TAG, "PriviNixPlayer.onBufferPercentChange:$progress")
            for (cb in mCallbacks) {
                cb.onVideoBufferPercentChange(progress)
            }
        }
    }

    /**
     * Forwards scoring events from the SDK player unchanged to every registered callback.
     */
    class ScoreListenerImpl : KaraokePlayer.OnScoreListener() {
        override fun onPrepareScore(competitor: SingCompetitor?, unPass: Int) {
            for (cb in mCallbacks) {
                cb.onPrepareScore(competitor, unPass)
            }
        }

        override fun onDoingScore(processIndex: Int, sectionType: String?, point: Int) {
            for (cb in mCallbacks) {
                cb.onDoingScore(processIndex, sectionType, point)
            }
        }

        override fun onFinishScore(score: Int, scoreStr: String) {
            for (cb in mCallbacks) {
                cb.onFinishScore(score, scoreStr)
            }
        }

        override fun onGetMultiScoreResult(multiScoreResults: IMultiScoreResult?, starLevel: Int) {
            for (cb in mCallbacks) {
                cb.onGetMultiScoreResult(multiScoreResults, starLevel)
            }
        }
    }

    class CountDownListener : KaraokePlayer.OnAccompanyCountDownListener() {
        /**
         * Only logs the countdown; registered callbacks are not told of it.
         */
        override fun onAccompanyStartCountDown(countDownTime: Long, startTime: Long) {
            LLog.d(TAG, "countDownTime:$countDownTime||startTime:$startTime")
        }
    }
}
