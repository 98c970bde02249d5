package com.tencent.karaokecar.fragment

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.ViewSwitcher

import androidx.annotation.MainThread
import androidx.core.view.marginBottom
import androidx.core.view.marginTop
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.le.log.LLog
import com.squareup.moshi.Moshi
import com.tencent.karaokecar.MainActivity
import com.tencent.karaokecar.R
import com.tencent.karaokecar.adapter.ChangeBgAdapter
import com.tencent.karaokecar.base.BaseFragment
import com.tencent.karaokecar.base.SmartScreenAdapt
import com.tencent.karaokecar.config.CommonConfig
import com.tencent.karaokecar.databinding.LayoutKaraokeScoreLevelRelativeBinding
import com.tencent.karaokecar.databinding.LayoutPrivinixMainBinding
import com.tencent.karaokecar.dialog.CommonDialog
import com.tencent.karaokecar.dialog.PriviNixNoScoreDialog
import com.tencent.karaokecar.dialog.PriviNixPublishDialog
import com.tencent.karaokecar.dialog.PriviNixScoreDialog
import com.tencent.karaokecar.dialog.PriviNixSettingDialog
import com.tencent.karaokecar.interfaces.ApiCenter
import com.tencent.karaokecar.interfaces.ApiManager
import com.tencent.karaokecar.interfaces.IKSong
import com.tencent.karaokecar.interfaces.IMiniBar
import com.tencent.karaokecar.interfaces.KeyDownListener
import com.tencent.karaokecar.layout.PercentConstraintLayout
import com.tencent.karaokecar.loginimpl.SimpleLoginManger
import com.tencent.karaokecar.player.PriviNixBiz
import com.tencent.karaokecar.player.PriviNixPlayer
import com.tencent.karaokecar.player.KaraokeCallbacks
import com.tencent.karaokecar.player.PlayObjType
import com.tencent.karaokecar.player.PlayObject
import com.tencent.karaokecar.repository.bean.DescBg
import com.tencent.karaokecar.repository.bean.PlayControlMsg
import com.tencent.karaokecar.repository.bean.SongInfo
import com.tencent.karaokecar.repository.bean.Ugc
import com.tencent.karaokecar.repository.bean.UploadInputInfo
import com.tencent.karaokecar.repository.bean.toJson
import com.tencent.karaokecar.repository.network.MqttManager
import com.tencent.karaokecar.repository.network.PlayControl
import com.tencent.karaokecar.repository.network.PlayState
import com.tencent.karaokecar.repository.storage.entity.SongToPlay
import com.tencent.karaokecar.utils.AudioUtils
import com.tencent.karaokecar.utils.CommonCallback
import com.tencent.karaokecar.utils.GlideUtils
import com.tencent.karaokecar.utils.LeToast
import com.tencent.karaokecar.utils.NetCheckUtil
import com.tencent.karaokecar.utils.ScreenUtils
import com.tencent.karaokecar.view.FitHeightTextView
import com.tencent.karaokecar.viewmodel.LeRequestCallback
import com.tencent.karaokecar.viewmodel.SyncMessage
import com.tencent.karaokecar.viewmodel.VMCollection
import com.tencent.karaokecar.viewmodel.VMKSong
import com.tencent.karaokecar.viewmodel.VMKSongList
import com.tencent.karaokecar.viewmodel.VMKSongRecord
import com.tencent.karaokecar.viewmodel.VMSyncMessages
import com.lordaren.ktv.audio.model.SongInfoObject
import com.lordaren.ktv.lyric.widget.LyricView
import com.lordaren.ktv.midi.MidiScoreView
import com.lordaren.ktv.midi.ScoreBarView
import com.lordaren.ktv.player.AudioPreLoaderType
import com.lordaren.ktv.player.PlayerManager
import com.lordaren.ktv.player.playlist.PendSong
import com.lordaren.ktv.player.preload.event.PlayPreLoaderEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import privinix.support.audio.score.SingCompetitor
import privinix.support.audio.score.multiscore.IMultiScoreResult
import privinix.support.player.KtvPlayerConfig

import org.eclipse.paho.client.mqttv3.MqttMessage

/**
 * The class implements lyric, player, business, screen-size and key listener interfaces, so most
 * of its entry points are callbacks that the player, the activity and the screen-adapt helper
 * invoke, rather than calls from this class.
 */
class PriviNixMainFragment : BaseFragment(), LyricView.LyricListener, KaraokeCallbacks, PriviNixBiz,
    SmartScreenAdapt.OnScreenAvailableSizeChangeListener, KeyDownListener {
    /**
     * Assigned in onCreateSkinView; reading it before that, or from a callback that fires before
     * the view exists, throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: LayoutPrivinixMainBinding
    /**
     * Set from binding.midiView in onViewCreated, and again in ajdustMidiLayoutSizes, so both
     * refer to the same view; the player callbacks use it only when isShowMidi() is true.
     */
    lateinit var midiView: MidiScoreView

    /**
     * These view models are shared with the activity, while vmPriviNix belongs to this fragment
     * alone.
     */
    internal val vmEvents by activityViewModels<VMSyncMessages>()
    private val vmkSongRecord by activityViewModels<VMKSongRecord>()
    private val vmCollection by activityViewModels<VMCollection>()
    private val vmPriviNix by viewModels<VMKSong>()

    /**
     * Activity-scoped queue; nextPlay, startCurSong and updateTextSwitcher treat index 0 as the
     * song now playing and index 1 as the next one.
     */
    private val vmSongList by activityViewModels<VMKSongList>()
    /**
     * A single mutable object reused for every play: the loadingSong overloads overwrite cls and
     * song, and the startSong overloads store songInfo or ugcInfo on it. It starts as a ugc object
     * with empty song info, so the back button treats the screen as a recording until a catalogue
     * song loads.
     */
    private var curPlayObj = PlayObject(
        PlayObjType.ugc,
        SongInfoObject.Builder().build(),
        null,
        null,
        null,
    )
    /**
     * The queue entry currently playing. It is serialised into the MQTT state messages, inserted
     * into the play record in onPlayStart and used for collection add/delete; it stays null until
     * a startSong overload sets it.
     */
    internal var curSongToPlay: SongToPlay? = null
    private lateinit var ikSong: IKSong
    /**
     * Set to true only by clickPause when it actually pauses a playing song, and cleared by
     * clickPlay, replayCurrentSong and every startSong overload; audioFocusCallback reads it so
     * that regaining focus does not undo a pause the user chose.
     */
    private var isPauseByUser = false
    /**
     * True from onPlayEnd until the next onPlayPrepare or onPlayStart; while it is true,
     * getPlayState reports 4 (stopped) whatever the player says.
     */
    private var isPlayEnd = false
    /**
     * Cleared in onPlayPrepare and at the end of onPlayEnd, set at the end of onPlayStart; in this
     * class it is only read for the log line in onPlayEnd.
     */
    private var isPlayStarted = false
    /**
     * Posted by showLoading and prepareLoadingPercent and removed by dismissLoading and resetView;
     * see LoadingHintRunnable for how it keeps re-posting itself.
     */
    private val mloadingHintRunnable: Runnable = LoadingHintRunnable()
    /**
     * The three result dialogs and the settings dialog are created lazily on first use and then
     * reused, with fresh data pushed in through their setter methods.
     */
    private var privinixScoreDialog: PriviNixScoreDialog? = null
    private var privinixNoScoreDialog: PriviNixNoScoreDialog? = null
    private var privinixPublishDialog: PriviNixPublishDialog? = null
    private var mPriviNixSettingDialog: PriviNixSettingDialog? = null
    /**
     * Shared by the three panel backgrounds: a tap on any of them hides every panel and cancels
     * the pending auto-hide message, so the timer cannot fire later against a panel that is
     * already closed.
     */
    private val mControlPanelClick = View.OnClickListener {
        hideControlPanlView()
        removeDismissControlHandler()
    }
    /**
     * Index into topleftSongInfo for the next text shown by SwitchRunnable; it wraps with modulo,
     * so with two entries it alternates 1, 0, 1, 0.
     */
    private var curStr: Int = 0
    /**
     * The two lines rotated in the top-left switcher; these start-up values are replaced by
     * updateTextSwitcher once the queue is observed.
     */
    private var topleftSongInfo = arrayOf("正在唱", "下一首")
    private val mSwitch = SwitchRunnable()

    /**
     * Runs on the main looper, so its messages and posted runnables touch views on the UI thread.
     * handleMessage deals only with DISMISS_CONTROL_PANEL; the runnables posted through post and
     * postDelayed (SwitchRunnable, LoadingHintRunnable) run without passing through it.
     */
    private val mHandler: Handler = object : android.os.Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // 用来定时隐藏暂停等控制按钮
            if (msg.what == DISMISS_CONTROL_PANEL) {
                binding.controlPanel?.let {
                    hideControlPanlView()
                }
            }
        }
    }
    /**
     * sendDismissControlTimer schedules the 5-second auto-hide only while this is true, and
     * dismissControlPanel acts only while it is false; in this class the field is assigned only
     * the value true.
     */
    private var isStartDismissControlPanelTimer = true
    /**
     * Background choices for screens without an MV; the selected index is persisted in
     * CommonConfig.coverBackgroundIdx, and the first entry starts out selected.
     */
    private val bgList = mutableListOf(
        DescBg(R.mipmap.gallery_more_pic_seaside, "默认", true),
        DescBg(R.mipmap.gallery_more_pic_rainy_night, "炫酷"),
        DescBg(R.mipmap.gallery_more_pic_bonfire, "律动"),
    )
    private var changeBgAdapter: ChangeBgAdapter? = null

    /**
     * Registered in onViewCreated and removed in onDestroyView. On logout it stops playback and
     * hides the screen; login success does nothing here.
     */
    private val loginListener = object : SimpleLoginManger.LoginListener {
        override fun onLoginSuccess() {
        }

        override fun onLogout() {
            // The logout callback's thread is not shown here; launching on lifecycleScope moves
            // the stop and hide onto the main dispatcher and skips them once the fragment's
            // lifecycle is destroyed.
            lifecycleScope.launch {
                stopPlay()
                showPriviNix(false, true)
            }
        }
    }

    /**
     * Hides the panels and restores the panel-tap listener, but only while
     * isStartDismissControlPanelTimer is false; the play, replay and next listeners call it right
     * after sendDismissControlTimer.
     */
    private fun dismissControlPanel() {
        if (!isStartDismissControlPanelTimer) {
            hideControlPanlView()
            isStartDismissControlPanelTimer = true
            binding.controlPanel.setOnClickListener(mControlPanelClick)
        }
    }

    /**
     * Clears the flags for all three overlay panels (control, background picker, cover) at once,
     * so a single tap or timer closes whichever of them is open.
     */
    private fun hideControlPanlView() {
        if (vmPriviNix.isShowControlPanel.get()) {
            vmPriviNix.isShowControlPanel.set(false)
        }
        if (vmPriviNix.isShowChangeBgPanel.get()) {
            vmPriviNix.isShowChangeBgPanel.set(false)
        }
        if (vmPriviNix.isShowCoverPanel.get()) {
            vmPriviNix.isShowCoverPanel.set(false)
        }
    }

    private fun removeDismissControlHandler() {
        mHandler.removeMessages(DISMISS_CONTROL_PANEL)
    }

    /**
     * Picks and starts the following song. If the player has nothing loaded
     * (PriviNixPlayer.curPlayObj == null) it starts index 0, otherwise index 1, since index 0 is
     * the song that just played: with queue [A, B, C] and A loaded, B starts. A one-song queue is
     * marked ended and the screen hides; an empty queue calls playEndSong and hides. If songs has
     * no value yet, only the log lines run.
     */
    private fun nextPlay() {
        LLog.d(TAG, "operatePlayNext")
        vmSongList.songs.value?.let {
            val songSize = it.size
            if (songSize > 1) {
                val play = if (PriviNixPlayer.curPlayObj == null) it[0] else it[1]
                play?.let { song ->
                    PriviNixPlayer.stop()
                    LLog.d(TAG, "要切换播放的歌曲：$play")
                    startSong(song)
                } ?: run {
                    LLog.e(TAG, "歌曲列表为空")
                    showPriviNix(false, true)
                }
            } else if (songSize == 1) {
                val playSongName = it[0].songID
                // With exactly one entry there is nothing to advance to, so that entry is reported
                // as finished by its ID before the player stops and the screen hides.
                vmSongList.playEndInPlayingList(playSongName) {
                    LLog.d(TAG, "operatePlayNext playEndInPlayingList cal back")
                }
                PriviNixPlayer.stop()
                showPriviNix(false, true)
            } else {
                vmSongList.playEndSong()
                showPriviNix(false, true)
                LLog.d(TAG, "no song in playing list")
            }

            LLog.d(TAG, "operatePlayNext songNum")
        }
        LLog.d(TAG, "operatePlayNext end")
    }

    /**
     * 音乐播放状态发生变化
     */
    private fun onPlayStateChange(isPlaying: Boolean) {
        LLog.d(TAG, "PriviNixOnPlayerStateListener.onPlayStateChange: isPlaying:$isPlaying")

        vmPriviNix.isPlaying.set(isPlaying)
        vmEvents.messages.postValue(SyncMessage.RefreshPlayerPlayingState())
    }

    /**
     * 开始播放歌曲
     */
    private fun playSong(playObj: PlayObject) {
        // A mismatch between the queued entry and the preloaded song is only logged; playback
        // continues with playObj.
        if (curSongToPlay?.songName != playObj.song?.songName) {
            LLog.e(TAG, "playSong curSongToPlay != songInfo curSongToPlay.songname = ${curSongToPlay?.songName} songInfo.songName = ${playObj.song?.songName}")
        }
        vmPriviNix.isMicConnected.set(!vmPriviNix.isMicConnected.get())
        if (playObj.cls == PlayObjType.ktv) {
            curSongToPlay?.let { curSong ->
                playObj.songToPlay = curSong
                vmPriviNix.setCurrentPlaySongID(PriviNixPlayer.currentPlaySongName)
                // The value returned here is the song's collection status despite the variable's
                // name; it drives the collection button through setPriviNixCollection.
                val isPlaying = vmCollection.checkSongCollection(curSong.songID)
                vmPriviNix.setPriviNixCollection(isPlaying)
                vmPriviNix.playSong(playObj) {
                    LLog.d(TAG, "接口请求error")
                }
            }
        } else {
            // A recording plays with the title switcher hidden.
            lifecycleScope.launch {
                playSongAndHide(playObj)
            }
        }
    }

    /**
     * Removing the pending message first means repeated taps move the hide deadline to 5000 ms
     * after the last tap instead of queuing several hide messages.
     */
    private fun sendDismissControlTimer() {
        mHandler.removeMessages(DISMISS_CONTROL_PANEL)
        if (isStartDismissControlPanelTimer) {
            mHandler.sendEmptyMessageDelayed(DISMISS_CONTROL_PANEL, DISMISS_CONTROL_PANEL_TIME.toLong())
        }
    }

    /**
     * Used when the current play is not a cover; the cover panel below is chosen instead when
     * PriviNixPlayer.getIsCover() is true.
     */
    private fun showControlPanlView() {
        if (!vmPriviNix.isShowControlPanel.get()) {
            vmPriviNix.isShowControlPanel.set(true)
        }
    }

    private fun showCoverPanelView() {
        if (!vmPriviNix.isShowCoverPanel.get()) {
            vmPriviNix.isShowCoverPanel.set(true)
        }
    }

    /**
     * Starts the head of the queue; when the queue is empty or not loaded yet, the screen hides
     * instead of showing an idle player.
     */
    private fun startCurSong() {
        LLog.d(TAG, "startCurSong")
        val play = vmSongList.songs.value?.firstOrNull()
        play?.let { song ->
            startSong(song)
        } ?: run {
            LLog.e(TAG, "歌曲列表为空")
            showPriviNix(false, true)
        }
    }

    /**
     * Runs only when scoring is enabled in KtvPlayerConfig. Stopping, starting and then seeking to
     * the player's current time re-syncs a MIDI view that may already be running; it is called
     * after buffering ends and when the lyric resource changes.
     */
    private fun startMidiView() {
        // 评分功能开启
        if (KtvPlayerConfig.getInstance().isEnableScore) {
            midiView.stopMidi()
            midiView.startMidi(PriviNixPlayer.getCurrentTime())
            midiView.seekMidi(PriviNixPlayer.getCurrentTime())
        }
    }

    /**
     * The last raw countdown value in milliseconds, kept so repeated callbacks with the same value
     * are ignored; clickReplayListener sets it back to 0 so the next song's first countdown gets
     * through.
     */
    private var mCountDown = 0
    /**
     * True once lyric text has started arriving; it is passed to the mini bar's setupLyricView in
     * showPriviNix and cleared by resetLyric and showLoading.
     */
    private var isInLyricUpdate = false

    /**
     * 歌词即将开唱倒计时
     */
    @MainThread
    override fun OnLyricCountDown(second: Int) {
        LLog.d(TAG, "OnLyricCountDown:$second")
        val sec = (second + 100) / 1000
        if (mCountDown == second) {
            return
        }
        mCountDown = second
        onLyricCountDown(sec)
    }

    /**
     * 歌词开始有内容了，隐藏倒计时
     */
    override fun OnLyricTextUpdate(current: String) {
        isInLyricUpdate = true
        binding.lrcCountdown.visibility = View.GONE
        LLog.e(TAG, "OnLyricTextUpdate--current: $current")
    }

    /**
     * Scales a 45 sp base lyric size by the screen height measured in sp against a 540 sp
     * reference. getRealMetrics gives the full display height including system bars. Example: a
     * height that converts to 1080 sp gives 45 * (1080 / 540) = 90 sp, which is converted back to
     * pixels and stored in lightTextSize.
     */
    fun adjustLyricSize() {
        val dm = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getRealMetrics(dm)
        val displayHeight = dm.heightPixels
        val hdp = ScreenUtils.px2sp(displayHeight.times(1f))
        // 以 45sp 为基准，按屏幕高 540sp 等比缩放
        val tsz = 45 * (hdp / 540f)
        val res = ScreenUtils.sp2px(tsz)
        LLog.d(TAG, "adjustLyricSize basesp 45 tsz $tsz res $res hdp $hdp")

        vmPriviNix.lightTextSize.set(res)
    }

    /**
     * resetLayoutParam multiplies the current sizes, so running the scaling twice would compound
     * it; this flag makes the whole adjustment run once per fragment instance.
     */
    private var adjustMidiOnce = true
    /**
     * Rescales the pitch view and the score bar to the available screen area reported by
     * SmartScreenAdapt; it is triggered from onScreenAvailableSizeChange. Several of the dp values
     * computed first (hndp, wndp, khdp, kwdp) only feed the log lines.
     */
    fun ajdustMidiLayoutSizes() {
        if (!adjustMidiOnce) return
        val outRect = Rect()
        requireActivity().window.decorView.getWindowVisibleDisplayFrame(outRect)
        midiView = binding.midiView
        val statusHeight = ScreenUtils.getStatusHeight(this.requireContext())
        LLog.d(
            TAG,
            "测试 dp 与 sp 是否一致： px2sp ${ScreenUtils.px2sp(100f)} px2dp ${ScreenUtils.px2dp(
                100f,
            )} statusH $statusHeight",
        )
        val h = outRect.bottom - outRect.top
        val w = outRect.right - outRect.left
        val hndp = ScreenUtils.pxToDp(requireContext(), h)
        val wndp = ScreenUtils.pxToDp(requireContext(), w)

        val khdp = ScreenUtils.pxToDp(requireContext(), binding.privinixMainView.height * 0.5046f)
        val kwdp = ScreenUtils.pxToDp(requireContext(), binding.privinixMainView.width)

        val kmh = SmartScreenAdapt.getInstance().availableHeight
        val kmw = SmartScreenAdapt.getInstance().availableWidth
        // factor is the ratio between this scaled available height, in dp, and 272.5 dp. Example:
        // if kmh * 0.5046296 converts to 545 dp, factor = 2, so the pitch area becomes 120 dp
        // high, note strokes 12 dp, the score bar target 334 dp and the score text 24 sp.
        val shdp = ScreenUtils.pxToDp(requireContext(), kmh * 0.5046296f)
        val swdp = ScreenUtils.pxToDp(requireContext(), kmw * 1.0f)
        // 以 272.5dp 高度为基准的缩放系数
        val factor = shdp / 272.5f
        // Binds the generated layout class to the existing score bar view so its children
        // (background, progress, level labels, gaps) can be resized in place.
        val midiScoreLayout =
            LayoutKaraokeScoreLevelRelativeBinding.bind(midiView.getScoreBarView())

        val scoreBarDp = 167 * factor
        val targetsp = 12 * factor

        LLog.e(
            TAG,
            "outRect $outRect h $h w $w hndp $hndp wndp $wndp factor $factor",
        )
        LLog.e(
            TAG,
            "outRect $outRect h ${binding.privinixMainView.height} w ${binding.privinixMainView.width} khdp $khdp kwdp $kwdp",
        )
        LLog.e(
            TAG,
            "outRect $outRect h $kmh w $kmw shdp ${ScreenUtils.pxToDp(requireContext(),
                kmh * 1.0f)} swdp ${ScreenUtils.pxToDp(requireContext(), kmw * 1.0f)}",
        )

        LLog.d(
            TAG,
            "ajdustMidiLayoutSizes scoreBarView width ${ScreenUtils.px2dp(midiView.getScoreBarView().width * 1.0f)} height ${ScreenUtils.px2dp(
                midiView.getScoreBarView().height * 1.0f,
            )}",
        )

        val targetdp = 60 * factor
        val targetpaintStrokeWidth = 6 * factor

        LLog.d(
            TAG,
            "ajdustMidiLayoutSizes wdp $swdp hdp $shdp targetdp $targetdp targetpaintStrokeWidth $targetpaintStrokeWidth",
        )

        val vrm = midiView.intonationViewGroup.intonationView.intonationViewerParam
        val parent = midiView.intonationViewGroup.parent as RelativeLayout

        // 设置音高区域的高度
        parent.layoutParams.height = ScreenUtils.dpToPx(requireContext(), targetdp).toInt()
        // 设置音符画笔线宽
        vrm.mNoteMissPaint.strokeWidth = ScreenUtils.dpToPx(requireContext(), targetpaintStrokeWidth)
        vrm.mNoteHitPaint.strokeWidth = ScreenUtils.dpToPx(requireContext(), targetpaintStrokeWidth)
        // 音符轮廓 透明度 混合
        val tcm = vrm.mNoteMissPaint.color and 0x66ffffff
        vrm.mNoteMissPaint.color = tcm
        vrm.mNoteHitPaint.color = vrm.mNoteHitPaint.color and 0x66ffffff
        val mLineXPositionPxScale = 0.234375f
        // The scoring line sits at 0.234375 of the available width. mLengthPxPreMs is 90 dp per
        // second expressed per millisecond, and mLeftDurationMs is the time span that fits left of
        // the line. Example at density 3: 90 dp = 270 px gives 0.27 px/ms; a line at 300 px covers
        // 300 / 0.27 ≈ 1111 ms, and mLengthPrePx = (1 / 0.27).toInt() = 3.
        vrm.mLineXPositionPx = ScreenUtils.dpToPx(requireContext(), swdp * mLineXPositionPxScale).toDouble()
        val mLengthPxPreMs = ScreenUtils.dpToPx(requireContext(), 90f) / 1000.0
        vrm.mLengthPxPreMs = mLengthPxPreMs
        vrm.mLeftDurationMs = vrm.mLineXPositionPx / vrm.mLengthPxPreMs
        vrm.mLengthPrePx = (1 / mLengthPxPreMs).toInt()

        val params = midiScoreLayout.scoreBarBg.layoutParams as ViewGroup.MarginLayoutParams
        val paramsgp = midiScoreLayout.scoreGetProgress.layoutParams as ViewGroup.MarginLayoutParams
        val paramst = midiScoreLayout.textScore.layoutParams as ViewGroup.MarginLayoutParams
        val paramNumSSS = midiScoreLayout.musicLevelSSS.layoutParams as ViewGroup.MarginLayoutParams
        val paramNumSS = midiScoreLayout.musicLevelSS.layoutParams as ViewGroup.MarginLayoutParams
        val paramNumS = midiScoreLayout.musicLevelS.layoutParams as ViewGroup.MarginLayoutParams
        val paramNumA = midiScoreLayout.musicLevelA.layoutParams as ViewGroup.MarginLayoutParams
        val paramNumB = midiScoreLayout.musicLevelB.layoutParams as ViewGroup.MarginLayoutParams
        val paramNumC = midiScoreLayout.musicLevelC.layoutParams as ViewGroup.MarginLayoutParams
        val paramGapSSS = midiScoreLayout.gapSss.layoutParams as ViewGroup.MarginLayoutParams

        // Read before resetLayoutParam rescales scoreBarBg, so it compares the target bar height
        // with the unscaled one: a 167 dp background and a 334 dp target give progressFactor 2.
        // Moving this line below the resets would change the result.
        val progressFactor = scoreBarDp / ScreenUtils.pxToDp(requireContext(), params.height)

        // The progress height and the spacing between level marks are scaled by progressFactor
        // rather than factor, so they follow the bar's real height change.
        val averageDistancePx = ScreenUtils.dp2px(24f) * progressFactor
        val progressHeightPx = ScreenUtils.dp2px(13.5f) * progressFactor
        midiScoreLayout.scoreGetProgress.layoutParams.height = progressHeightPx.toInt()
        (midiView.scoreBarView as ScoreBarView).averageDistance = averageDistancePx.toInt()
        (midiView.scoreBarView as ScoreBarView).marginBottom = progressHeightPx.toInt()
        LLog.d(
            TAG,
            "a a ${ScreenUtils.pxToDp(requireContext(),
                averageDistancePx)} b ${ScreenUtils.pxToDp(requireContext(), progressHeightPx)} progressFactor $progressFactor",
        )

        // Each call multiplies that view's width and height by factor; the background, score text,
        // six level labels and six gaps are all scaled uniformly.
        resetLayoutParam(midiScoreLayout.scoreBarBg.layoutParams as ViewGroup.MarginLayoutParams, factor)

        resetLayoutParam(midiScoreLayout.textScore.layoutParams as ViewGroup.MarginLayoutParams, factor)
// level / gap margins
        resetLayoutParam(midiScoreLayout.musicLevelSSS.layoutParams as ViewGroup.MarginLayoutParams, factor)
        resetLayoutParam(midiScoreLayout.musicLevelSS.layoutParams as ViewGroup.MarginLayoutParams, factor)
        resetLayoutParam(midiScoreLayout.musicLevelS.layoutParams as ViewGroup.MarginLayoutParams, factor)
        resetLayoutParam(midiScoreLayout.musicLevelA.layoutParams as ViewGroup.MarginLayoutParams, factor)
        resetLayoutParam(midiScoreLayout.musicLevelB.layoutParams as ViewGroup.MarginLayoutParams, factor)
        resetLayoutParam(midiScoreLayout.musicLevelC.layoutParams as ViewGroup.MarginLayoutParams, factor)
// gap margins
        resetLayoutParam(midiScoreLayout.gapSss.layoutParams as ViewGroup.MarginLayoutParams, factor)
        resetLayoutParam(midiScoreLayout.gapSs.layoutParams as ViewGroup.MarginLayoutParams, factor)
        resetLayoutParam(midiScoreLayout.gapS.layoutParams as ViewGroup.MarginLayoutParams, factor)
        resetLayoutParam(midiScoreLayout.gapA.layoutParams as ViewGroup.MarginLayoutParams, factor)
        resetLayoutParam(midiScoreLayout.gapB.layoutParams as ViewGroup.MarginLayoutParams, factor)
        resetLayoutParam(midiScoreLayout.gapC.layoutParams as ViewGroup.MarginLayoutParams, factor)

        // Read from gapSss after its size was scaled (resetLayoutParam leaves margins alone);
        // every gap then gets this one top margin times factor and a zero left margin, e.g. 10 px
        // at factor 2 gives 20 px for each gap.
        val topMargins1 = (midiScoreLayout.gapSss.layoutParams as ViewGroup.MarginLayoutParams).topMargin

        resetLayoutParamMargin(midiScoreLayout.gapSss.layoutParams as ViewGroup.MarginLayoutParams, 0, (topMargins1 * factor).toInt())
        resetLayoutParamMargin(midiScoreLayout.gapSs.layoutParams as ViewGroup.MarginLayoutParams, 0, (topMargins1 * factor).toInt())
        resetLayoutParamMargin(midiScoreLayout.gapS.layoutParams as ViewGroup.MarginLayoutParams, 0, (topMargins1 * factor).toInt())
        resetLayoutParamMargin(midiScoreLayout.gapA.layoutParams as ViewGroup.MarginLayoutParams, 0, (topMargins1 * factor).toInt())
        resetLayoutParamMargin(midiScoreLayout.gapB.layoutParams as ViewGroup.MarginLayoutParams, 0, (topMargins1 * factor).toInt())
        resetLayoutParamMargin(midiScoreLayout.gapC.layoutParams as ViewGroup.MarginLayoutParams, 0, (topMargins1 * factor).toInt())

        // The score text loses its left margin and gets a top margin of 7 dp times factor,
        // converted to pixels.
        resetLayoutParamMargin(paramst, 0, ScreenUtils.dp2px(7f * factor))
        val dMarginHeight = ScreenUtils.dp2px(24f) * factor
        val dy = ScreenUtils.dp2px(2f) * factor

        // Each level label's top margin is 24 dp times factor minus the label's already-scaled
        // height; SSS omits the extra 2 dp times factor (dy) that the others add. Example at
        // density 3 with factor 2: 144 px and dy 12 px with a 60 px label give 84 px for SSS and
        // 96 px for the rest. SS subtracts its own height, while S, A, B and C all subtract
        // musicLevelS's height.
        paramNumSSS.topMargin = (dMarginHeight - midiScoreLayout.musicLevelSSS.layoutParams.height).toInt()
        paramNumSS.topMargin = (dMarginHeight + dy - midiScoreLayout.musicLevelSS.layoutParams.height).toInt()
        paramNumS.topMargin = (dMarginHeight + dy - midiScoreLayout.musicLevelS.layoutParams.height).toInt()
        paramNumA.topMargin = (dMarginHeight + dy - midiScoreLayout.musicLevelS.layoutParams.height).toInt()

        paramNumB.topMargin = (dMarginHeight + dy - midiScoreLayout.musicLevelS.layoutParams.height).toInt()
        paramNumC.topMargin = (dMarginHeight + dy - midiScoreLayout.musicLevelS.layoutParams.height).toInt()

        // TextView.setTextSize(float) takes scaled pixels (sp), so 12 times factor is applied
        // directly as sp.
        midiScoreLayout.textScore.textSize = targetsp

        // The progress bar gets 75% of the already-scaled background width and is centred in it: a
        // 400 px background gives a 300 px bar placed 50 px to the right of the background's left
        // margin.
        paramsgp.width = (midiScoreLayout.scoreBarBg.layoutParams.width * 0.75f).toInt()

        // 左边距 + 0.5 * 区域width, - 自身中心 偏移
        paramsgp.leftMargin =
            params.leftMargin + (0.5 * (midiScoreLayout.scoreBarBg.layoutParams.width - paramsgp.width)).toInt()
        // The vertical margins of the progress bar are scaled by progressFactor, matching its
        // height change above.
        paramsgp.bottomMargin = (paramsgp.bottomMargin * progressFactor).toInt()
        paramsgp.topMargin = (paramsgp.topMargin * progressFactor).toInt()
        // Cleared only after every step has succeeded; if anything above throws, the flag stays
        // true and the next size change tries again.
        adjustMidiOnce = false
    }

    /**
     * 作品页是否打开
     */
    fun checkProductIsShow(): Boolean {
        val isShowProduct = ikSong.isShowProduct()
        if (isShowProduct) {
            LLog.e(TAG, "作品页打开")
        }
        return isShowProduct
    }

    override fun clickOriginal() {
        LLog.d(TAG, "clickOriginal")
        togglePlaySourceType()
    }

    /**
     * Returns true only when it actually paused a playing song (state 2), after publishing the
     * Pause state with the current song over MQTT and marking the pause as the user's; mutePlay
     * uses this result to decide whether unmuting should resume. In any other state it releases
     * audio through AudioUtils.stop(true) and returns false.
     */
    override fun clickPause(): Boolean {
        LLog.d(TAG, "clickPause:")
        if (checkProductIsShow()) {
            return false
        }
        // 2: 播放中
        if (PriviNixPlayer.getPlayState() == 2) {
            PriviNixPlayer.pause()
            curSongToPlay?.let {
                // The state message is assembled by string concatenation as
                // {"state":<code>,"song":<song JSON>}; the same shape is used in clickPlay,
                // replayCurrentSong and the GetState reply.
                val str = it.toJson()
                MqttManager.publishStateControl(
                    "{\"state\":" + PlayState.Pause.state + ",\"song\":" + str + "}",
                    2,
                )
            }
            isPauseByUser = true
            return true
        }
        AudioUtils.stop(true)
        return false
    }

    /**
     * Audio focus must be obtained first; if it is refused, a toast is shown and nothing else
     * changes. Paused (3) resumes and publishes the Play state; stopped (4) or idle (0) starts the
     * head of the queue; while already playing it only clears isPauseByUser.
     */
    override fun clickPlay() {
        LLog.d(TAG, "clickPlay")
        if (!AudioUtils.play(true)) {
            LLog.e(TAG, "clickPlay failed!")
            LeToast.show(requireContext().getString(R.string.toast_request_audio_focus_fail))
            return
        }
        // remove mute audio as soon as possible
        AudioUtils.removeMuteAudio()
        isPauseByUser = false
        // 3: 暂停；4: 停止；0: 空闲
        if (PriviNixPlayer.getPlayState() == 3) {
            PriviNixPlayer.resume()
            curSongToPlay?.let {
                val str = it.toJson()
                MqttManager.publishStateControl(
                    "{\"state\":" + PlayState.Play.state + ",\"song\":" + str + "}",
                    2,
                )
            }
        } else if (PriviNixPlayer.getPlayState() == 4 || PriviNixPlayer.getPlayState() == 0) {
            startCurSong()
        }
    }

    /**
     * Gets focus and then moves to the next song; the next-song button's listener checks the
     * network instead, and this path does not.
     */
    override fun clickPlayNext() {
        if (!AudioUtils.play(true)) {
            LLog.e(TAG, "clickPlayNext failed!")
            LeToast.show(requireContext().getString(R.string.toast_request_audio_focus_fail))
            return
        }
        // remove mute audio as soon as possible
        AudioUtils.removeMuteAudio()
        nextPlay()
    }

    /**
     * Used by MQTT Replay commands; it does nothing while the product page is open, unlike the
     * on-screen replay button, which calls replayCurrentSong directly.
     */
    override fun clickReplay() {
        LLog.d(TAG, "clickReplay:")
        if (checkProductIsShow()) {
            return
        }
        replayCurrentSong()
    }

    /**
     * Clears the loading state and progress, stops the hint runnable and tells the mini bar to
     * hide its loading indicator once the IMiniBar API is delivered.
     */
    fun dismissLoading() {
        LLog.d(TAG, "dismissLoading")
        vmPriviNix.isLoading.set(false)
        vmPriviNix.loadingProgress.set(0)
        mHandler.removeCallbacks(mloadingHintRunnable)
        ApiManager.getInstance().fetchApi(
            IMiniBar::class.java,
            object : ApiCenter.Listener<IMiniBar> {
                override fun onFetchSuccess(api: IMiniBar) {
                    api.showLoadingSong(false)
                }
            },
        )
    }

    /**
     * The player volume is a 0..1 float; it is reported as a 0..100 integer with truncation, so
     * 0.755 becomes 75.
     */
    override fun getAccomVolume(): Int {
        val acomVolume = (PriviNixPlayer.getVolume() * 100).toInt()
        LLog.d(TAG, "acomVolume:$acomVolume")
        return acomVolume
    }

    override fun getMicVolume(): Int {
        val micVolume = (PriviNixPlayer.getMicVolume() * 100).toInt()
        LLog.d(TAG, "micVolume:$micVolume")
        return micVolume
    }

    /**
     *  播放结束后按停止状态返回
     */
    fun getPlayState(): Int {
        val playState = if (!isPlayEnd) {
            PriviNixPlayer.getPlayState()
        } else {
            4
        }

        LLog.d(TAG, "getPlayState:$playState")
        return playState
    }

    /**
     * Offsets the pitch shift by 12 so the settings UI works with non-negative values: a shift of
     * -3 is reported as 9, and setToneVolume subtracts the 12 again.
     */
    override fun getToneVolume(): Int {
        val tonePitchShift = PriviNixPlayer.getTonePitchShift() + 12
        LLog.d(TAG, "toneVolume:$tonePitchShift")
        return tonePitchShift
    }

    /**
     * Preloads a catalogue song by ID with the TV source type. On success it puts a PendSong for
     * that ID at the front of PlayerManager's playlist and advances to it, then plays the returned
     * song object as ktv and turns cover mode off. Progress events feed the loading bar; a failure
     * hides the loading state and shows a network toast.
     */
    fun loadingSong(songToPlay: SongToPlay) {
        vmPriviNix.isCover.set(false)
        val audioSourceType = AudioPreLoaderType.TV.audioSourceType
        val songInfo = SongInfoObject.Builder().apply {
            setMid(songToPlay.songID)
            // hasMidi is set while the builder runs, before preloading starts, so isShowMidi()
            // reflects this song by the time the player's prepare callbacks arrive.
            PriviNixPlayer.hasMidi = songToPlay.hasMidi
        }.build()
        val preLoader = PlayerManager.createPreLoader(audioSourceType)
        preLoader.preload(songInfo) { event ->
            when (event) {
                is PlayPreLoaderEvent.Success -> {
                    event.songInfoObject?.let { songObj ->
                        val pend = PendSong(songToPlay.songID)
                            .songName(songInfo.songName)
                            .singerName(songInfo.singerName)
                        PlayerManager.getPlayList().addFront(pend)
                        PlayerManager.getPlayList().next()
                        curPlayObj.cls = PlayObjType.ktv
                        curPlayObj.song = songObj
                        playSong(curPlayObj)
                        PriviNixPlayer.setIsCover(false)
                    }
                }
                is PlayPreLoaderEvent.Trace -> {
                }
                is PlayPreLoaderEvent.Progress -> {
                    // Each progress event also restarts the loading-hint timer, so the hint keeps
                    // being deferred while data is arriving.
                    prepareLoadingPercent(event.progress)
                    LLog.d(TAG, "PlayPreLoaderEventprogress ${event.progress}")
                }
                is PlayPreLoaderEvent.Failed -> {
                    LLog.e(TAG, "preload $event")
                    // The preload callback's thread is not shown here; lifecycleScope runs the UI
                    // work on the main dispatcher and drops it once the fragment is destroyed.
                    lifecycleScope.launch {
                        dismissLoading()
                        LeToast.show(getString(R.string.net_error_tip))
                    }
                }
            }
        }
    }

    /**
     * Remembers whether the last mute actually paused playback, so unmuting resumes only what
     * muting paused and leaves a user's own pause alone.
     */
    private var isMutePause = false

    /**
     * Muting goes through clickPause, so it also publishes the Pause state and sets isPauseByUser;
     * unmuting calls clickPlay only when that pause happened.
     */
    override fun mutePlay(isMute: Boolean) {
        if (isDetached) {
            LLog.e(TAG, "mutePlay:destory")
            return
        }
        if (isMute) {
            isMutePause = clickPause()
        } else {
            if (isMutePause) {
                clickPlay()
            }
        }
    }

    /**
     * The MIDI view is stopped while the player buffers and restarted at the player's position
     * once buffering ends, so notes stay aligned with the audio.
     */
    override fun onBufferingEnd() {
        LLog.d(TAG, "KtvCallbackImpl.onBufferingEnd:")
        getPlayState()
        if (PriviNixPlayer.hasMidi) {
            startMidiView()
        }
    }

    override fun onBufferingStart() {
        LLog.d(TAG, "KtvCallbackImpl.onBufferingStart:")
        getPlayState()
        if (PriviNixPlayer.hasMidi) {
            midiView.stopMidi()
        }
    }

    /**
     * Inflates the layout binding and returns its root as this fragment's view; binding is usable
     * from here on.
     */
    override fun onCreateSkinView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        binding = LayoutPrivinixMainBinding.inflate(LayoutInflater.from(requireContext()), container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        LLog.d(TAG, "onDestroy")
    }

    /**
     * Releases the player and the login listener when the view goes away; a later view creation
     * registers both again in onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        PriviNixPlayer.uninit()
        SimpleLoginManger.removeLoginListener(loginListener)
        LLog.d(TAG, "onDestroyView")
    }

    override fun onDetach() {
        super.onDetach()
        LLog.d(TAG, "onDetach")
    }

    /**
     * Any player error marks playback as stopped and stops the player; no dialog or retry follows
     * here.
     */
    override fun onError(error: Throwable?) {
        LLog.e(TAG, "KtvCallbackImpl.onError:", error)
        vmPriviNix.isPlaying.set(false)
        PriviNixPlayer.stop()
    }

    /**
     * Stores the final score and level in the view model; onPlayEnd reads vmPriviNix.score and
     * level from there for the score dialog.
     */
    override fun onFinishScore(totalScore: Int, level: String) {
        LLog.d(TAG, "onFinishScore totalScore $totalScore level $level")

        vmPriviNix.setScoreAndLevel(totalScore, level)
    }

    /**
     * Fires on both show and hide, and each time asks the view model for a new phone link, which
     * reaches the QR code through the observer in setupPhoneLink.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LLog.d(TAG, "onHiddenChanged $hidden")
        vmPriviNix.getNewPhoneLink()
    }

    /**
     * Back while the screen is visible hides it and returns false; every other key, and back while
     * hidden, returns true.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isShow()) {
                showPriviNix(false, true)
                return false
            }
        }
        return true
    }

    /**
     * Ignores a value equal to the count already displayed. A count of 0 hides the countdown view;
     * showMvType, showNormalType and resetView pass 0 to clear it.
     */
    fun onLyricCountDown(seconds: Int) {
        if (binding.lrcCountdown.count == seconds) {
            return
        }
        LLog.d(TAG, "PriviNixMainLandView.onLyricCountDown: $seconds")
        if (seconds == 0) {
            binding.lrcCountdown.visibility = View.GONE
        }
        binding.lrcCountdown.setCount(seconds)
    }

    override fun onPause() {
        super.onPause()
        LLog.d(TAG, "onPause")
    }

    /**
     * Handles every end of playback. Only a finished ktv song marks the queue entry done and posts
     * a score or no-score dialog whose callback picks the next step; recordings and interrupted
     * plays go straight to the final lines, which clear isPlayStarted and post PriviNixPlayEnd.
     */
    override fun onPlayEnd(accomPath: String?, micPath: String?, isFinish: Boolean) {
        LLog.d(TAG, "KtvCallbackImpl.onPlayEnd:$accomPath $micPath isFinish $isFinish isPlayStarted $isPlayStarted")
        isPlayEnd = true
        vmPriviNix.isPlaying.set(false)
        if (isShowMidi()) {
            midiView.stopMidi()
            midiView.releaseMidi()
        }
        if (isFinish && curPlayObj.cls == PlayObjType.ktv) {
            vmSongList.playEndSong()
            // songNum is taken as the queue size minus one, i.e. the songs left after this one:
            // [A, B, C] gives 2, [A] gives 0. songId is filled only when exactly one entry is left
            // in that count; otherwise it keeps its initial value, which UploadInputInfo then
            // receives.
            var songNum = 0
            var songId = ""
            vmSongList.songs.value?.let {
                songNum = it.size - 1
                if (songNum == 0) {
                    songId = it[0].songID
                }
            }

            // When this was the last song, it is also reported as ended by its ID, which nextPlay
            // does the same way for a one-song queue.
            if (songNum == 0) {
                vmSongList.playEndInPlayingList(songId) {
                    LLog.d(TAG, "onPlayEnd playEndInPlayingList cal back")
                }
            }

            // 弹窗回调：1 发布作品，0 下一首
            if (vmPriviNix.isShowScoreDialog) {
                lifecycleScope.launch(Dispatchers.Main) {
                    // accomPath, micPath and the player's current songInfo are asserted non-null
                    // with !!, so a null among them throws inside this coroutine before any dialog
                    // is posted.
                    vmEvents.messages.postValue(
                        SyncMessage.ShowScoreDialog(
                            songNum,
                            vmPriviNix.score,
                            vmPriviNix.level,
                            accomPath!!,
                            micPath!!,
                            PriviNixPlayer.curPlayObj?.songInfo!!,
                            CommonCallback<Int> { state ->
                                if (state == 1) {
                                    if (accomPath != null && micPath != null) {
                                        vmEvents.messages.postValue(
                                            SyncMessage.ShowProductPublishDialog(
                                                UploadInputInfo(songId, 0, 0),
                                                accomPath,
                                                micPath,
                                                CommonCallback<Int> { },
                                            ),
                                        )
                                    } else {
                                        nextPlay()
                                    }
                                }
                                // State 0: with songs left, the next one starts; with none left,
                                // the screen hides and GotoRecommendPage is posted, which
                                // syncProcess answers by hiding the screen again.
                                if (state == 0) {
                                    if (songNum > 0) {
                                        nextPlay()
                                    } else {
                                        showPriviNix(false, true)
                                        vmEvents.messages.postValue(
                                            SyncMessage.GotoRecommendPage(),
                                        )
                                    }
                                }
                            },
                        ),
                    )
                    LLog.d(TAG, "KtvCallbackImpl.onPlayEnd postValue ShowScoreDialog")
                }
            } else {
                lifecycleScope.launch(Dispatchers.Main) {
                    vmEvents.messages.postValue(
                        SyncMessage.ShowNoScoreDialog(
                            songNum,
                            accomPath!!,
                            micPath!!,
                            CommonCallback<Int> { state ->
                                if (state == 1) {
                                    if (accomPath != null && micPath != null) {
                                        vmEvents.messages.postValue(
                                            SyncMessage.ShowProductPublishDialog(
                                                UploadInputInfo(songId, 0, 0),
                                                accomPath,
                                                micPath,
                                                CommonCallback<Int> { },
                                            ),
                                        )
                                    } else {
                                        nextPlay()
                                    }
                                }
                                if (state == 0) {
                                    if (songNum > 0) {
                                        nextPlay()
                                    } else {
                                        showPriviNix(false, true)
                                        vmEvents.messages.postValue(SyncMessage.GotoRecommendPage())
                                    }
                                }
                            },
                        ),
                    )
                }
            }
        }
        // Runs for every end, finished or not, so listeners always receive PriviNixPlayEnd.
        isPlayStarted = false
        vmEvents.messages.postValue(SyncMessage.PriviNixPlayEnd())
    }

    /**
     * Resets the end, started and score-dialog flags and the loading state, installs lyrics (QRC
     * bytes are preferred over LRC when both exist), switches between the MV and plain layouts,
     * and hides the background picker button for MV songs. When MIDI is shown, the view is made
     * visible but fully transparent and released, and onPlayStart makes it opaque and starts it.
     */
    override fun onPlayPrepare(songinfo: SongInfoObject) {
        LLog.d(TAG, "KtvCallbackImpl.onPlayPrepare:$songinfo")
        isPlayEnd = false
        vmPriviNix.isShowScoreDialog = false
        isPlayStarted = false
        dismissLoading()
        val hasMv = PriviNixPlayer.hasMv()
        val qrcBytes = songinfo.mQrcBytes
        if (qrcBytes != null) {
            setLyricText(null, qrcBytes, hasMv, false)
        } else {
            val lrcBytes = songinfo.mLrcBytes
            if (lrcBytes != null) {
                setLyricText(lrcBytes, null, hasMv, false)
            }
        }
        vmPriviNix.hasLyric.set(PriviNixPlayer.hasLyric())
        vmPriviNix.isMV.set(PriviNixPlayer.hasMv())
        if (hasMv) {
            showMvType(PriviNixPlayer.isMvHasLyric())
        } else {
            showNormalType(PriviNixPlayer.hasLyric())
        }
        if (isShowMidi()) {
            midiView.visibility = View.VISIBLE
            midiView.alpha = 0f // 开始播放前先透明
            midiView.stopMidi()
            midiView.releaseMidi()
        } else {
            midiView.visibility = View.GONE
        }

        if (PriviNixPlayer.hasMv()) {
            vmPriviNix.isShowChangeBgBtn.set(false)
        } else {
            vmPriviNix.isShowChangeBgBtn.set(true)
        }
    }

    /**
     * Marks playback as started, makes the MIDI view opaque and starts it on the player's
     * timeline, then records the queue entry in the play history and posts RefreshPriviNixRecord
     * so history screens reload.
     */
    override fun onPlayStart(song: SongInfoObject) {
        LLog.d(TAG, "KtvCallbackImpl.onPlayStart:$song")
        isPlayEnd = false
        onPlayStateChange(true)
        dismissLoading()
        vmPriviNix.isPlaying.set(true)
        if (isShowMidi()) {
            midiView.alpha = 1f
            midiView.startMidi(PriviNixPlayer.getTimeLineTime())
        }

        lifecycleScope.launch {
            curSongToPlay?.let {
                vmkSongRecord.insertPriviNixRecord(it)
                vmEvents.messages.postValue(SyncMessage.RefreshPriviNixRecord())
            }
        }

        isPlayStarted = true
    }

    /**
     * Pausing stops the MIDI animation; onPlayerResume restarts it from the player's current time
     * instead of continuing from where it stopped.
     */
    override fun onPlayerPause() {
        LLog.d(TAG, "KtvCallbackImpl.onPause:")
        vmPriviNix.isPlaying.set(false)
        onPlayStateChange(false)
        getPlayState()
        if (isShowMidi()) {
            midiView.stopMidi()
        }
    }

    override fun onPlayerResume() {
        LLog.d(TAG, "KtvCallbackImpl.onResume:")
        vmPriviNix.isPlaying.set(true)
        onPlayStateChange(true)
        getPlayState()
        if (isShowMidi()) {
            midiView.startMidi(PriviNixPlayer.getCurrentTime())
        }
    }

    override fun onPlayPositionChange(current: Int, duration: Int) {
        LLog.d(TAG, "KtvCallbackImpl.onPlayPositionChange:$current $duration")
    }

    override fun onPrepareResourceBufferingChange(percent: Int) {
        LLog.d(TAG, "KtvCallbackImpl.onPrepareResourceBufferingChange:$percent")
    }

    /**
     * Initialises the MIDI view with the scoring data only while the player position is below 1,
     * i.e. at the very start of a song, so a later call does not reset a running view.
     */
    override fun onPrepareScore(
        singCompetitor: SingCompetitor?,
        score_duration: Int,
    ) {
        if (isShowMidi() && PriviNixPlayer.getCurrentTime() < 1) {
            midiView.initData(singCompetitor)
        }
    }

    override fun onGetMultiScoreResult(multiScoreResult: IMultiScoreResult?, score_duration: Int) {
        LLog.d(TAG, "onGetMultiScoreResult var1 ${multiScoreResult?.lastScore} var2 $score_duration ")
    }

    override fun onDoingScore(score: Int, level: String?, timeStamp: Int) {
        LLog.d(TAG, "onDoingScore score $score level $level timeStamp $timeStamp")
    }

    override fun refreshScoreView() {
    }

    override fun onResume() {
        super.onResume()
        LLog.d(TAG, "onResume")
    }

    /**
     * 这个接口是在调用seek接口后回调的，参数是当前播放到的位置的进度
     */
    override fun onSeekComplete(position: Long) {
        LLog.d(TAG, "KtvCallbackImpl.onSeekComplete")
        if (isShowMidi()) {
            midiView.seekMidi(position)
        }
        getPlayState()
    }

    override fun onShowPicture(mvCoverPath: String?, isVideo: Boolean) {
        LLog.d(TAG, "KtvCallbackImpl.onShowPicture:$mvCoverPath video error : $isVideo")
        getPlayState()
    }

    override fun onStop() {
        super.onStop()
        LLog.d(TAG, "onStop")
    }

    override fun onVideoBufferPercentChange(percent: Int) {
        LLog.v(TAG, "KtvCallbackImpl.onBufferPercentChange:$percent")
    }

    override fun onVideoSizeChanged(v: View?, w: Int, h: Int) {
        LLog.d(TAG, "KtvCallbackImpl.onVideoSizeChanged")
        getPlayState()
    }

    /**
     * A new lyric resource restarts the MIDI view at the current time, which startMidiView does
     * only when scoring is enabled.
     */
    override fun onLyricResourceChanged(songInfoObject: SongInfoObject?) {
        startMidiView()
    }

    /**
     * Wiring order matters: midiView is taken from the binding before any player callback can use
     * it, the player is initialised with the video container before this fragment is registered as
     * its callback, and ikSong arrives later through an asynchronous fetch. The queue has two
     * observers, one rebuilding the top-left switcher text and one copying the size into the view
     * model.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        midiView = binding.midiView
        midiView.setActivity(requireActivity())
        SimpleLoginManger.addLoginListener(loginListener)
        setOnClickListeners()
        resetView()
        PriviNixPlayer.init(binding.mvVideoLayout)
        PriviNixPlayer.registerPlayerCallback(this)
        val biz = this
        ApiManager.getInstance().fetchApi(
            IKSong::class.java,
            object : ApiCenter.Listener<IKSong> {
                override fun onFetchSuccess(api: IKSong) {
                    ikSong = api
                    ikSong.setPriviNixBiz(biz)
                }
            },
        )
        adjustLyricSize()
        setupScrollhoritional()
        binding.lifecycleOwner = this
        binding.vmPrivinix = vmPriviNix
        vmSongList.songs.observe(viewLifecycleOwner) {
            biz.updateTextSwitcher(it)
        }
        vmSongList.songs.observe(viewLifecycleOwner) {
            biz.vmPriviNix.songSize.set(it.size)
        }
        setupChangeBg()
        // This handler and audioFocusCallback, registered below, both react to focus changes. Only
        // the registered one checks isPauseByUser before resuming.
        // The block runs when a delayed focus request is granted, which is a focus gain.
        AudioUtils.init(requireContext()) { AudioManager.AUDIOFOCUS_GAIN.let {
            when (it) {
                AudioManager.AUDIOFOCUS_LOSS -> {
                    PriviNixPlayer.pause()
                    LLog.d(TAG, "AUDIOFOCUS_LOSS")
                }

                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                    PriviNixPlayer.pause()
                    LLog.d(TAG, "AUDIOFOCUS_LOSS_TRANSIENT")
                }

                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                    PriviNixPlayer.volumeReduce()
                    LLog.d(TAG, "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK")
                }

                // Because the when subject is the constant AUDIOFOCUS_GAIN, this branch is the one
                // that runs: a paused player (3) resumes, otherwise a ducked volume is restored.
                AudioManager.AUDIOFOCUS_GAIN -> {
                    if (PriviNixPlayer.getPlayState() == 3) {
                        PriviNixPlayer.resume()
                    } else {
                        PriviNixPlayer.volumeRestore()
                    }
                    LLog.d(TAG, "AUDIOFOCUS_GAIN")
                }
                else -> {
                    // not support for now.
                    return@init
                }
            }
        } }
        // This callback is used for later focus changes; see audioFocusCallback for how it treats
        // a pause the user chose.
        AudioUtils.registerCallback(audioFocusCallback)

        // Every MQTT play-control message is routed to cloudControlCallback from here on.
        MqttManager.setPlayControlCallback(cloudControlCallback)

        setupPhoneLink()
        // Registers for available-size changes; each report leads to ajdustMidiLayoutSizes, which
        // does the scaling only once.
        SmartScreenAdapt.getInstance().registerOnScreenAvailableSizeChangeListener(this, true)
        // Dialogs are opened only through this observer, so posting a SyncMessage from any screen
        // sharing vmEvents can open them while this view is alive.
        vmEvents.messages.observe(viewLifecycleOwner, syncProcess)
    }


    /**
     * Turns bus messages into dialogs shown through the child fragment manager with a fade. Each
     * dialog is built on first use and later refreshed through its setter, and the score, no-score
     * and publish dialogs all use the tag "privinixScoreDialog". GotoRecommendPage hides this
     * screen; other message types are ignored here.
     */
    private val syncProcess = Observer<SyncMessage> { ins ->
        when (ins) {
            is SyncMessage.ShowScoreDialog -> {
                LLog.d(MainActivity.TAG, "ShowScoreDialog ..... 123456789")
                val fragmentTransaction = childFragmentManager.beginTransaction()
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                if (privinixScoreDialog == null) {
                    privinixScoreDialog =
                        PriviNixScoreDialog(ins.songNum, ins.score, ins.level, ins.callback)
                } else {
                    privinixScoreDialog?.setScores(ins.songNum, ins.score, ins.level, ins.callback)
                }
                privinixScoreDialog?.show(childFragmentManager, fragmentTransaction, "privinixScoreDialog")
            }

            is SyncMessage.ShowNoScoreDialog -> {
                LLog.d(MainActivity.TAG, "ShowNoScoreDialog ..... 123456789")
                val fragmentTransaction = childFragmentManager.beginTransaction()
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                if (privinixNoScoreDialog == null) {
                    privinixNoScoreDialog =
                        PriviNixNoScoreDialog(ins.songNum, ins.accomPath, ins.micPath, ins.callback)
                } else {
                    privinixNoScoreDialog?.setDatas(
                        ins.songNum,
                        ins.accomPath,
                        ins.micPath,
                        ins.callback,
                    )
                }
                privinixNoScoreDialog?.show(
                    childFragmentManager,
                    fragmentTransaction,
                    "privinixScoreDialog",
                )
            }

            is SyncMessage.ShowProductPublishDialog -> {
                LLog.d(MainActivity.TAG, "ShowScoreDialog ..... 123456789")
                val fragmentTransaction = childFragmentManager.beginTransaction()
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                if (privinixPublishDialog == null) {
                    privinixPublishDialog =
                        PriviNixPublishDialog(ins.uploadInputInfo, ins.accPath, ins.micPath, ins.callback)
                } else {
                    privinixPublishDialog?.setPublishPaths(
                        ins.uploadInputInfo,
                        ins.accPath,
                        ins.micPath,
                        ins.callback,
                    )
                }
                privinixPublishDialog?.show(
                    childFragmentManager,
                    fragmentTransaction,
                    "privinixScoreDialog",
                )
            }

            is SyncMessage.ShowAfterProductPublishDialog
            -> {
                CommonDialog.showDialog(
                    childFragmentManager,
                    ins.content,
                    ins.confirmStr,
                    ins.cancelStr,
                    ins.callback,
                )
            }

            is SyncMessage.GotoRecommendPage -> {
                LLog.d(TAG, "AUDIOFOCUS_GotoRecommendPage ")
                showPriviNix(false, true)
            }
            else -> {}
        }
    }

    /**
     * Permanent loss goes through clickPause, which sets isPauseByUser when it pauses a playing
     * song, and then releases focus; a later gain therefore does not resume on its own. Transient
     * loss pauses the player directly and leaves isPauseByUser as it was, so the gain branch can
     * resume. Ducking lowers the volume, and gain restores it when not paused.
     */
    private val audioFocusCallback: (Int) -> Unit = {
        when (it) {
            AudioManager.AUDIOFOCUS_LOSS -> {
                clickPause()
                AudioUtils.stop(true)
                LLog.d(TAG, "AUDIOFOCUS_LOSS")
            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                PriviNixPlayer.pause()
                LLog.d(TAG, "AUDIOFOCUS_LOSS_TRANSIENT")
            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                PriviNixPlayer.volumeReduce()
                LLog.d(TAG, "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK")
            }

            AudioManager.AUDIOFOCUS_GAIN -> {
                // 暂停中且不是用户主动暂停时恢复播放
                if (PriviNixPlayer.getPlayState() == 3) {
                    if (!isPauseByUser) {
                        PriviNixPlayer.resume()
                    }
                } else {
                    PriviNixPlayer.volumeRestore()
                }
                LLog.d(TAG, "AUDIOFOCUS_GAIN")
            }

            else -> {
                // not support for now.
            }
        }
    }

    private fun isByteEmpty(bytes: ByteArray?): Boolean {
        return bytes == null || bytes.isEmpty()
    }

    /**
     * MIDI is shown only when the global config enables it and the current song has MIDI data;
     * hasMidi comes from the queue entry for catalogue songs and is forced off for recordings.
     */
    internal fun isShowMidi(): Boolean {
        return CommonConfig.isShowMidiView && PriviNixPlayer.hasMidi
    }

    /**
     * Parses each MQTT payload as JSON into PlayControlMsg with Moshi; MqttMessage.toString()
     * returns the payload text. A message whose uuid equals the last one handled is dropped, so an
     * immediate redelivery runs once, though an older uuid arriving after a different one runs
     * again. A null message becomes the text "null", which parses to null and is ignored;
     * malformed JSON makes fromJson throw, and nothing here catches it.
     */
    private val cloudControlCallback =
        object : CommonCallback<MqttMessage?> {
            var uuid: String = ""

            override fun onCall(t: MqttMessage?) {
                val controlMsg = Moshi.Builder()
                    .build().adapter(PlayControlMsg::class.java).fromJson(t.toString())

                controlMsg?.takeIf { uuid != it.uuid }?.let { msg ->
                    uuid = msg.uuid
                    when (msg.name) {
                        // GetState replies with Play and the song while playing (2), Pause and the
                        // song while paused (3), and Null with an empty song for any other state.
                        PlayControl.GetState.str -> {
                            when (PriviNixPlayer.getPlayState()) {
                                2 -> {
                                    curSongToPlay?.let { song ->
                                        val str = song.toJson()
                                        MqttManager.publishStateControl(
                                            "{\"state\":" + PlayState.Play.state + ",\"song\":" + str + "}",
                                            2,
                                        )
                                    }
                                }
                                3 -> {
                                    curSongToPlay?.let { song ->
                                        val str = song.toJson()
                                        MqttManager.publishStateControl(
                                            "{\"state\":" + PlayState.Pause.state + ",\"song\":" + str + "}",
                                            2,
                                        )
                                    }
                                }
                                else -> {
                                    MqttManager.publishStateControl(
                                        "{\"state\":" + PlayState.Null.state + ",\"song\":\"\"}",
                                        2,
                                    )
                                }
                            }
                        }
                        // Play, Pause, Next and Replay reuse the same entry points as local
                        // controls, so they obey the same audio-focus and product-page checks.
                        PlayControl.Play.str -> {
                            clickPlay()
                        }
                        PlayControl.Pause.str -> {
                            clickPause()
                        }
                        PlayControl.Next.str -> {
                            clickPlayNext()
                        }
                        PlayControl.Replay.str -> {
                            clickReplay()
                        }
                    }
                }
            }
        }

    /**
     * The reported sizes are not used here; ajdustMidiLayoutSizes reads the available size from
     * SmartScreenAdapt itself.
     */
    override fun onScreenAvailableSizeChange(availableWidth: Int, availableHeight: Int) {
        ajdustMidiLayoutSizes()
    }

    /**
     * The button's selected state is taken as the playing flag: selected pauses, unselected plays.
     * Either way the auto-hide countdown restarts.
     */
    private val clickPlayPauseListener: View.OnClickListener = View.OnClickListener {
        LLog.d(TAG, "播放按钮点击")
        if (binding.ctrlPlayPauseIb.isSelected) {
            clickPause()
        } else {
            clickPlay()
        }
        sendDismissControlTimer()
        dismissControlPanel()
    }
    /**
     * Replays directly without the product-page check and resets mCountDown so the replayed song's
     * first countdown value is not filtered out as a duplicate.
     */
    private val clickReplayListener: View.OnClickListener = View.OnClickListener {
        replayCurrentSong()
        mCountDown = 0
        sendDismissControlTimer()
        dismissControlPanel()
    }
    /**
     * Without a network it only shows a toast and returns before touching the dismiss timer;
     * otherwise it advances the queue.
     */
    private val clickPlayNextListener: View.OnClickListener = View.OnClickListener {
        if (!NetCheckUtil.checkNetAvailable()) {
            LeToast.show(getString(R.string.toast_play_next_fail))
            return@OnClickListener
        } else {
            nextPlay()
        }
        sendDismissControlTimer()
        dismissControlPanel()
    }

    private val clickShowPlayintListListener: View.OnClickListener = View.OnClickListener {
        vmEvents.messages.postValue(SyncMessage.ShowSongList(true))
    }
    private val clickShowAdjustDialogListener: View.OnClickListener = View.OnClickListener {
        showSettingDialog()
        sendDismissControlTimer()
    }

    /**
     * Toggles collection relative to the button's current selected state and needs a network
     * connection; without one only a toast appears.
     */
    private val clickSetCollectionListener: View.OnClickListener = View.OnClickListener {
        if (NetCheckUtil.checkNetAvailable()) {
            setCollection(!binding.collectionIv.isSelected)
        } else {
            LeToast.show(getString(R.string.net_error_tip))
        }
    }

    /**
     * Supplies the TextSwitcher's views: FitHeightTextView instances sized from the layout's
     * percent helper for "3.5%sh", coloured 0xfffbfffe and laid out wrap-content wide and
     * parent-high.
     */
    fun setupScrollhoritional() {
        binding.textSwitcher.setFactory(object : ViewSwitcher.ViewFactory {
            override fun makeView(): View {
                val t = FitHeightTextView(requireContext())
                t.setTextSize(TypedValue.COMPLEX_UNIT_PX, binding.privinixMainView.mHelper.getPercentToPx("3.5%sh").toFloat())
                t.resetMaxTextSize()
                t.setTextColor(0xfffbfffe.toInt())

                t.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.MATCH_PARENT,
                )

                return t
            }
        })
    }

    /**
     * Rebuilds both switcher lines from the queue: the first entry is shown as being sung, and the
     * second line shows the next song or a prompt to pick one when the queue has one entry.
     * Posting with zero delay restarts the rotation at once; an empty list leaves the rotation
     * stopped and the old texts in place.
     */
    fun updateTextSwitcher(songList: List<SongToPlay>) {
        mHandler.removeCallbacks(mSwitch)
        if (songList.isEmpty()) {
            return
        }
        topleftSongInfo[0] = "正在唱：${songList[0].songName}"
        if (songList.size == 1) {
            topleftSongInfo[1] = "没有下一首，请点歌"
        } else {
            topleftSongInfo[1] = "下一首：${songList[1].songName}"
        }

        mHandler.postDelayed(mSwitch, 0)
    }

    /**
     * Preloads a recording with the RECORD source type, using its single play_url for the
     * accompaniment, original and video URLs. On success it queues a PendSong keyed by ugc_id,
     * copies the lyric, note bytes and duration from the preloaded object into the same builder,
     * rebuilds it with the cover image, plays it as ugc and turns cover mode on.
     */
    fun loadingSong(ugc: Ugc) {
        val audioSourceType = AudioPreLoaderType.RECORD.audioSourceType
        val builder = SongInfoObject.Builder().apply {
            // Recordings are never scored here, so MIDI is switched off before the preload starts.
            PriviNixPlayer.hasMidi = false
            setMid(ugc.song_id)
            setAccUrl(ugc.play_url)
            setOriUrl(ugc.play_url)
            setVideoUrl(ugc.play_url)
            setSongName(ugc.song_name)
            setSingerName(ugc.singer_name)
            setAudioQuality(1)
        }
        val songInfo = builder.build()
        LLog.d(TAG, "obj $songInfo")
        val preLoader = PlayerManager.createPreLoader(audioSourceType)
        preLoader.preload(songInfo) { event ->
            when (event) {
                is PlayPreLoaderEvent.Success -> {
                    event.songInfoObject?.let { songObj ->
                        val pend = PendSong(ugc.ugc_id)
                            .songName(songInfo.songName)
                            .singerName(songInfo.singerName)
                        PlayerManager.getPlayList().addFront(pend)
                        PlayerManager.getPlayList().next()
                        builder.setLrcBytes(songObj.mLrcBytes)
                        builder.setQycBytes(songObj.mQrcBytes)
                        builder.setNodeBytes(songObj.mNoteBytes)
                        builder.setAccLoudness(-10f)
                        builder.setMvCoverImage(ugc.cover_img)
                        builder.setDuration(songObj.duration)
                        val song = builder.build()
                        curPlayObj.cls = PlayObjType.ugc
                        curPlayObj.song = song
                        playSong(curPlayObj)
                        PriviNixPlayer.setIsCover(true)
                    }
                }
                is PlayPreLoaderEvent.Trace -> {
                }
                is PlayPreLoaderEvent.Progress -> {
                    prepareLoadingPercent(event.progress)
                    LLog.d(TAG, "PlayPreLoaderEventprogress ${event.progress}")
                }
                is PlayPreLoaderEvent.Failed -> {
                    LLog.e(TAG, "preload $event")
                    lifecycleScope.launch {
                        dismissLoading()
                        LeToast.show(getString(R.string.net_error_tip))
                    }
                }
            }
        }
    }

    fun showLoadingIvUrl(url: String?) {
        vmPriviNix.songUrl.set(url)
    }

    /**
     * Clicking a background clears every selection, selects the clicked index, saves it to
     * CommonConfig and loads that image. At setup the saved index is restored only when it is
     * within 0 until bgList.size; any other value keeps the default selection and no image is
     * loaded here.
     */
    fun setupChangeBg() {
        changeBgAdapter = ChangeBgAdapter(this, bgList) {
            bgList.forEach { it.isSelected = false }
            bgList[it].isSelected = true
            changeBgAdapter?.notifyDataSetChanged()
            CommonConfig.coverBackgroundIdx = it
            GlideUtils.loadView(binding.privinixMainBgIv, bgList[it].id)
        }
        binding.changeBgRv.adapter = changeBgAdapter
        binding.privinixChangeBgBg.setOnClickListener {
            vmPriviNix.isShowChangeBgPanel.set(true)
        }
        val coverBackgroundIdx = CommonConfig.coverBackgroundIdx
        if (coverBackgroundIdx >= 0) {
            if (coverBackgroundIdx < bgList.size) {
                GlideUtils.loadView(binding.privinixMainBgIv, bgList[coverBackgroundIdx].id)
                bgList.forEach { it.isSelected = false }
                bgList[coverBackgroundIdx].isSelected = true
                changeBgAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * An empty link clears and hides the QR box. Any other link is encoded as a 600 x 600 QR
     * matrix, copied pixel by pixel into an RGB_565 bitmap (black for set modules, white
     * otherwise) and shown with 48 px rounded corners through Glide.
     */
    fun setupPhoneLink() {
        vmPriviNix.phoneLink.observe(viewLifecycleOwner) {
            if (TextUtils.isEmpty(it)) {
                binding.qrCodeIv.setImageDrawable(null)
                binding.qrCodeBox.visibility = View.GONE
            } else {
                if (binding.qrCodeBox.visibility == View.GONE) {
                    binding.qrCodeBox.visibility = View.VISIBLE
                }
                LLog.d(TAG, "qrcode:$it")
                val writer = QRCodeWriter()
                val bitMatrix = writer.encode(it, BarcodeFormat.QR_CODE, 600, 600)
                val width = bitMatrix.width
                val height = bitMatrix.height
                val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
                for (i in 0..width - 1) {
                    for (j in 0..height - 1) {
                        bmp.setPixel(
                            i,
                            j,
                            if (bitMatrix.get(i, j)) Color.BLACK else Color.WHITE,
                        )
                    }
                }
                GlideUtils.loadViewRound(binding.qrCodeIv, bmp, 48)
            }
        }
        // Toggles the QR box between expanded and collapsed over 300 ms, using the image's
        // translationY as the state: negative means collapsed. vdh is the box height minus the
        // label's height and margins and the image's top margin: a 400 px box with a 20 px top
        // margin, a 40 px label and 10 px label margins gives 320, so the collapsed image sits at
        // -288 px.
        binding.qrCodeBox.setOnClickListener {
            val fm = binding.qrCodeIv.translationY

            // Expanding: the background grows from 0 to its layout height while the image slides
            // from -0.9 * vdh back to 0; the last frame sets the exact final values to avoid
            // rounding leftovers.
            if (fm < 0) {
                val va = binding.qrCodeBg.layoutParams.height
                val vb = binding.qrCodeBox.height
                var vdh = 0
                vdh = binding.qrCodeBox.height - (binding.qrCodeIv.marginTop + binding.qrCodeTv.height + binding.qrCodeTv.marginBottom + binding.qrCodeTv.marginTop)
                val a: Animation = object : Animation() {
                    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                        if (interpolatedTime == 1f) {
                            binding.qrCodeBg.layoutParams.height = va
                            binding.qrCodeIv.translationY = 0f
                        } else {
                            binding.qrCodeBg.layoutParams.height = (va * interpolatedTime).toInt()
                            binding.qrCodeIv.translationY = -0.9f * vdh * (1f - interpolatedTime)
                        }
                        binding.qrCodeBg.requestLayout()
                    }

                    override fun willChangeBounds(): Boolean {
                        return true
                    }
                }
                a.duration = 300L
                a.interpolator = FastOutLinearInInterpolator()
                binding.qrCodeIv.startAnimation(a)
            } else {
                // Collapsing: the background shrinks from the box height toward 0 while the image
                // slides up to -0.9 * vdh; the last frame stores those end values.
                val vc = binding.qrCodeBox.height
                var vdh = 0
                vdh = binding.qrCodeBox.height - (binding.qrCodeIv.marginTop + binding.qrCodeTv.height + binding.qrCodeTv.marginBottom + binding.qrCodeTv.marginTop)
                val a: Animation = object : Animation() {
                    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                        if (interpolatedTime == 1f) {
                            binding.qrCodeBg.layoutParams.height = vc
                            binding.qrCodeIv.translationY = -(0.9f * vdh)
                        } else {
                            binding.qrCodeBg.layoutParams.height = (vc - vc * interpolatedTime).toInt()
                            binding.qrCodeIv.translationY = -0.9f * vdh * interpolatedTime
                        }
                        binding.qrCodeBg.requestLayout()
                    }

                    override fun willChangeBounds(): Boolean {
                        return true
                    }
                }
                a.duration = 300L
                a.interpolator = FastOutLinearInInterpolator()
                binding.qrCodeIv.startAnimation(a)
            }

            LLog.d(
                TAG,
                "paraheight ${binding.qrCodeIv.layoutParams.height}  height ${binding.qrCodeIv.height} qrCodeBox paraheight ${binding.qrCodeBox.layoutParams.height}  height ${binding.qrCodeBox.height}",
            )
        }
    }

    /**
     * The delays are in milliseconds: 5 s before panels auto-hide, 6 s between loading-hint runs
     * and 8 s between switcher texts.
     */
    companion object {
        private const val DISMISS_CONTROL_PANEL = 1001
        private const val DISMISS_CONTROL_PANEL_TIME = 5000
        private const val LOADING_SONG_HINT_SECOND = 6000
        private const val SWITCH_TEXT = 1002
        private const val SWITCH_TIME = 8000

        val TAG = "PriviNixMainFragment"
    }

    /**
     * Shows the next line and re-posts itself every SWITCH_TIME, so the rotation continues until
     * showPriviNix or updateTextSwitcher removes it from mHandler; it stops by itself once the
     * fragment is detached.
     */
    inner class SwitchRunnable : Runnable {
        override fun run() {
            if (isDetached) {
                return
            }
            curStr++
            curStr %= topleftSongInfo.size
            binding.textSwitcher.setText(topleftSongInfo.get(curStr))
            mHandler.postDelayed(mSwitch, SWITCH_TIME.toLong())
        }
    }

    override fun cancelActions() {
    }

    /**
     * Shows or hides this fragment in the activity's fragment manager, with the enter and exit
     * animations or none. While a song is playing or paused, it also sets up the mini bar's lyric
     * view and either re-attaches the lyrics to this screen (show) or releases them (hide). Hiding
     * uses commitAllowingStateLoss, so it can run after the activity has saved its state, while
     * showing uses commit, which throws in that case.
     */
    override fun showPriviNix(isShow: Boolean, isAnim: Boolean) {
        if (isDetached) {
            LLog.e(TAG, "detach")
            return
        }
        if (requireActivity() == null) {
            return
        }
        val transaction = requireActivity().supportFragmentManager.beginTransaction()

        if (isAnim) {
            transaction.setCustomAnimations(R.anim.enter_anim, R.anim.exit_anim)
        } else {
            transaction.setCustomAnimations(0, 0)
        }
        LLog.d(TAG, "showPriviNix:$isShow")
        if (PriviNixPlayer.getPlayState() == 2 || PriviNixPlayer.getPlayState() == 3) {
            ApiManager.getInstance().fetchApi(
                IMiniBar::class.java,
                object : ApiCenter.Listener<IMiniBar> {
                    override fun onFetchSuccess(api: IMiniBar) {
                        api.setupLyricView(isInLyricUpdate)
                    }
                },
            )
            if (isShow) {
                setLyricText(
                    PriviNixPlayer.lrcBytes,
                    PriviNixPlayer.qrcBytes,
                    PriviNixPlayer.hasMv(),
                    false,
                )
            } else {
                resetLyric()
            }
        }
        // Showing restarts the title rotation from the current index and makes the MV container
        // visible for MV songs; hiding stops the rotation and makes the container invisible.
        if (isShow) {
            transaction.show(this).commit()
            mHandler.removeCallbacks(mSwitch)
            mHandler.post(mSwitch)
            if (PriviNixPlayer.hasMv()) {
                binding.mvVideoLayoutBox.visibility = View.VISIBLE
            }
        } else {
            transaction.hide(this).commitAllowingStateLoss()
            LLog.d(TAG, "hide")
            mHandler.removeCallbacks(mSwitch)
            binding.mvVideoLayoutBox.visibility = View.INVISIBLE
        }
    }

    /**
     * Starts the loading state at 0% and posts the hint runnable; it also tells the mini bar a
     * song is loading and clears isInLyricUpdate for the new song. It does nothing but log once
     * the fragment is detached.
     */
    fun showLoading() {
        LLog.d(TAG, "showLoading")
        if (binding.noneLyricTv != null && !isDetached) {
            isInLyricUpdate = false
            ApiManager.getInstance().fetchApi(
                IMiniBar::class.java,
                object : ApiCenter.Listener<IMiniBar> {
                    override fun onFetchSuccess(api: IMiniBar) {
                        api.showLoadingSong(true)
                    }
                },
            )
            vmPriviNix.isLoading.set(true)
            vmPriviNix.loadingProgress.set(0)
            mHandler.removeCallbacks(mloadingHintRunnable)
            mHandler.postDelayed(mloadingHintRunnable, LOADING_SONG_HINT_SECOND.toLong())
        } else {
            LLog.e(TAG, "已销毁")
        }
    }

    /**
     * Anchors the countdown above the MV lyric line; setting rightToRight to -1
     * (ConstraintLayout's unset value) removes the right constraint. The countdown shows only when
     * the MV has no lyrics of its own, and the MV layer is made opaque.
     */
    fun showMvType(hasMvLyric: Boolean) {
        LLog.d(TAG, "showMvType hasMvLyric $hasMvLyric")
        onLyricCountDown(0)
        val layoutParams = binding.lrcCountdown.layoutParams as PercentConstraintLayout.LayoutParams
        layoutParams.bottomToTop = R.id.mv_lrc
        layoutParams.leftToLeft = R.id.mv_lrc
        layoutParams.rightToRight = -1
        binding.lrcCountdown.layoutParams = layoutParams
        binding.lrcCountdown.visibility = if (hasMvLyric) View.GONE else View.VISIBLE
        vmPriviNix.hasMvLyric.set(hasMvLyric)
        vmPriviNix.mvAlpha.set(1f)
        binding.privinixMainView.setBackgroundResource(R.drawable.main_home_background)
    }

    /**
     * Anchors the countdown above the regular lyric layout with a 20 px bottom margin, shows it
     * only when the song has lyrics, and makes the MV layer transparent.
     */
    fun showNormalType(hasLyric: Boolean) {
        LLog.d(TAG, "showNormalType hasLyric = $hasLyric")
        onLyricCountDown(0)
        val layoutParams = binding.lrcCountdown.layoutParams as PercentConstraintLayout.LayoutParams
        layoutParams.bottomToTop = R.id.lrc_layout
        layoutParams.rightToRight = -1
        layoutParams.leftToLeft = R.id.lrc_layout
        layoutParams.bottomMargin = 20
        binding.lrcCountdown.layoutParams = layoutParams
        binding.lrcCountdown.visibility = if (hasLyric) View.VISIBLE else View.GONE
        vmPriviNix.mvAlpha.set(0f)
    }

    /**
     * The settings dialog is created once and shown again through the child fragment manager with
     * a fade each time; the volume and tone setters route slider updates through it while it is
     * showing.
     */
    fun showSettingDialog() {
        LLog.d(TAG, "PriviNixMainView.showSettingDialog:")
        if (mPriviNixSettingDialog == null) {
            mPriviNixSettingDialog = PriviNixSettingDialog()
        }
        val fragmentTransaction = childFragmentManager.beginTransaction()
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        mPriviNixSettingDialog?.let {
            it.show(
                childFragmentManager,
                fragmentTransaction,
                PriviNixSettingDialog::class.java.getName(),
            )
        }
    }

    fun showSongTitle(title: String) {
        LLog.d(TAG, "PriviNixMainLandView.showSongTitle:$title")
        vmPriviNix.songName.set(title)
    }

    /**
     * Needs audio focus first. Then it stops the player, stores songInfo on curPlayObj (before the
     * ID check), hides the screen for an empty song ID, otherwise shows loading, cover and title,
     * converts the song into a SongToPlay that becomes curSongToPlay, and preloads it. A null
     * songInfo stops nothing and loads nothing.
     */
    override fun startSong(songInfo: SongInfo?) {
        LLog.d(TAG, "startSong:$songInfo")
        isPauseByUser = false
        if (!AudioUtils.play(true)) {
            LLog.e(TAG, "startSong failed!")
            LeToast.show(requireContext().getString(R.string.toast_request_audio_focus_fail))
            return
        }
        // remove mute audio as soon as possible
        AudioUtils.removeMuteAudio()
        vmPriviNix.isCover.set(false)
        if (songInfo != null) {
            PriviNixPlayer.stop()

            curPlayObj.songInfo = songInfo
            if (TextUtils.isEmpty(songInfo.song_id)) {
                LLog.e(TAG, "传入歌曲id是空的")
                showPriviNix(false, true)
                return
            }
            showLoading()
            showLoadingIvUrl(songInfo.album_img)
            showSongTitle(songInfo.song_name)
            SongToPlay(
                songInfo.song_id,
                songInfo.song_name,
                songInfo.album_img,
                songInfo.singer_id,
                songInfo.singer_name,
                songInfo.has_mv,
                songInfo.has_midi,
                songInfo.need_vip,
                0,
                1,
            ).run {
                curSongToPlay = this
                loadingSong(this)
            }
        }
    }

    /**
     * Same flow as the SongInfo overload, for an entry that is already a SongToPlay; a null
     * argument only clears cover mode after the focus request.
     */
    override fun startSong(songInfo: SongToPlay?) {
        LLog.d(TAG, "startSong:$songInfo")
        isPauseByUser = false
        if (!AudioUtils.play(true)) {
            LLog.e(TAG, "startSong failed!")
            LeToast.show(requireContext().getString(R.string.toast_request_audio_focus_fail))
            return
        }
        // remove mute audio as soon as possible
        AudioUtils.removeMuteAudio()
        vmPriviNix.isCover.set(false)
        songInfo?.let {
            PriviNixPlayer.stop()
            if (TextUtils.isEmpty(it.songID)) {
                LLog.e(TAG, "传入歌曲id是空的")
                showPriviNix(false, true)
                return
            }
            showLoading()
            showLoadingIvUrl(it.albumImg)
            showSongTitle(it.songName)
            curSongToPlay = it
            loadingSong(it)
        }
    }

    /**
     * Turns cover mode on, stops the player, builds curSongToPlay from the recording's fields and
     * asks the view model for the recording's details; a successful reply preloads the returned
     * Ugc, while a failure shows the message and hides the screen.
     */
    override fun startSong(ugc: Ugc?) {
        LLog.d(TAG, "startSong:$ugc")
        isPauseByUser = false
        if (!AudioUtils.play(true)) {
            LLog.e(TAG, "startSong failed!")
            LeToast.show(requireContext().getString(R.string.toast_request_audio_focus_fail))
            return
        }
        // remove mute audio as soon as possible
        AudioUtils.removeMuteAudio()
        vmPriviNix.isCover.set(true)
        ugc?.let {
            PriviNixPlayer.stop()
            if (TextUtils.isEmpty(ugc.song_id)) {
                LLog.e(TAG, "传入歌曲id是空的")
                showPriviNix(false, true)
                return
            }
            showLoading()
            showLoadingIvUrl(ugc.cover_img)
            showSongTitle(ugc.song_name)
            curSongToPlay = SongToPlay(
                ugc.song_id,
                ugc.song_name,
                ugc.cover_img,
                ugc.ugc_id,
                ugc.singer_name,
                false,
                false,
                false,
                0,
                1,
            )
            curPlayObj.ugcInfo = ugc
            vmPriviNix.playUgc(
                it,
                object : LeRequestCallback<Ugc> {
                    override fun onFail(errorCode: Int, msg: String) {
                        LeToast.show(msg)
                        showPriviNix(false, true)
                    }

                    override fun onSuccess(data: Ugc) {
                        LLog.d(TAG, "ugc $data")
                        loadingSong(data)
                    }
                },
            )
        }
    }

    /**
     * Stops the player and clears the lyric views and loading state through resetView; the logout
     * listener calls it before hiding the screen.
     */
    override fun stopPlay() {
        PriviNixPlayer.stop()
        resetView()
    }

    /**
     * Switches between the original vocal track and the accompaniment. Turning the original on is
     * refused, with a toast, when a song is loaded and its original URL is empty; turning it off
     * is always allowed. The toast reflects the new state: if the original was on, the "closed"
     * message appears.
     */
    fun togglePlaySourceType() {
        if (checkProductIsShow()) {
            return
        }
        val originalType = PriviNixPlayer.isOriginalType()
        LLog.d(TAG, "togglePlaySourceType: isOriginalType$originalType")
        if (curSongToPlay != null && TextUtils.isEmpty(curPlayObj.song.oriUrl) && !originalType) { // 当前原唱 可以一直切换 	伴奏 ，
            LLog.e(TAG, "没有原唱的地址")
            LeToast.show(requireContext().getString(R.string.none_song_url))
            return
        }
        PriviNixPlayer.setSourceOriginalType(!originalType)
        LeToast.show(
            requireContext()
                .getString(
                    if (originalType) {
                        R.string.record_original_close
                    } else {
                        R.string.record_original_open
                    },
                ),
        )
        vmPriviNix.isOriginal.set(PriviNixPlayer.isOriginalType())
    }

    /**
     * Each run only re-posts itself after LOADING_SONG_HINT_SECOND while the play/pause button
     * exists, so it keeps cycling until dismissLoading or resetView removes it;
     * prepareLoadingPercent restarts its delay on every progress event.
     */
    inner class LoadingHintRunnable : Runnable {
        override fun run() {
            if (isDetached) {
                return
            }
            binding.ctrlPlayPauseIb?.let {
                mHandler.postDelayed(mloadingHintRunnable, LOADING_SONG_HINT_SECOND.toLong())
            }
        }
    }

    /**
     * Values above 100 are capped at 1.0 and others divided by 100: 150 gives 1.0, 40 gives 0.4;
     * values below 0 are not clamped. An unchanged volume returns early. While the settings dialog
     * is showing, the value goes to its slider, capped at 100; otherwise it is applied to the
     * player directly.
     */
    override fun setAccomVolume(volume: Int) {
        LLog.d(TAG, "setAccomVolume:$volume")
        val floatVol = if (volume > 100) 1.0f else volume / 100f
        if (PriviNixPlayer.getVolume() == floatVol) {
            LLog.e(TAG, "音量同样")
            return
        }

        // 如果有设置弹窗，则由它设置UI同步，否则直接设置音量
        mPriviNixSettingDialog?.takeIf { it.isShow() }?.let {
            if (it.isShow()) {
                it.setAccomProgress(if (volume > 100) 100 else volume)
            }
        }
            ?: run {
                PriviNixPlayer.setVolume(floatVol)
            }
    }

    /**
     * Adds or removes the current song from the collection in a coroutine; with no current song it
     * only restarts the dismiss timer.
     */
    override fun setCollection(isFavorite: Boolean) {
        if (isFavorite) {
            curSongToPlay?.let {
                lifecycleScope.launch {
                    vmCollection.add(it.songID)
                }
            }
        } else {
            curSongToPlay?.let {
                lifecycleScope.launch {
                    vmCollection.delete(it.songID)
                }
            }
        }
        sendDismissControlTimer()
    }

    /**
     * Releases both lyric views and clears isInLyricUpdate; setLyricText calls it first, so lyrics
     * are never layered on top of the previous song's.
     */
    fun resetLyric() {
        LLog.d(TAG, "释放K歌页歌词")
        binding.mvLrc.reset()
        binding.lrcLayout.reset()
        isInLyricUpdate = false
    }

    /**
     * Installs lyric bytes into the lyric layout through the player and listens for countdown and
     * text callbacks; with both byte arrays null it only clears the views. The prelude finish time
     * and time array are pushed to the player only when setPlayTime is true, which none of the
     * calls in this class pass.
     */
    fun setLyricText(
        mLrcBytes: ByteArray?,
        mQrcBytes: ByteArray?,
        hasMv: Boolean,
        setPlayTime: Boolean,
    ) {
        LLog.d(TAG, "setLyricText")
        resetLyric()
        if (mLrcBytes == null && mQrcBytes == null) {
            LLog.e(TAG, "mLrcBytes == null && mQycBytes == null")
            return
        }
        binding.lrcLayout.let { ksgLyric ->
            PriviNixPlayer.setupLyricView(ksgLyric, mLrcBytes, mQrcBytes)
            ksgLyric.setLyricViewListener(this)
            LLog.d(
                TAG,
                "设置K歌页歌词：hasMv $hasMv",
            )
            if (setPlayTime) {
                PriviNixPlayer.setPreludeFinishTime(ksgLyric.firstLyricStartTime)
                PriviNixPlayer.setTimeArray(ksgLyric.timeArray)
            }
        }
    }

    /**
     * Same capping, early return and dialog routing as setAccomVolume, applied to the microphone
     * volume.
     */
    override fun setMicVolume(volume: Int) {
        LLog.d(TAG, "setMicVolume:$volume")
        val floatVol = if (volume > 100) 1.0f else volume / 100f
        if (floatVol == PriviNixPlayer.getMicVolume()) {
            LLog.e(TAG, "mic音量同样")
            return
        }

        // 如果有设置弹窗，则由它设置UI同步，否则直接设置音量
        mPriviNixSettingDialog?.takeIf { it.isShow() }?.let {
            if (it.isShow()) {
                it.setMicProgress(if (volume > 100) 100 else volume)
            }
        }
            ?: run {
                PriviNixPlayer.setMicVolume(floatVol)
            }
    }

    /**
     * Back hides the screen; for a recording it also stops playback and tells the mini bar, while
     * a catalogue song keeps playing behind the mini bar. A tap on the main view opens the cover
     * panel or the control panel depending on cover mode and starts the auto-hide countdown.
     */
    fun setOnClickListeners() {
        binding.iconBack.setOnClickListener {
            showPriviNix(false, true)
            if (curPlayObj.cls == PlayObjType.ugc) {
                PriviNixPlayer.stop()
                ApiManager.getInstance()
                    .fetchApi(
                        IMiniBar::class.java,
                        object : ApiCenter.Listener<IMiniBar> {
                            override fun onFetchSuccess(api: IMiniBar) {
                                api.stopUgcPlaying()
                            }
                        },
                    )
            }
        }
        binding.privinixMainView.setOnClickListener {
            if (PriviNixPlayer.getIsCover()) {
                showCoverPanelView()
            } else {
                showControlPanlView()
            }
            sendDismissControlTimer()
        }
        binding.controlPanel.setOnClickListener(mControlPanelClick)
        binding.changeBgPanel.setOnClickListener(mControlPanelClick)
        binding.coverControlPanel.setOnClickListener(mControlPanelClick)
        binding.boxAccompany.setOnClickListener {
            togglePlaySourceType()
            sendDismissControlTimer()
        }
        binding.ctrlPlayPauseIb.setOnClickListener(clickPlayPauseListener)
        binding.coverCtrlPlayPauseIb.setOnClickListener(clickPlayPauseListener)
        binding.ctrlImgSingAgainIv.setOnClickListener(clickReplayListener)
        binding.coverCtrlImgSingAgainIv.setOnClickListener(clickReplayListener)
        binding.ctrlImgNextSongIv.setOnClickListener(clickPlayNextListener)
        binding.privinixBoxOrder.setOnClickListener(clickShowPlayintListListener)
        binding.boxSetting.setOnClickListener(clickShowAdjustDialogListener)
        binding.boxCollection.setOnClickListener(clickSetCollectionListener)
        binding.bgIWantToSing.setOnClickListener {
            startCurSong()
            hideControlPanlView()
        }
    }

    /**
     * 设置升降Key，传入值减 12 后为实际升降调
     */
    override fun setToneVolume(tone: Int) {
        LLog.d(TAG, "setToneVolume:$tone")
        // Example: a tone of 15 becomes a shift of +3. The dialog receives the raw tone, and the
        // player receives the shifted value.
        val newTone = tone - 12
        if (newTone == PriviNixPlayer.getTonePitchShift()) {
            LLog.e(TAG, "Tone音量同样")
            return
        }

        // 如果有设置弹窗，则由它设置UI同步，否则直接设置音量
        mPriviNixSettingDialog?.takeIf { it.isShow() }?.let {
            if (it.isShow()) {
                it.setToneProgress(tone)
            }
        }
            ?: run {
                PriviNixPlayer.setTonePitchShift(newTone)
            }
    }

    override fun showListenProduct() {
    }

    override fun isCollection(): Boolean {
        return vmPriviNix.isPlayingCollection.get()
    }

    override fun isOriginal(): Boolean {
        return PriviNixPlayer.isOriginalType()
    }

    override fun isPlay(): Boolean {
        return vmPriviNix.isPlaying.get()
    }

    /**
     * Visible means not hidden by showPriviNix's fragment transaction; this is what onKeyDown
     * checks before hiding on back.
     */
    override fun isShow(): Boolean {
        return !isHidden
    }

    /**
     * Updates the loading bar and pushes the loading-hint runnable back by another
     * LOADING_SONG_HINT_SECOND.
     */
    fun prepareLoadingPercent(i: Int) {
        LLog.d(TAG, "PriviNixMainLandView.prepareLoadingPercent: $i")
        vmPriviNix.loadingProgress.set(i)
        mHandler.removeCallbacks(mloadingHintRunnable)
        mHandler.postDelayed(mloadingHintRunnable, LOADING_SONG_HINT_SECOND.toLong())
    }

    /**
     * Needs audio focus. A song that is playing or paused (2 or 3) is replayed in place and the
     * Play state is published; in any other state the head of the queue starts instead.
     */
    fun replayCurrentSong() {
        LLog.d(TAG, "replayCurrentSong")
        isPauseByUser = false
        if (!AudioUtils.play(true)) {
            LLog.e(TAG, "replayCurrentSong failed!")
            LeToast.show(requireContext().getString(R.string.toast_request_audio_focus_fail))
            return
        }
        // remove mute audio as soon as possible
        AudioUtils.removeMuteAudio()
        if (curPlayObj == null) {
            LLog.e(TAG, "curSongToPlay == null")
            return
        }
        val state = PriviNixPlayer.getPlayState()
        if (state == 3 || state == 2) {
            PriviNixPlayer.replay()
            curSongToPlay?.let {
                val str = it.toJson()
                MqttManager.publishStateControl(
                    "{\"state\":" + PlayState.Play.state + ",\"song\":" + str + "}",
                    2,
                )
            }
        } else {
            startCurSong()
        }
    }

    /**
     * Multiplies both dimensions and truncates: 100 x 40 at factor 1.5 becomes 150 x 60. Calling
     * it twice on the same params scales twice, which is why ajdustMidiLayoutSizes runs once.
     */
    fun resetLayoutParam(layoutP: ViewGroup.MarginLayoutParams, factor: Float) {
        layoutP.width = (layoutP.width * factor).toInt()
        layoutP.height = (layoutP.height * factor).toInt()
    }

    /**
     * Overwrites the left and top margins and keeps the right and bottom ones.
     */
    fun resetLayoutParamMargin(layoutP: ViewGroup.MarginLayoutParams, left: Int, top: Int) {
        layoutP.leftMargin = left
        layoutP.topMargin = top
    }

    /**
     * Returns the lyric area and loading state to their empty form: both lyric views reset and
     * hidden, MV flags off, progress 0, hint runnable removed and countdown cleared. It runs when
     * the view is created and from stopPlay.
     */
    fun resetView() {
        binding.lrcLayout.reset()
        binding.mvLrc.reset()
        vmPriviNix.loadingProgress.set(0)
        vmPriviNix.isMV.set(false)
        vmPriviNix.hasMvLyric.set(false)
        vmPriviNix.isLoading.set(false)
        mHandler.removeCallbacks(mloadingHintRunnable)
        binding.lrcLayout.visibility = View.GONE
        binding.mvLrc.visibility = View.GONE
        onLyricCountDown(0)
    }
}
