/*
 * Runs the karaoke playing screen. It starts a song from one of three inputs: a ugc work, a song
 * info, or a queued SongToPlay. It fetches details and lyrics through vmPriviNix, preloads the
 * audio and passes the result to PriviNixPlayer, whose callbacks arrive here through
 * KaraokeCallbacks. Those callbacks drive the observable fields of vmPriviNix, the MIDI score
 * view, the lyric countdowns and the car body KTV mode. At song end they post score or publish
 * dialogs through vmEvents, which this fragment also observes and turns into child dialogs. One
 * Handler carries the control-panel auto-hide message, the top-left song text rotation and the
 * loading hint runnable, while playerLock guards preloadingManager so a new play, a pause or
 * cancelActions can cancel the preload in flight. Audio focus changes, MQTT commands, logout and
 * mic events all route into the same clickPlay, clickPause and nextPlay paths that the on-screen
 * buttons use.
 */
package com.tencent.karaokecar.fragment

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Rect
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.ViewSwitcher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.LeDialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.zxing.BarcodeFormat
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.le.log.LLog
import com.mrwang.imageframe.ImageFrameHandler
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.tencent.karaokecar.R
import com.tencent.karaokecar.adapter.ChangeBgAdapter
import com.tencent.karaokecar.base.BaseFragment
import com.tencent.karaokecar.base.SmartScreenAdapt
import com.tencent.karaokecar.config.CommonConfig
import com.tencent.karaokecar.databinding.LayoutKaraokeScoreLevelRelativeBinding
import com.tencent.karaokecar.databinding.LayoutPrivinixMainE245Binding
import com.tencent.karaokecar.device.LeKaraokeCallback
import com.tencent.karaokecar.device.LeKaraokeManager
import com.tencent.karaokecar.dialog.BaseDialogFragment
import com.tencent.karaokecar.dialog.CommonDialog
import com.tencent.karaokecar.dialog.PriviNixBuyMicDialog
import com.tencent.karaokecar.dialog.PriviNixBuyVipDialog
import com.tencent.karaokecar.dialog.PriviNixMicConnectStateDialog
import com.tencent.karaokecar.dialog.PriviNixModeSwitchDialog
import com.tencent.karaokecar.dialog.PriviNixNoScoreDialog
import com.tencent.karaokecar.dialog.PriviNixPublishDialog
import com.tencent.karaokecar.dialog.PriviNixQualityDialog
import com.tencent.karaokecar.dialog.PriviNixScoreDialogE245
import com.tencent.karaokecar.dialog.PriviNixSettingDialog
import com.tencent.karaokecar.geely.CarBodyManagerE245
import com.tencent.karaokecar.interfaces.ApiCenter
import com.tencent.karaokecar.interfaces.ApiManager
import com.tencent.karaokecar.interfaces.IKSong
import com.tencent.karaokecar.interfaces.IMiniBar
import com.tencent.karaokecar.interfaces.KeyDownListener
import com.tencent.karaokecar.layout.PercentConstraintLayout
import com.tencent.karaokecar.loginimpl.SimpleLoginManger
import com.tencent.karaokecar.player.KaraokeCallbacks
import com.tencent.karaokecar.player.PlayObjType
import com.tencent.karaokecar.player.PlayObject
import com.tencent.karaokecar.player.PreLoadingManager
import com.tencent.karaokecar.player.PreLoadingType
import com.tencent.karaokecar.player.PreloadingKtv
import com.tencent.karaokecar.player.PreloadingUgc
import com.tencent.karaokecar.player.PriviNixBiz
import com.tencent.karaokecar.player.PriviNixPlayer
import com.tencent.karaokecar.repository.bean.AccompanyLyric
import com.tencent.karaokecar.repository.bean.DescBg
import com.tencent.karaokecar.repository.bean.PlayControlMsg
import com.tencent.karaokecar.repository.bean.PlayError
import com.tencent.karaokecar.repository.bean.SongInfo
import com.tencent.karaokecar.repository.bean.Ugc
import com.tencent.karaokecar.repository.bean.UploadInputInfo
import com.tencent.karaokecar.repository.network.MqttManager
import com.tencent.karaokecar.repository.network.PlayControl
import com.tencent.karaokecar.repository.storage.entity.SongToPlay
import com.tencent.karaokecar.repository.tmebean.SongInfoBatch
import com.tencent.karaokecar.utils.AudioUtils
import com.tencent.karaokecar.utils.CommonCallback
import com.tencent.karaokecar.utils.CommonUtils
import com.tencent.karaokecar.utils.GlideUtils
import com.tencent.karaokecar.utils.LeToast
import com.tencent.karaokecar.utils.NetCheckUtil
import com.tencent.karaokecar.utils.ScreenUtils
import com.tencent.karaokecar.utils.ViewsUtil
import com.tencent.karaokecar.utils.fileUploadDown.logUpload.LogZipUploadWorkManager
import com.tencent.karaokecar.utils.setAllOnClickListener
import com.tencent.karaokecar.view.FitHeightTextView
import com.tencent.karaokecar.viewmodel.LeRequestCallback
import com.tencent.karaokecar.viewmodel.MicStateType
import com.tencent.karaokecar.viewmodel.SyncMessage
import com.tencent.karaokecar.viewmodel.VMCollection
import com.tencent.karaokecar.viewmodel.VMKSong
import com.tencent.karaokecar.viewmodel.VMKSongList
import com.tencent.karaokecar.viewmodel.VMKSongRecord
import com.tencent.karaokecar.viewmodel.VMMine
import com.tencent.karaokecar.viewmodel.VMSyncMessages
import com.lordaren.ktv.audio.exceptions.PlayException
import com.lordaren.ktv.audio.model.SongInfoObject
import com.lordaren.ktv.lyric.widget.LyricView
import com.lordaren.ktv.midi.MidiScoreView
import com.lordaren.ktv.midi.ScoreBarView
import com.lordaren.ktv.network.core.TmeCall
import com.lordaren.ktv.player.AudioPreLoaderType
import com.lordaren.ktv.player.PlayerManager
import com.lordaren.ktv.player.playlist.PendSong
import com.lordaren.ktv.player.preload.event.PlayPreLoaderEvent
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.jvm.internal.Ref
import org.eclipse.paho.client.mqttv3.MqttMessage
import privinix.support.audio.score.SingCompetitor
import privinix.support.audio.score.multiscore.IMultiScoreResult
import privinix.support.player.KtvPlayerConfig

/**
 * @desc KTV主页面
 */
class PriviNixMainFragmentE245 : BaseFragment(), LyricView.LyricListener, KaraokeCallbacks,
    PriviNixBiz, SmartScreenAdapt.OnScreenAvailableSizeChangeListener, KeyDownListener {

    /**
     * Handler message codes and delays used by mHandler; every delay here is in milliseconds,
     * since each is passed straight to postDelayed or sendEmptyMessageDelayed.
     */
    companion object {
        val TAG = "KSongMainFragmentE245"

        /**
         * Message code that makes mHandler call switch(); runnables posted with post or
         * postDelayed never reach the Handler callback, so this code only matters for
         * sendMessage-style calls.
         */
        private const val SWITCH_TEXT: Int = 1002
        /**
         * Gap in milliseconds between two rotations of the top-left text, so each of the two lines
         * stays up for 8000 ms before SwitchRunnable replaces it.
         */
        private const val SWITCH_TIME = 8000

        /**
         * Message code for the control panel auto-hide; sendDismissControlTimer and
         * removeDismissControlHandler use the literal 1001, which is this same value, so both must
         * change together.
         */
        private const val DISMISS_CONTROL_PANEL: Int = 1001
        /**
         * Five seconds, matching the literal 1000 * 5 passed in sendDismissControlTimer.
         */
        private const val DISMISS_CONTROL_PANEL_TIME = 5000

        /**
         * Delay for re-posting mloadingHintRunnable; prepareLoadingPercent and showLoading use the
         * literal 6000, which equals this value.
         */
        private const val LOADING_SONG_HINT_SECOND = 6000
    }

    /**
     * Assigned in onCreateSkinView; any access before the view is inflated throws
     * UninitializedPropertyAccessException, so the view lifecycle methods are the earliest safe
     * users.
     */
    internal lateinit var binding: LayoutPrivinixMainE245Binding

    /**
     * Kept so that a second startSong(Ugc) can cancel the ugc request still in flight before
     * issuing a new one.
     */
    internal var playUgcCall: TmeCall<Ugc>? = null
    internal var getSongDetailCall: TmeCall<SongInfoBatch>? = null

    /**
     * True only after clickPause really paused the player; cleared by clickPlay, replayCurrentSong
     * and each startSong. The audio focus gain handler resumes playback only while this is false.
     */
    private var isPauseByUser = false
    /**
     * Records whether mutePlay(true) actually paused playback, so mutePlay(false) resumes only a
     * song that the mute itself stopped and leaves a user-paused song alone.
     */
    private var isMutePause = false
    /**
     * Set when onShowPicture reports a video error and cleared in onPlayPrepare and onPlayEnd.
     * While set, showPriviNix treats the song as having no MV, and the mode switch dialog receives
     * the flag.
     */
    private var isMvError = false
    /**
     * Set in onPlayEnd and cleared in onPlayPrepare and onPlayStart; while true, getPlayState
     * reports 4 whatever the player itself returns.
     */
    private var isPlayEnd = false

    /**
     * True between onResume and onPause. onPlayStart pauses a song that starts while this is
     * false, and onBufferingEnd restarts the MIDI view only while it is true.
     */
    private var isFragmentResume = false
    /**
     * Set at the end of onPlayStart and cleared in onPlayPrepare and onPlayEnd; onPlayEnd opens
     * the score or publish flow only when it was set, and onBufferingEnd flips isPlaying only
     * after it.
     */
    private var isOnPlayStartCalled = false // 是否調用了 onPlayStart Callback
    /**
     * Set by the first lyric line in OnLyricTextUpdate and cleared by resetLyric and showLoading,
     * so it tells whether the current load has reached its lyrics yet.
     */
    private var isInLyricUpdate = false

    /**
     * Handler() binds to the looper of the constructing thread. Only DISMISS_CONTROL_PANEL and
     * SWITCH_TEXT are handled, and returning false lets the default handleMessage run as well.
     */
    private val mHandler = Handler {
        when (it.what) {
            DISMISS_CONTROL_PANEL -> showBottomSysJcyPanel(false)
            SWITCH_TEXT -> switch()
        }
        false
    }

    // Re-posts itself while the fragment is attached and the play/pause button exists
    inner class LoadingHintRunnable : Runnable {
        /**
         * Ticks every 6000 ms while the fragment is attached; the chain only ends when
         * dismissLoading, resetView, prepareLoadingPercent or showLoading removes
         * mloadingHintRunnable, or when the fragment detaches.
         */
        override fun run() {
            if (!isDetached) {
                binding.ctrlPlayPauseIb ?: return
                mHandler.postDelayed(mloadingHintRunnable,
                    LOADING_SONG_HINT_SECOND.toLong()
                )
            }
        }
    }

    /**
     * One shared instance, because removeCallbacks matches by identity; every post of the hint
     * must use this field or earlier posts could never be removed.
     */
    private val mloadingHintRunnable: Runnable = LoadingHintRunnable()

    /**
     * Set by each startSong overload before any network call, so MQTT publishes, collection
     * toggles and play records use it even while the song is still loading.
     */
    internal var curSongToPlay: SongToPlay? = null // 当前演唱的歌曲

// region ViewModel

    internal val vmEvents: VMSyncMessages by activityViewModels()
    /**
     * These view models are scoped to the activity, so the song queue, event stream, user and VIP
     * info, play records and collections are shared with the other screens of that activity.
     */
    internal val vmSongList: VMKSongList by activityViewModels()
    private val vmMine: VMMine by activityViewModels()
    private val vmkSongRecord: VMKSongRecord by activityViewModels()
    private val vmCollection: VMCollection by activityViewModels()

    /**
     * This view model is scoped to this fragment and is cleared when the fragment is destroyed.
     */
    internal val vmPriviNix: VMKSong by viewModels()

// endregion

// region 播放器实例
    internal var curPlayObj: PlayObject = PlayObject(PlayObjType.ugc, SongInfoObject.Builder().build(), null, null, null)
    /**
     * Holds the type and cancel handle of the preload in flight; PreLoadingType.none means nothing
     * is pending. loadingSong sets it, playSong resets it to none, and cancelActions and onPause
     * cancel it.
     */
    private var preloadingManager = PreLoadingManager(PreLoadingType.none, null)

// endregion

    private var buyVipDialog: PriviNixBuyVipDialog? = null
    /**
     * Plain monitor used only by the synchronized blocks around preloadingManager.
     */
    private val playerLock = Any()

    /**
     * Shared by the four panel backgrounds: a tap outside the buttons hides every panel and drops
     * the pending auto-hide message, so no later hide fires on an already hidden panel.
     */
    private val mControlPanelClick = View.OnClickListener {
        hideControlPanlView()
        removeDismissControlHandler()
    }

    /**
     * Two lines that SwitchRunnable alternates: index 0 describes the song being sung and index 1
     * the next one. updateTextSwitcher rewrites both entries in place.
     */
    private var topleftSongInfo: Array<String> = arrayOf("正在唱", "下一首")

    /**
     * Sound ID returned by SoundPool.load for the catcall asset; it stays 0 when the pool was null
     * at load time.
     */
    private var soundCatcall = 0
    /**
     * Sound ID for the cheer asset, played by the fireworks effect; 0 under the same condition as
     * soundCatcall.
     */
    private var soundCheer = 0
    /**
     * Created at the end of onViewCreated and released in onDestroy; both ambient effects check it
     * for null before playing.
     */
    private var mSoundPool: SoundPool? = null

    /**
     * The single rotation runnable; updateTextSwitcher and showPriviNix remove it before
     * re-posting, so only one rotation chain runs at a time.
     */
    private val mSwitch: Runnable = SwitchRunnable()

    /**
     * Counts onPlayStart calls. Once it reaches 3 while the VIP status is 0, the buy-VIP dialog
     * opens and the counter jumps to -99999, so the same fragment instance will not reach 3 again.
     */
    private var singingCount = 0

    /**
     * Assigned asynchronously when ApiManager delivers IKSong in onViewCreated; checkProductIsShow
     * reads it, so clickPause and the other callers throw if they run before that delivery.
     */
    private lateinit var ikSong: IKSong

    /**
     * 休眠前倒计时秒数
     */
    private var mCountDown = 0

    /**
     * 标识定时器
     */
    private var isStartDismissControlPanelTimer = false
    /**
     * The last lyric request made by loadingSong(Ugc); it is cancelled before a new one starts and
     * is wrapped in PreloadingUgc, so cancelling the preload also cancels this request.
     */
    private var getLyricCall: TmeCall<AccompanyLyric>? = null

    /**
     * Background choices for lyric mode. Exactly one item is selected at a time, and the selected
     * index is mirrored into CommonConfig.coverBackgroundIdx by setupChangeBg.
     */
    private val bgList = mutableListOf(
        DescBg(R.mipmap.gallery_more_pic_seaside, "默认", true),
        DescBg(R.mipmap.gallery_more_pic_rainy_night, "炫酷"),
        DescBg(R.mipmap.gallery_more_pic_bonfire, "律动")
    )
    private var mPriviNixSettingDialog: PriviNixSettingDialog? = null
    private var privinixScoreDialog: PriviNixScoreDialogE245? = null
    private var privinixPublishDialog: PriviNixPublishDialog? = null
    private var qualityDialog: PriviNixQualityDialog? = null
    /**
     * Created in setupChangeBg; its item callback rewrites bgList selection and then calls
     * notifyDataSetChanged through this reference.
     */
    private var changeBgAdapter: ChangeBgAdapter? = null

    /**
     * ajdustMidiLayoutSizes lays the views out once while this is set.
     */
    private var adjustMidiOnce: Boolean = true
    /**
     * Built in createSoundPoolPlayer as media usage with music content, and passed to the
     * SoundPool builder there.
     */
    private var audioAttributes: AudioAttributes? = null
    private var modeSwitchDialog: PriviNixModeSwitchDialog? = null
    private var leakTestDialog: LeDialogFragment? = null
    private var micStateDialog: PriviNixMicConnectStateDialog? = null
    /**
     * Lets onPlayPrepare check the mic mount state only for the first song this fragment prepares;
     * after that the dialog is reached only from the mic button.
     */
    private var showMicUnConnectedOnce = true
    private var buyMicDialog: PriviNixBuyMicDialog? = null
    private var privinixNoScoreDialog: PriviNixNoScoreDialog? = null
    /**
     * True only when onPlayStart kept the song playing in the foreground. onPlayEnd uploads logs
     * only in that case, then clears it.
     */
    private var playStarted = false
    /**
     * Assigned from binding in onViewCreated and again in ajdustMidiLayoutSizes; player callbacks
     * that touch it rely on onViewCreated having run first.
     */
    lateinit var midiView: MidiScoreView
    /**
     * Request code sent by showRationaleDialogConfirm and matched in onRequestPermissionsResult.
     */
    private val PERMISSION_REQUEST_CODE = 0

    /**
     * Index into topleftSongInfo of the line now shown; SwitchRunnable advances it modulo the
     * array size.
     */
    private var curStr = 0

    /**
     * Turns a score letter into the 1 to 6 scale sent in UploadInputInfo; onPlayEnd falls back to
     * 1 when the level text is not a key here.
     */
    private val levelStrToInt: Map<String, Int> = mapOf(
        "C" to 1,
        "B" to 2,
        "A" to 3,
        "S" to 4,
        "SS" to 5,
        "SSS" to 6
    )

    /**
     * Called by mHandler with false when the auto-hide message fires.
     */
    private fun showBottomSysJcyPanel(show: Boolean) {
        if (show) showControlPanlView() else hideControlPanlView()
    }

    /**
     * Runs the rotation at once; the runnable then schedules its own next step.
     */
    private fun switch() = mSwitch.run()

    // Handles play-control commands received over MQTT; repeated messages with the same uuid are ignored
    private var cloudControlCallback = object : CommonCallback<MqttMessage?> {
        // Uuid of the last handled command, starting empty; a message carrying the same uuid again
        // is dropped, so a redelivered command does not act twice.
        var uuid: String = ""

        // Builds a Moshi instance on each message and parses the payload text into PlayControlMsg;
        // when the adapter yields null, the let block is skipped and nothing happens.
        override fun onCall(t: MqttMessage?) {
            val msg = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                .adapter(PlayControlMsg::class.java).fromJson(t.toString())
            LLog.d("MqttManager", "cloudControlCallback $t")
            msg?.let { control ->
                if (uuid != control.uuid) {
                    uuid = control.uuid
                    when (control.name) {
                        PlayControl.GetState.str -> {
                            // GetState replies with the current song: player state 2 publishes it
                            // as playing and state 3 as paused. Any other state, or no current
                            // song, publishes null.
                            when (PriviNixPlayer.getPlayState()) {
                                2 -> curSongToPlay?.let { MqttManager.publishPlaySong(it) }
                                    ?: runBlocking { MqttManager.publishNull() }
                                3 -> curSongToPlay?.let { MqttManager.publishPauseSong(it) }
                                    ?: runBlocking { MqttManager.publishNull() }
                                else -> MqttManager.publishNull()
                            }
                        }
                        // Remote commands call the same entry points as the buttons, so they obey
                        // the same checks; for example, Pause does nothing while the product page
                        // is open.
                        PlayControl.Next.str -> clickPlayNext()
                        PlayControl.Pause.str -> clickPause()
                        PlayControl.Replay.str -> clickReplay()
                        PlayControl.Play.str -> clickPlay()
                    }
                }
            }
        }
    }

    /**
     * Mic events may arrive on another thread, so each one hops to the main dispatcher before
     * writing isMicConnected, which data binding reads on the UI thread.
     */
    private var MicCallback = object : LeKaraokeCallback {
        override fun onMicMount() {
            lifecycleScope.launch(Dispatchers.Main) {
                vmPriviNix.isMicConnected.set(true)
            }
        }

        override fun onMicOff() {
            lifecycleScope.launch(Dispatchers.Main) {
                vmPriviNix.isMicConnected.set(true)
            }
        }

        override fun onMicOn() {
            lifecycleScope.launch(Dispatchers.Main) {
                vmPriviNix.isMicConnected.set(true)
            }
        }

        // Unmount is the only event here that writes false.
        override fun onMicUnMount() {
            lifecycleScope.launch(Dispatchers.Main) {
                vmPriviNix.isMicConnected.set(false)
            }
        }
    }

    /**
     * Registered through AudioUtils.registerCallback in onViewCreated; it receives the standard
     * AudioManager focus-change constants.
     */
    private val audioFocusCallback: (Int) -> Unit = { focusChange ->
        when (focusChange) {
            // Ducking lowers the player volume; the GAIN branch calls volumeRestore when the
            // player is not in state 3.
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                PriviNixPlayer.volumeReduce()
                LLog.d(TAG, "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK")
            }
            // A transient loss pauses the player directly instead of through clickPause, so
            // isPauseByUser is untouched and a later gain resumes the song.
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                PriviNixPlayer.pause()
                LLog.d(TAG, "AUDIOFOCUS_LOSS_TRANSIENT")
            }
            // A permanent loss goes through clickPause, which sets isPauseByUser when it pauses,
            // so regaining focus later does not resume on its own.
            AudioManager.AUDIOFOCUS_LOSS -> {
                clickPause()
                AudioUtils.stop(true)
                LLog.d(TAG, "AUDIOFOCUS_LOSS")
            }
            // Example: a call takes focus for a moment, the transient branch pauses, state becomes
            // 3 with isPauseByUser false, and gain resumes. If the user had tapped pause,
            // isPauseByUser is true and the song stays paused.
            AudioManager.AUDIOFOCUS_GAIN -> {
                if (PriviNixPlayer.getPlayState() == 3) {
                    if (!isPauseByUser) {
                        PriviNixPlayer.resume()
                    }
                } else {
                    PriviNixPlayer.volumeRestore()
                }
                LLog.d(TAG, "AUDIOFOCUS_GAIN")
            }
        }
    }

    /**
     * Registered in onViewCreated and removed in onDestroyView.
     */
    private var loginListener = object : SimpleLoginManger.LoginListener {
        override fun onLoginSuccess() {}

        // Logging out pauses playback, then hides the page and stops the player; login success
        // does nothing.
        override fun onLogout() {
            // Run on lifecycleScope so the pause and loginLogout happen on the main thread, and
            // only while the fragment's lifecycle is active.
            lifecycleScope.launch {
                clickPause()
                loginLogout()
            }
        }
    }

    // Cycles the top-left song info text every 8 seconds
    inner class SwitchRunnable : Runnable {
        /**
         * Does nothing once detached, which ends the chain because it is not re-posted.
         */
        override fun run() {
            if (isDetached) {
                return
            }

            // With two entries the index alternates 0, 1, 0: from 1, the increment gives 2 and the
            // modulo brings it back to 0.
            curStr++
            curStr %= topleftSongInfo.size
            binding.textSwitcher.setText(topleftSongInfo[curStr])
            mHandler.postDelayed(mSwitch, SWITCH_TIME.toLong())
        }
    }

    /**
     * Listeners are kept as fields so the normal and cover panels share one instance per action;
     * each handler receives this fragment as its first argument.
     */
    private val clickPlayPauseListener = View.OnClickListener { onPlayPauseClick(this, it) }

    private val clickReplayListener = View.OnClickListener { onReplayClick(this, it) }

    private val clickPlayNextListener = View.OnClickListener { onPlayNextClick(this, it) }

    private val clickShowPlayintListListener = View.OnClickListener { onShowPlayingListClick(this, it) }

    private val clickShowAdjustDialogListener = View.OnClickListener { onAdjustDialogClick(this, it) }

    private val clickModeSwitchDialogListener = View.OnClickListener { onModeSwitchClick(this, it) }

    private val clickQualityDialogListener = View.OnClickListener { onQualityClick(this, it) }

    private val clickSetCollectionListener = View.OnClickListener { onCollectionClick(this, it) }

    private val clickMicConnectionListener = View.OnClickListener { onMicConnectionClick(this, it) }

    /**
     * Observes vmEvents.messages on viewLifecycleOwner. It handles only dialog display, the
     * recommend-page jump and mic state; every other SyncMessage passes through untouched. Because
     * LiveData.postValue keeps only the latest pending value, two posts made before the main
     * thread runs deliver only the second.
     */
    private var syncProcess = object : Observer<SyncMessage> {
        override fun onChanged(ins: SyncMessage) {

                // Each dialog is shown with a fresh fade transaction on childFragmentManager under
                // a fixed tag; the dialog's callback decides what happens after the choice.
                if (ins is SyncMessage.ShowScoreDialog) {
                    LLog.d(TAG, "ShowScoreDialog ..... 123456789")
                    val fm = childFragmentManager.beginTransaction().apply {
                        setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    }
                    val fragment = PriviNixScoreDialogE245(
                        ins.songNum,
                        ins.score,
                        ins.level,
                        ins.songInfo,
                        ins.accomPath,
                        ins.micPath,
                        ins.callback
                    )
                    fragment.show(childFragmentManager, fm, "privinixScoreDialog")

                } else if (ins is SyncMessage.ShowNoScoreDialog) {
                    LLog.d(TAG, "ShowNoScoreDialog ..... 123456789")
                    val fm = childFragmentManager.beginTransaction().apply {
                        setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    }
                    val fragment = PriviNixNoScoreDialog(
                        ins.songNum,
                        ins.accomPath,
                        ins.micPath,
                        ins.callback
                    )
                    fragment.show(childFragmentManager, fm, "NoScoreDialog")

                } else if (ins is SyncMessage.ShowProductPublishDialog) {
                    LLog.d(TAG, "ShowProductPublishDialog ..... 123456789")
                    val fm = childFragmentManager.beginTransaction().apply {
                        setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    }
                    val fragment = PriviNixPublishDialog(
                        ins.uploadInputInfo,
                        ins.accPath,
                        ins.micPath,
                        ins.callback
                    )

                    fragment.show(childFragmentManager, fm, "ProductPublishDialog")

                } else if (ins is SyncMessage.ShowAfterProductPublishDialog) {
                    // CommonDialog.showDialog builds and shows this dialog from the message's text
                    // and callback; no transaction is set up here.
                    CommonDialog.showDialog(
                        childFragmentManager,
                        ins.content,
                        ins.confirmStr,
                        ins.cancelStr,
                        ins.callback
                    )

                } else if (ins is SyncMessage.GotoRecommendPage) {
                    LLog.d(TAG, "AUDIOFOCUS_GotoRecommendPage ")
                    // Leaves this page with animation; the recommend page itself is opened by
                    // whoever handles the same message elsewhere.
                    showPriviNix(false, true)
                }else if(ins is SyncMessage.MicState){
                    // Only Connected shows a toast; the other three mic states update the flag
                    // silently.
                    when(ins.state){
                        MicStateType.Connected.state -> {
                            LLog.d(TAG, "MicStateType.Connected")
                            LeToast.show("麦克风已插入，请重新播放")
                            vmPriviNix.isMicConnected.set(true)
                        }
                        MicStateType.UnConnected.state ->{
                            vmPriviNix.isMicConnected.set(false)
                        }
                        MicStateType.MicOpen.state ->{
                            LLog.d(TAG, "MicStateType.MicOpen")
                            vmPriviNix.isMicConnected.set(true)
                        }
                        MicStateType.MicClose.state ->{
                            LLog.d(TAG, "MicStateType.MicClose")
                            vmPriviNix.isMicConnected.set(true)
                        }
                    }
                }


        }

    }

   /**
    * Lyric text size follows the real display height, including system bars, converted through
    * ScreenUtils.px2sp. If that height comes out as 1080, scaleH is 2.0 and the main size is 45 ×
    * 2.0 = 90 before sp2px.
    */
   private  fun adjustLyricSize() {
        //根据屏幕高度调整歌词字体大小
        val dm= DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getRealMetrics(dm)
        val hdp=ScreenUtils.px2sp(1* dm.heightPixels.toFloat())
        // 540 is the reference height for the first pair of sizes; the unlit size is 80% of the
        // lit one.
        val scaleH = hdp / 540f
        var basesp = 45
        var tsz = basesp * scaleH
        var res = ScreenUtils.sp2px(tsz)
        LLog.d(TAG, "adjustLyricSize basesp ${basesp} tsz $tsz" +
                " res $res hdp $hdp")
        vmPriviNix.lightTextSize.set(res)
        vmPriviNix.privinixUnLightTextSize.set((res*0.80f).toInt())

        // The second pair uses a reference of 800 and base 51. With the same 1080 value it gives
        // 51 × 1.35 = 68.85 before sp2px; lit and unlit get the same size here.
        basesp=51
        tsz = basesp * (hdp / 800)
        res = ScreenUtils.sp2px(tsz)
        vmPriviNix.lightTextSizeLyric.set(res)
        vmPriviNix.privinixUnLightTextSizeLyric.set((res*1f).toInt())
        // mvLrc's parameters are set directly and pushed with updateParams; the lyric layout takes
        // its sizes from the vmPriviNix fields through data binding.
        val lyricParam = binding.mvLrc.getLyricParam()

        lyricParam.textSize = res
        lyricParam.lightTextSize = res
        lyricParam.lightUnSelectTextSize = res
        LLog.d(TAG, "lyricParam lightTextSize ${lyricParam.lightTextSize} textSize ${lyricParam.textSize}" +
                " lightUnSelectTextSize ${lyricParam.lightUnSelectTextSize}"
        )
        binding.mvLrc.updateParams(lyricParam)
    }
    //按可用屏幕大小调整midi视图与打分条的布局
     private fun ajdustMidiLayoutSizes() {

       // The layout changes below multiply sizes already in the layout params, so running twice
       // would compound them; the flag makes this a one-time pass.
       if(!adjustMidiOnce){
           return
       }
        // Checked first because requireActivity would throw during screen size callbacks that
        // arrive while detached; adjustMidiOnce stays true, so a later callback retries.
        if(activity ==null){
            LLog.e(TAG, "ajdustMidiLayoutSizes activity is null")
            return
        }
        val outRect = Rect()
        requireActivity().window.decorView.getWindowVisibleDisplayFrame(outRect);
        midiView = binding.midiView
        val h= ScreenUtils.getStatusHeight(requireContext())
        LLog.d(TAG, "测试 dp 与 sp 是否一致：" +
                " px2sp ${ScreenUtils.px2sp(100.0f)} px2dp ${ScreenUtils.px2dp(100.0f)} statusH $h")
        // outH through wwndp only feed the log lines below; every size actually applied derives
        // from SmartScreenAdapt's available width and height.
        val outH= outRect.bottom-outRect.top
        val outW=  outRect.right-outRect.left
        val outHdp= ScreenUtils.pxToDp(requireContext(), outH)
        val outWdp= ScreenUtils.pxToDp(requireContext(), outW)
        val hwpx=binding.privinixMainView.height*0.5046f
        val wwpx=binding.privinixMainView.width
        val hwndp= ScreenUtils.pxToDp(requireContext(), hwpx)
        val wwndp= ScreenUtils.pxToDp(requireContext(), wwpx)
        val availableh = SmartScreenAdapt.getInstance().availableHeight //屏幕自定义区域
        val availablew = SmartScreenAdapt.getInstance().availableWidth
        // availableHdp is 0.5046296 of the available height in dp, and reScoleh divides it by
        // 272.5. At density 2, a 1080 px height gives 545 px, which is 272.5 dp, so the scale is
        // exactly 1.0.
        val availableHdp= ScreenUtils.pxToDp(requireContext(), (availableh*0.5046296f))
        val availableWdp= ScreenUtils.pxToDp(requireContext(), (availablew*1f))

        // scaleMin is the same factor; every scaled value in this method uses it except the
        // progress bar heights, which use factorMlpH.
        val reScoleh = availableHdp / 272.5f
        val scaleMin =reScoleh
        // Binds the score bar's child views so their layout params can be edited directly.
        val lpm = LayoutKaraokeScoreLevelRelativeBinding.bind(midiView.getScoreBarView())
        // Target score bar height in dp, based on 167: a scale of 1.2 gives 200.4.
        val scorebarH=167f*scaleMin //以167为基准

        LLog.e(
            TAG,
            "outRect $outRect h $outH w $outW hndp $outHdp wndp $outWdp factor $reScoleh"
        )
        LLog.e(TAG, "outRect $outRect h ${binding.privinixMainView.height} " +
                "w ${binding.privinixMainView.width} khdp $hwndp kwdp $wwndp")
        LLog.e(
            TAG,
            "outRect $outRect h $availableh w ${availablew} " +
                    "shdp ${ScreenUtils.pxToDp(requireContext(), availableh.toFloat())}" +
                    " swdp ${ScreenUtils.pxToDp(requireContext(), availablew.toFloat())}"
        )

        LLog.d(
            TAG, "ajdustMidiLayoutSizes scoreBarView width" +
                    " ${ScreenUtils.px2dp(midiView.getScoreBarView().width)} height ${ScreenUtils.px2dp(midiView.getScoreBarView().height)}"
        )
        // Base sizes in dp, scaled together: at scale 1.2 the track height becomes 72 dp and the
        // note stroke 7.2 dp.
        var targetdp=60.0f
        var targetpaintStrokeWidth=6f//画笔默认宽度
            targetdp*= scaleMin
            targetpaintStrokeWidth*= scaleMin
        LLog.d(
            TAG, "ajdustMidiLayoutSizes wdp $availableWdp hdp $availableHdp targetdp $targetdp targetpaintStrokeWidth $targetpaintStrokeWidth"
        )
        val mIntonationViewerParam =
            midiView.intonationViewGroup.intonationView.intonationViewerParam
        val intonationViewGroupLayoutParams =
            midiView.intonationViewGroup.parent as RelativeLayout

        //判定线距左边界的位置
        var midiwidthPctpx=0.234375f
        val mCurrentDistance=midiwidthPctpx*availableWdp

        mIntonationViewerParam.mLineXPositionPx =ScreenUtils.dpToPx(requireContext(), mCurrentDistance).toDouble()
        //每毫秒所占的像素
        var perms=ScreenUtils.dpToPx(requireContext(),90.0f)/1000.0
        mIntonationViewerParam.mLengthPxPreMs =perms
        // Duration of notes that fit left of the line: a 600 px line position at 0.18 px/ms gives
        // about 3333 ms.
        mIntonationViewerParam.mLeftDurationMs =mIntonationViewerParam.mLineXPositionPx /mIntonationViewerParam.mLengthPxPreMs
        // Milliseconds per pixel, truncated: 1 / 0.18 = 5.55 becomes 5.
        mIntonationViewerParam.mLengthPrePx =(1/perms).toInt() //1/pre(px/ms)
        // The value named as layout params is the intonation group's parent RelativeLayout; its
        // own layoutParams height is set to the scaled track height in px.
        intonationViewGroupLayoutParams.layoutParams.height = ScreenUtils.dpToPx(requireContext(),
            targetdp.toFloat()).toInt()

        mIntonationViewerParam.mNoteMissPaint
            .setStrokeWidth(ScreenUtils.dpToPx(requireContext(), targetpaintStrokeWidth))
        mIntonationViewerParam.mNoteHitPaint
            .setStrokeWidth(ScreenUtils.dpToPx(requireContext(), targetpaintStrokeWidth))
        //音轨颜色改为半透明
        val color = mIntonationViewerParam.mNoteMissPaint.color
        // The same cap applies to the hit paint, so hit and missed notes keep their relative
        // alpha.
        mIntonationViewerParam.mNoteMissPaint.color = color and 0x66ffffff
        mIntonationViewerParam.mNoteHitPaint.color = mIntonationViewerParam.mNoteHitPaint.color and 0x66ffffff
        //scoreview size
        val mlp=lpm.scoreBarBg.layoutParams as MarginLayoutParams
        val mlp1=lpm.scoreGetProgress.layoutParams as MarginLayoutParams
        val mlp2=lpm.textScore.layoutParams as MarginLayoutParams
        val mlp3=lpm.musicLevelSSS.layoutParams as MarginLayoutParams
        val mlp4=lpm.musicLevelSS.layoutParams as MarginLayoutParams
        val mlp5=lpm.musicLevelS.layoutParams as MarginLayoutParams
        val mlp6=lpm.musicLevelA.layoutParams as MarginLayoutParams
        val mlp7=lpm.musicLevelB.layoutParams as MarginLayoutParams
        val mlp8=lpm.musicLevelC.layoutParams as MarginLayoutParams
        val gapsss=lpm.gapSss.layoutParams as MarginLayoutParams

        // Ratio of the target bar height to scoreBarBg's current height in dp. It is read before
        // resetLayoutParam rescales scoreBarBg; with a 167 dp bar and scale 1.0 the ratio is 1.0.
        val factorMlpH=scorebarH/ScreenUtils.pxToDp(
            requireContext(),
            mlp.height)
        // Base 24 dp spacing and 13.5 dp progress height, both scaled by factorMlpH rather than
        // scaleMin.
        val mlpaverage= ScreenUtils.dp2px(24f)* factorMlpH
        val mlpprogressH= ScreenUtils.dp2px(13.5f)* factorMlpH
        // The progress height also becomes the ScoreBarView bottom margin, so the bar and its
        // margin stay equal.
        lpm.scoreGetProgress.layoutParams.height=mlpprogressH.toInt()
        (midiView.getScoreBarView() as ScoreBarView).averageDistance=mlpaverage.toInt()
        (midiView.getScoreBarView() as ScoreBarView).marginBottom=mlpprogressH.toInt()
        LLog.d(TAG, "a a ${ScreenUtils.pxToDp(requireContext(),mlpaverage)} b ${ScreenUtils.pxToDp(requireContext(),mlpprogressH)} progressFactor $factorMlpH")
        //按比例缩放打分条各元素
        resetLayoutParam(lpm.scoreBarBg.layoutParams as MarginLayoutParams,scaleMin)
        resetLayoutParam(lpm.textScore.layoutParams as MarginLayoutParams,scaleMin)
        resetLayoutParam(lpm.musicLevelSSS.layoutParams as MarginLayoutParams,scaleMin)
        resetLayoutParam(lpm.musicLevelSS.layoutParams as MarginLayoutParams,scaleMin)
        resetLayoutParam(lpm.musicLevelS.layoutParams as MarginLayoutParams,scaleMin)
        resetLayoutParam(lpm.musicLevelA.layoutParams as MarginLayoutParams,scaleMin)
        resetLayoutParam(lpm.musicLevelB.layoutParams as MarginLayoutParams,scaleMin)
        resetLayoutParam(lpm.musicLevelC.layoutParams as MarginLayoutParams,scaleMin)
        resetLayoutParam(lpm.gapSss.layoutParams as MarginLayoutParams,scaleMin)
        resetLayoutParam(lpm.gapSs.layoutParams as MarginLayoutParams,scaleMin)
        resetLayoutParam(lpm.gapS.layoutParams as MarginLayoutParams,scaleMin)
        resetLayoutParam(lpm.gapA.layoutParams as MarginLayoutParams,scaleMin)
        resetLayoutParam(lpm.gapB.layoutParams as MarginLayoutParams,scaleMin)
        resetLayoutParam(lpm.gapC.layoutParams as MarginLayoutParams,scaleMin)
        //所有分隔线使用同一上边距
        val gapTop=((lpm.gapSss.layoutParams as MarginLayoutParams).topMargin*scaleMin).toInt()
        resetLayoutParamMargin(lpm.gapSss.layoutParams as MarginLayoutParams,0,gapTop)
        resetLayoutParamMargin(lpm.gapSs.layoutParams as MarginLayoutParams,0,gapTop)
        resetLayoutParamMargin(lpm.gapS.layoutParams as MarginLayoutParams,0,gapTop)
        resetLayoutParamMargin(lpm.gapA.layoutParams as MarginLayoutParams,0,gapTop)
        resetLayoutParamMargin(lpm.gapB.layoutParams as MarginLayoutParams,0,gapTop)
        resetLayoutParamMargin(lpm.gapC.layoutParams as MarginLayoutParams,0,gapTop)


        // Score text sits 7 dp times the scale below the top, at the left edge.
        resetLayoutParamMargin(mlp2,0,ScreenUtils.dp2px(7f* scaleMin))

        //等级图标上边距
        var offsetp=ScreenUtils.dp2px(24f)*scaleMin
        val offsetGap=ScreenUtils.dp2px(2f)*scaleMin
        // Icon heights were scaled above, so this subtraction must come after the resetLayoutParam
        // calls.
        mlp3.topMargin=(offsetp- lpm.musicLevelSSS.layoutParams.height).toInt()
        offsetp+=offsetGap
        mlp4.topMargin= (offsetp- lpm.musicLevelSS.layoutParams.height).toInt()
        // A, B and C copy S's top margin, so they line up with S rather than using their own
        // heights.
        mlp5.topMargin= (offsetp- lpm.musicLevelS.layoutParams.height).toInt()
        mlp6.topMargin= mlp5.topMargin
        mlp7.topMargin= mlp5.topMargin
        mlp8.topMargin= mlp5.topMargin
        // The TextView textSize setter takes sp, so this is 12 sp times the scale.
        lpm.textScore.textSize=12f*scaleMin
        // The progress fill is 75% of the background width and centered: a 400 px background gives
        // 300 px width and 50 px extra left margin.
        mlp1.width= (lpm.scoreBarBg.layoutParams.width*0.75f).toInt()
        mlp1.leftMargin= mlp.leftMargin+ ((lpm.scoreBarBg.layoutParams.width-mlp1.width)*0.5).toInt()
        // Progress margins scale by the bar height ratio, matching the progress height above.
        mlp1.bottomMargin= (mlp1.bottomMargin*factorMlpH).toInt()
        mlp1.topMargin= (mlp1.topMargin*factorMlpH).toInt()
        // Cleared last, so any early return above leaves the pass to run on the next size change.
        adjustMidiOnce=false
    }


    /**
     * 权限申请
     *
     * @param showToast 权限被拒绝时是否提示
     * @return true:权限已被允许
     */
    private fun requestPermission(showToast: Boolean = true): Boolean {
        val permission = Manifest.permission.RECORD_AUDIO
        // When granted, doAfterPermissionGranted runs and the method returns true. When denied, it
        // shows the rationale dialog or, if showToast is set, a toast, and returns false so the
        // caller aborts; the system prompt is requested only from the rationale dialog's confirm
        // button.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                permission
            ) == PackageManager.PERMISSION_DENIED
        ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                permission
            )
            ) {
                LLog.d(TAG, "shouldShowRequestPermissionRationale true")
                showRationaleDialog()
            } else {
                LLog.d(TAG, "shouldShowRequestPermissionRationale false")
                if (showToast) {
                    LeToast.show(requireContext().getString(R.string.privinix_audio_recording_info))
                }
            }
            return false
        } else {
            doAfterPermissionGranted()
        }
        return true
    }

    //设置定时器隐藏控制面板
    private fun dismissControlPanel() {
        // Only the first call does work: it hides the panels, turns on the timer flag that
        // sendDismissControlTimer checks, and sets the panel's tap listener. Nothing in this class
        // clears the flag afterwards.
        if (!isStartDismissControlPanelTimer) {
            hideControlPanlView()
            isStartDismissControlPanelTimer = true
            binding.controlPanel.setOnClickListener(mControlPanelClick)
        }
    }

    /**
     * Clears all four panel flags, so hiding always closes the control, background, cover and
     * ambient panels together.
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
        if (vmPriviNix.isAmbientPanel.get()) {
            vmPriviNix.isAmbientPanel.set(false)
        }
    }


    /**
     * 日志打包上传
     */
    private fun logFileUpload() {
        // Upload runs only when LogZipUploadWorkManager requests it and user info has loaded;
        // onPlayEnd calls this only after a song really started.
        LLog.d(TAG, "logFileUpload().isUpLoadLogFile:${LogZipUploadWorkManager.isUpLoadLogFile()}")
        if (LogZipUploadWorkManager.isUpLoadLogFile()) {
            vmMine.userInfoData.value?.let { userInfo ->
                LLog.d(TAG, "logFileUpload()")
                LogZipUploadWorkManager.startWork(requireContext(), userInfo)
            }
        }
    }

    /**
     * Reached from the back key and the back icon; the page is hidden first, and only ugc playback
     * is also stopped.
     */
    private fun navigateUp() {
        showPriviNix(false, true)
        // For ugc playback, leaving also stops the player and the mini bar's ugc playing.
        if (curPlayObj.cls == PlayObjType.ugc) {
            PriviNixPlayer.stop()
            ApiManager.getInstance().fetchApi(
                IMiniBar::class.java,
                object : ApiCenter.Listener<IMiniBar> {
                    override fun onFetchSuccess(t: IMiniBar) {
                        t.stopUgcPlaying()
                    }
                }
            )
        }
    }

    /**
     * 取下一首
     */
    private fun nextPlay() {
        // The current song list is read first; a null list makes this method do nothing but log.
        LLog.d(TAG, "operatePlayNext")
        // begin 取下一首
        val songToPlayList = vmSongList.songs.value
        if (songToPlayList != null) {
            val songNum = songToPlayList.size
            // playEndSong runs before the next pick, but the local list reference was captured
            // before the call, so songNum and index 0 come from that reference.
            vmSongList.playEndSong()
            PriviNixPlayer.stop()
            // A non-empty list starts its first element; an empty one shows a toast, stops the
            // player and hides this page.
            if (songNum > 0) {
                // 下一首点播歌曲
                val nextSong = songToPlayList[0]
                nextSong?.let {
                    PriviNixPlayer.stop()
                    LLog.d(TAG, "change song ：$it")
                    startSong(it)
                } ?: runBlocking {
                    LLog.e(TAG, "歌曲列表为空")
                    showPriviNix(false, true)
                }
            } else {
                LeToast.show("没有播放歌曲了，请选歌")
                PriviNixPlayer.stop()
                showPriviNix(false, true)
                LLog.i(TAG, "no song in playing list")
            }
            LLog.d(TAG, "operatePlayNext songNum")
        }
        LLog.d(TAG, "operatePlayNext end")
    }

    /**
     * Keeps the view model's playing flag and other screens in step; RefreshPlayerPlayingState
     * tells listeners to re-read it.
     */
    private fun onPlayStateChange(isPlaying: Boolean) {
        LLog.d(TAG, "PriviNixOnPlayerStateListener.onPlayStateChange: isPlaying:$isPlaying")
        vmPriviNix.isPlaying.set(isPlaying)
        vmEvents.messages.postValue(SyncMessage.RefreshPlayerPlayingState())
    }

    /**
     * 播放歌曲
     *
     * @param playObj 需要播放的对象
     */
    fun playSong(playObj: PlayObject) {
        // A song name mismatch is only logged; playback goes on with playObj.
        if (curSongToPlay?.songName != playObj.song?.songName) {
            LLog.e(
                TAG,
                "playSong curSongToPlay != songInfo curSongToPlay.songname = ${curSongToPlay?.songName} songInfo.songName = ${playObj.song?.songName}"
            )
        }
        // Called after a preload succeeded, so the entry is reset to none here rather than
        // cancelled.
        synchronized(playerLock) {
            preloadingManager.set(PreLoadingType.none, null) // 中断预加载
        }
        // The ktv branch needs curSongToPlay; when it is null, nothing plays and no error is
        // shown.
        if (playObj.cls == PlayObjType.ktv) {
            if (curSongToPlay != null) {
                playObj.songToPlay = curSongToPlay!!
                vmPriviNix.setCurrentPlaySongID(PriviNixPlayer.currentPlaySongName)
                vmPriviNix.setPriviNixCollection(vmCollection.checkSongCollection(curSongToPlay!!.songID))
                // Collection state and current song ID are set before the view model starts
                // playback; curPlayObj changes only once the callback runs.
                vmPriviNix.playSong(playObj) {
                    curPlayObj = playObj
                    PlaySongRatioAction(playObj, this)(it)
                }
            }
        } else {
            // 非 ktv 类型的作品
            lifecycleScope.launch {
                // curPlayObj is set before the launch body calls vmPriviNix.playSong and again in its
                // callback, so cls already reads the new type while that call runs.
                curPlayObj = playObj
                vmPriviNix.playSong(playObj) {
                    curPlayObj = playObj
                    playSongAndHide(playObj)
                }
            }
        }
    }

    /**
     * 点击控制面板默认5秒内时消失
     */
    private fun sendDismissControlTimer() {
        // Each tap restarts the 5 second window. A tap at 0 s schedules the hide for 5 s; another
        // tap at 3 s moves it to 8 s. Nothing is scheduled until dismissControlPanel has set the
        // flag.
        mHandler.removeMessages(1001)
        if (isStartDismissControlPanelTimer) {
            mHandler.sendEmptyMessageDelayed(1001, 1000 * 5)
        }
    }

    /**
     * 设置环境音效
     */
    private fun setupAmbientEnv() {
        // The three ambient icons; fireworks and eggs play an effect, and the third opens the
        // ambient panel.
        binding.ivFireworks.setOnClickListener { onFireworksClick(this, it) }

        binding.ivEggs.setOnClickListener { onEggsClick(this, it) }

        binding.ivAmbient.setOnClickListener { onAmbientClick(this, it) }
    }

    /**
     * @description 控制面板相关按钮点击监听
     */
    private fun onPlayPauseClick(fragment: PriviNixMainFragmentE245, view: View) {
        // Every handler below receives this fragment as its fragment argument, so fragment.x and a
        // bare x refer to the same instance.
        LLog.d(TAG, "click play button")
        //加载状态 不可点击
        if (fragment.vmPriviNix.isLoading.get()) {
            LeToast.show(
                fragment.requireContext().getString(R.string.privinix_loading_is_not_clickable)
            )
            return
        }
        if (fragment.vmPriviNix.isBuffering.get()) {
            LeToast.show("缓存中，请稍后再操作")
            return
        }
        // The button's selected state chooses the action: selected leads to clickPause, unselected
        // to clickPlay.
        if (fragment.binding.ctrlPlayPauseIb.isSelected) {
            fragment.clickPause()
        } else {
            fragment.clickPlay()
        }
        // The timer is restarted before dismissControlPanel, but on the first tap the flag is
        // still off, so only dismissControlPanel's immediate hide takes effect.
        fragment.sendDismissControlTimer()
        fragment.dismissControlPanel()
    }

    private fun onReplayClick(fragment: PriviNixMainFragmentE245, view: View) {
        // Replay hides the panel through dismissControlPanel below.
        fragment.replayCurrentSong() // 重唱之后要主动隐藏控制面板
        // Resetting the stored countdown lets OnLyricCountDown accept the first value after the
        // replay even if it equals the last one seen.
        fragment.mCountDown = 0
        fragment.sendDismissControlTimer()
        fragment.dismissControlPanel()
    }

    private fun onPlayNextClick(fragment: PriviNixMainFragmentE245, view: View) {
        // Next needs network; when offline only a toast is shown and the panel timer is untouched.
        if (!NetCheckUtil.checkNetAvailable()) {
            LeToast.show(
                fragment.getString(
                    R.string.toast_play_next_fail
                )
            )
            return
        }
        fragment.nextPlay()
        fragment.sendDismissControlTimer()
        fragment.dismissControlPanel()
    }

    /**
     * Setting, mode and quality dialogs are all blocked while a song is loading.
     */
    private fun onAdjustDialogClick(fragment: PriviNixMainFragmentE245, view: View) {
        if (fragment.vmPriviNix.isLoading.get()) {
            LLog.i(TAG, "loading , try click clickShowAdjustDialog later")
            LeToast.show(R.string.privinix_loading_toast_return)
            return
        }
        fragment.showSettingDialog()
        fragment.sendDismissControlTimer()
    }

    /**
     * Only a disconnected mic opens the state dialog; otherwise a toast confirms the connection.
     */
    private fun onMicConnectionClick(fragment: PriviNixMainFragmentE245, view: View) {
        if (!fragment.vmPriviNix.isMicConnected.get()) {
            fragment.showMicStateDialog()
            fragment.sendDismissControlTimer()
        } else {
            LeToast.show("麦克风已连接")
        }
    }

    private fun onModeSwitchClick(fragment: PriviNixMainFragmentE245, view: View) {
        if (fragment.vmPriviNix.isLoading.get()) {
            LLog.i(TAG, "loading , try click clickModeSwitch later")
            LeToast.show(R.string.privinix_loading_toast_return)
            return
        }
        fragment.showModeSwitchDialog()
        fragment.sendDismissControlTimer()
    }

    private fun onQualityClick(fragment: PriviNixMainFragmentE245, view: View) {
        if (fragment.vmPriviNix.isLoading.get()) {
            LLog.i(TAG, "loading , try click clickQualityDialogListener later")
            LeToast.show(
                fragment.requireContext().getString(R.string.privinix_loading_is_not_clickable)
            )
            return
        }
        fragment.showQualityDialog()
        fragment.sendDismissControlTimer()
    }

    /**
     * Collection changes need network because setCollection calls the collection view model
     * asynchronously.
     */
    private fun onCollectionClick(fragment: PriviNixMainFragmentE245, view: View) {
        if (!NetCheckUtil.checkNetAvailable()) {
            LeToast.show(fragment.getString(R.string.net_error_tip))
            return
        }
        // The new state is the opposite of the icon's current selected state.
        fragment.setCollection(!fragment.binding.ivColection.isSelected)
    }

    private fun onMainViewClick(fragment: PriviNixMainFragmentE245, view: View) {
        // isCover is true for ugc playback, set by startSong(Ugc), so a tap opens the cover panel
        // there and the full control panel otherwise.
        if (fragment.vmPriviNix.isCover.get()) {
            fragment. showCoverPanelView()
        } else {
            fragment. showControlPanlView()
        }
        fragment.sendDismissControlTimer()
    }

    /**
     * Toggling the play source is blocked while loading, since no song object is ready yet.
     */
    private fun onAccompanyBoxClick(fragment: PriviNixMainFragmentE245, view: View) {
        if (fragment.vmPriviNix.isLoading.get()) {
            LLog.i(TAG, "loading , try click boxAccompany later")
            LeToast.show(R.string.privinix_loading_toast_return)
            return
        }
        // togglePlaySourceType returns early while the product page is open.
        fragment.togglePlaySourceType()
        fragment.sendDismissControlTimer()
    }

    private fun onScoreBoxClick(fragment: PriviNixMainFragmentE245, view: View) {
        // Songs without MIDI only get a toast; the global flag changes only when MIDI exists.
        if (!PriviNixPlayer.hasMidi) {
            LeToast.show("当前伴奏没有打分")
        } else {
            // CommonConfig.isShowMidiView is global and is read by isShowMidiUI and
            // refreshScoreView, so the choice carries over to later songs.
            if (CommonConfig.isShowMidiView) {
                fragment.vmPriviNix.isScoreOpen.set(false)
                CommonConfig.isShowMidiView = false
                // INVISIBLE keeps the view's size, so later translateMidiView and layout passes
                // still measure it.
                fragment.midiView.visibility = View.INVISIBLE
            } else {
                fragment.vmPriviNix.isScoreOpen.set(true)
                CommonConfig.isShowMidiView = true
                fragment.midiView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Turns a ugc being listened to into a karaoke run of the same song: it stops the player,
     * drops any pending detail request and restarts from curSongToPlay.
     */
    private fun onIWantToSingClick(fragment: PriviNixMainFragmentE245, view: View) {
        if (fragment.vmPriviNix.isLoading.get()) {
            LeToast.show(fragment.requireContext().getString(R.string.privinix_loading_is_not_clickable))
            return
        }
        // Stopping first means a ktv-type song is also stopped, even though that branch only shows
        // a toast afterwards.
        PriviNixPlayer.stop()
        fragment.getSongDetailCall?.cancel()
        fragment.getSongDetailCall = null
        // curSongToPlay was built from the ugc in startSong(Ugc), so startSong(SongToPlay) fetches
        // that song's detail afresh.
        if (fragment.curPlayObj.cls == PlayObjType.ugc) {
            fragment.lifecycleScope.launch {
                fragment.curSongToPlay?.let { fragment.startSong(it) }
            }
        } else {
            LeToast.show("当前不是UGC作品，请点击重新播放")
            LLog.e(TAG, " i want to sing type is ktv")
        }
        fragment.hideControlPanlView()
    }

    /**
     * The argument is not used; the handler re-reads the queue so both text lines refresh with the
     * new playing song.
     */
    private fun onCurPlayingSongChanged(fragment: PriviNixMainFragmentE245, play: SongToPlay?) {
        fragment.vmSongList.songs.value?.let {
            fragment.updateTextSwitcher(it)
        }
    }

    /**
     * The Boolean from the LiveData is not used; collection state is re-read for the song
     * currently marked as playing.
     */
    private fun onCollectionChanged(fragment: PriviNixMainFragmentE245, isCollect: Boolean?) {
        fragment.vmSongList.curPlayingSong.value?.let {
            fragment.vmPriviNix.setPriviNixCollection(fragment.vmCollection.checkSongCollection(it.songID))
        }
    }

    private fun onFireworksClick(fragment: PriviNixMainFragmentE245, view: View) {
            // A delay of 0 and playNull make the frame animation end right after its last frame.
            binding.ambientContainer.delayFinishTime = 0
            binding.ambientContainer.playNull = true
            // Asset frames from the "fireworks" folder play once at 25 fps without an LRU cache.
            binding.ambientContainer.startImageFrame(
                ImageFrameHandler.AssetsHandlerBuilder("fireworks", requireContext())
                    .setLoop(false)
                    .openLruCache(false)
                    .setFps(25)
                    .build()
            )
            // Closing the ambient panel right away lets the effect play over the page.
            vmPriviNix.isAmbientPanel.set(false)
            if (null != mSoundPool) {
                try {
                    // SoundPool.play arguments: full left and right volume, priority 0, loop 0
                    // (play once) and normal rate.
                    mSoundPool!!.play(soundCheer, 1.0f, 1.0f, 0, 0, 1f)
                } catch (e: IllegalStateException) {
                    LLog.e(TAG, e.stackTraceToString())
                } catch (e: IOException) {
                    LLog.e(TAG, e.stackTraceToString())
                }
            }
    }

    /**
     * Same flow as fireworks but with the "eggs" frames and the catcall sound.
     */
    private fun onEggsClick(fragment: PriviNixMainFragmentE245, view: View) {
            binding.ambientContainer.delayFinishTime = 0
            binding.ambientContainer.playNull = true
            binding.ambientContainer.startImageFrame(
                ImageFrameHandler.AssetsHandlerBuilder("eggs", requireContext())
                    .setLoop(false)
                    .openLruCache(false)
                    .setFps(25)
                    .build()
            )
            vmPriviNix.isAmbientPanel.set(false)
            if (null != mSoundPool) {
                try {
                    LLog.d(TAG, "play sound mediaEffectCatcall ")
                    // Plays the catcall sound with the same arguments as the cheer sound.
                    mSoundPool!!.play(soundCatcall, 1.0f, 1.0f, 0, 0, 1f)
                } catch (e: IllegalStateException) {
                    LLog.e(TAG, e.stackTraceToString())
                } catch (e: IOException) {
                    LLog.e(TAG, e.stackTraceToString())
                }
            }
    }

    private fun setupChangeBg() {
        // Item taps pass the index: every item is deselected, the tapped one is selected and
        // persisted to CommonConfig, and the background image is swapped.
        changeBgAdapter = ChangeBgAdapter(this, bgList) {

            // Clearing all flags first keeps exactly one item selected.
            for (item in bgList) {
                item.isSelected = false
            }
            bgList[it].isSelected = true
            changeBgAdapter?.notifyDataSetChanged()
            // The index stored in CommonConfig is what the restore step below reads on the next
            // setup.
            CommonConfig.coverBackgroundIdx = it
            binding.privinixMainBgIv.setImageResource(bgList[it].id)
        }

        binding.changeBgRv.adapter = changeBgAdapter
        binding.ivChangeBg.setOnClickListener { onChangeBgClick(this, it) }

        // Tapping the box shows the list and hides the background image; a tap while the list is
        // already visible does nothing.
        binding.changeBgBox.setOnClickListener {
            if (binding.changeBgRv.isVisible) return@setOnClickListener
            binding.changeBgRv.isVisible = true
            binding.privinixMainBgIv.isVisible = false
        }
        // A saved index outside 0 until bgList.size is ignored, leaving the selection flags as
        // they already are in bgList.
        var index = CommonConfig.coverBackgroundIdx
        if (index >= 0 && index < bgList.size) {
            GlideUtils.loadView(binding.privinixMainBgIv, bgList[index].id)
            for (item in bgList) {
                item.isSelected = false
            }
            bgList[index].isSelected = true
            changeBgAdapter?.notifyDataSetChanged()
        }
    }

    private fun setupPhoneLink() {
        // Observed on viewLifecycleOwner, so the QR code updates whenever getNewPhoneLink delivers
        // a new link.
        vmPriviNix.phoneLink.observe(viewLifecycleOwner) { phoneLink ->
            if (TextUtils.isEmpty(phoneLink)) {

                // An empty link clears the QR code and shows the placeholder, whose tap requests a
                // new link.
                binding.ivQrCode.setImageDrawable(null)
                binding.ivQrCode.isVisible = false
                binding.ivQrcodeDefault.isVisible = true
                return@observe
            }
            if (binding.ivQrCode.visibility == View.GONE) {//原来没有
                binding.ivQrCode.isVisible = true
            }
            binding.ivQrcodeDefault.isVisible = false

            // VIP status defaults to 0 when VIP info has not loaded.
            val vipStatus = vmMine.vipInfo.value?.status ?: 0

            // The link gets "&vip=" and the status appended; for example, status 1 yields
            // "...&vip=1".
            val qrcode = "$phoneLink&vip=$vipStatus"// 这里构造需要在二维码中带出的信息，并生成二维码

            LLog.d(TAG, "qrcode:${qrcode}")


            // ZXing encodes the text into a 600 by 600 module matrix; the bitmap takes that
            // matrix's own width and height.
            val result: BitMatrix = QRCodeWriter().encode(
                qrcode,
                BarcodeFormat.QR_CODE, 600, 600
            ) // 根据内容，生成二维码
            val w = result.width
            val h = result.height
            // RGB_565 has no alpha, which is enough for a two-color code.
            val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
            for (x in 0 until w) {
                for (y in 0 until h) {
                    // Set modules become opaque black, -0x1000000 (0xFF000000), and the rest
                    // opaque white, -0x1.
                    bitmap.setPixel(x, y, if (result.get(x, y)) -0x1000000 else -0x1)
                }
            }

            // GlideUtils loads the bitmap into the view with rounding radius 48.
            GlideUtils.loadViewRound(binding.ivQrCode, bitmap, 48)
        }
        binding.qrCodeTv.setOnClickListener {

            // A negative translationY starts the expand animation and any other value the collapse
            // animation; both take 300 ms with a fast-out-linear-in curve.
            if (binding.ivQrCode.translationY < 0) {

                val paraAnminateInitHeight = binding.qrCodeBg.getLayoutParams().height;
                var abinimationHeight = binding.qrCodeBox.height;
                // The target height is the box height minus the QR top margin, the label height
                // and the label's bottom and top margins. Example: 400 − 20 − 40 − 10 − 10 = 320.
                // IntRef passes it as a mutable int holder.
                var upanim = PhoneLinkExpandAnimation(
                    Ref.IntRef().apply { element =
                    binding.qrCodeBox.height - ((binding.ivQrCode.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
                            - binding.qrCodeTv.height - ((binding.qrCodeTv.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
                            - ((binding.qrCodeTv.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) },
                    this,
                    paraAnminateInitHeight,
                );
                upanim.setDuration(300);
                upanim.setInterpolator(FastOutLinearInInterpolator());
                binding.ivQrCode.startAnimation(upanim);

            } else {
                // Collapse starts from the box's current height and uses the same target
                // computation.
                val paraAnminateInitHeight = binding.qrCodeBox.height;

                var btaleAnim = PhoneLinkCollapseAnimation(
                    Ref.IntRef().apply { element =
                    binding.qrCodeBox.height - ((binding.ivQrCode.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
                            - binding.qrCodeTv.height - ((binding.qrCodeTv.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
                            - ((binding.qrCodeTv.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) },
                    this,
                    paraAnminateInitHeight,
                );
                btaleAnim.setDuration(300);
                btaleAnim.setInterpolator(FastOutLinearInInterpolator());
                binding.ivQrCode.startAnimation(btaleAnim);

            }
            LLog.d(
                TAG,
                "paraheight ${binding.ivQrCode.layoutParams.height}  " +
                        "height ${binding.ivQrCode.height} qrCodeBox paraheight ${binding.qrCodeBox.layoutParams.height}" +
                        "  height ${binding.qrCodeBox.height}"
            )

        }

        // State 2 logs the phone link and requests a new one; state 3 shows a toast only while
        // this page is visible.
        MqttManager.addMqttConnectStateCallback {
            when (it) {
                2 -> {
                    LLog.d(TAG, "PhoneLink:${MqttManager.getPhoneLink()}")
                    vmPriviNix.getNewPhoneLink()
                    return@addMqttConnectStateCallback
                }
                3 -> {
                    if (isShow()) {
                        LeToast.show("重新连接服务器失败")
                    }

                }
            }
        }

        // The placeholder shown for an empty link is also the retry button.
        binding.ivQrcodeDefault.setOnClickListener {
            vmPriviNix.getNewPhoneLink()
        }
    }

    private fun setupPhoneLinkClick(view: View) {
        if (CommonUtils.isFastClick()) {
            LLog.d(TAG, "fast click return ")
            return
        }
        vmMine.connectMqtt()
        LeToast.show("正在重新连接服务器")
        LLog.d(TAG, "mqtt connecting from privinix main")
    }

    /**
     * Only raises the flag; hiding later goes through hideControlPanlView or the auto-hide
     * message.
     */
    private fun showControlPanlView() {
        if (!vmPriviNix.isShowControlPanel.get()) {
            vmPriviNix.isShowControlPanel.set(true)
        }
    }

    /**
     * Cover panel counterpart of showControlPanlView, used while isCover is true.
     */
    private fun showCoverPanelView() {
        if (!vmPriviNix.isShowCoverPanel.get()) {
            vmPriviNix.isShowCoverPanel.set(true)
        }
    }

    /**
     * When the product page is open, clickPause, clickReplay and togglePlaySourceType return
     * early; clickPause returns false in that case.
     */
    fun checkProductIsShow(): Boolean {
        val isShow = ikSong.isShowProduct()

        if (isShow) {
            LLog.e(TAG, "作品页打开")
        }

        return isShow
    }

    /**
     * Only the positive button requests RECORD_AUDIO; the negative handler onRationaleDialogClick
     * has an empty body.
     */
    private fun showRationaleDialog() {
        val builder = AlertDialog.Builder(requireContext())
        builder
            .setMessage("该应用需要该权限才能正常工作。")
            .setPositiveButton("确定") { dialog, which ->
                showRationaleDialogConfirm(dialog, which)
            }
            .setNegativeButton("取消") { dialog, which ->
                onRationaleDialogClick(dialog, which)
            }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * The answer arrives in onRequestPermissionsResult with PERMISSION_REQUEST_CODE.
     */
    private fun showRationaleDialogConfirm(dialog: DialogInterface, which: Int) {
        ActivityCompat.requestPermissions(
            requireActivity(),
            arrayOf(Manifest.permission.RECORD_AUDIO),
            PERMISSION_REQUEST_CODE
        )
    }

    /**
     * Called from clickPlay when the player is in state 4 or 0, and from replayCurrentSong's
     * fallback branch.
     */
    private fun startCurSong() {
        LLog.d(TAG, "startCurSong")
        // The first song in the list is played. An empty or null list calls showPriviNix(false, true)
        // instead.
        vmSongList.songs.value?.firstOrNull()?.let {
            startSong(it)
        } ?: run {
            LLog.e(TAG, "歌曲列表为空")
            showPriviNix(false, true)
        }
    }

    /**
     * Nothing happens unless scoring is enabled in KtvPlayerConfig.
     */
    private fun startMidiView() {
        if (KtvPlayerConfig.getInstance().isEnableScore) {
            midiView.stopMidi()
            LLog.d(TAG, "startMidiView PriviNixPlayer.getTimeLineTime() ${PriviNixPlayer.getTimeLineTime()}")
            // Restarting at the player's timeline time keeps the notes in step after pause,
            // buffering or a new lyric resource.
            midiView.startMidi(PriviNixPlayer.getTimeLineTime())
        }
    }

    /**
     * Rewrites both lines and restarts the rotation at once, so the new text shows without waiting
     * up to 8 seconds.
     */
    private fun updateTextSwitcher(nextlist: List<SongToPlay>) {
        // Removing first keeps a single rotation chain, since each run re-posts itself.
        mHandler.removeCallbacks(mSwitch)

        vmSongList.curPlayingSong.value?.let {
            topleftSongInfo[0] = "正在唱：" + it.songName
        }

        if (nextlist.size == 0) {
            topleftSongInfo[1] = "没有下一首，请点歌"
        } else {
            topleftSongInfo[1] = "下一首：" + nextlist[0].songName
        }
        // Posting with a 0 delay runs the switch on the next loop pass, which then re-posts every
        // SWITCH_TIME.
        mHandler.postDelayed(mSwitch, 0)
    }

    /**
     * countDown is in milliseconds. The value stored and compared is the raw number, while the
     * views get whole seconds.
     */
    override fun OnLyricCountDown(countDown: Int) {
        LLog.d(TAG, "OnLyricCountDown:${countDown}")
        // Adding 100 before the integer division rounds values within 100 ms below a whole second
        // upward: 2950 gives 3 and 2850 gives 2.
        val countDownSecond = (countDown + 100) / 1000
        // A repeated raw value is dropped, which is why replay resets mCountDown to 0.
        if (mCountDown == countDown) {
            return
        }

        mCountDown = countDown
        onLyricCountDown(countDownSecond)
        onLyricCountDownLyricMode(countDownSecond)
    }

    /**
     * The first lyric line hides both countdown views, whichever mode is active.
     */
    override fun OnLyricTextUpdate(txt: String) {
        isInLyricUpdate = true
        binding.lrcCountdown.visibility = View.GONE
        binding.lrcCountdownLyric.visibility = View.GONE
        LLog.e(TAG, "OnLyricTextUpdate--current: $txt")
    }


    /**
     * getPlayState is called only for its log. The MIDI view restarts only when the fragment is
     * resumed and the player reports playing.
     */
    override fun onBufferingEnd() {
        LLog.d(TAG, "KtvCallbackImpl.onBufferingEnd:")
        getPlayState()
        // A song that finishes buffering while the fragment is paused stays with the MIDI view
        // stopped until onPlayerResume.
        if (isFragmentResume && PriviNixPlayer.isPlaying()) {
            if (PriviNixPlayer.hasMidi) {
                startMidiView()
            }
            // isPlaying is raised here only after onPlayStart, so buffering before the first start
            // does not flip the play button.
            if (isOnPlayStartCalled) {
                vmPriviNix.isPlaying.set(true)
            }
        }
        // The buffering flag is cleared in every case, which unblocks the play/pause and replay
        // buttons.
        vmPriviNix.isBuffering.set(false)
    }

    /**
     * The MIDI view stops and the playing flag drops while buffering, so notes don't run ahead of
     * the audio.
     */
    override fun onBufferingStart() {
        LLog.d(TAG, "KtvCallbackImpl.onBufferingStart:")
        getPlayState()
        if (PriviNixPlayer.hasMidi) {
            midiView.stopMidi()
        }
        vmPriviNix.isBuffering.set(true)
        vmPriviNix.isPlaying.set(false)
    }

    /**
     * Called through the PriviNixBiz interface. It cancels a pending preload but leaves
     * preloadingManager's type as it was.
     */
    override fun cancelActions() {
        // Checked and cancelled under playerLock, the same lock loadingSong holds while
        // registering a preload.
        synchronized(playerLock) {
            if (preloadingManager.cls != PreLoadingType.none) {
                preloadingManager.preloadingAction?.cancel()
            }
        }

        // Player state 2 is paused and state 1 is stopped; every other state is left alone.
        when (PriviNixPlayer.getPlayState()) {
            2 -> {
                PriviNixPlayer.pause()
            }
            1 -> {
                PriviNixPlayer.stop()
            }
        }
    }

    /**
     * The player volume is a 0 to 1 fraction, reported as a truncated percent: 0.555 gives 55.
     */
    override fun getAccomVolume(): Int {
        var curVolume = (PriviNixPlayer.getVolume() * 100).toInt()

        LLog.d(TAG, "acomVolume:$curVolume")

        return curVolume
    }

    /**
     * The pitch shift is offset by 12 before reporting: a shift of −3 reports 9, and setToneVolume
     * subtracts 12 again.
     */
    override fun getToneVolume(): Int {
        var curVolume = PriviNixPlayer.getTonePitchShift()
        // Adds the fixed 12 that setToneVolume removes.
        curVolume += 12
        LLog.d(TAG, "toneVolume:$curVolume")

        return curVolume
    }

    /**
     * Same truncated percent conversion as getAccomVolume, applied to the mic volume.
     */
    override fun getMicVolume(): Int {
        var curVolume = (PriviNixPlayer.getMicVolume() * 100).toInt()

        LLog.d(TAG, "micVolume:$curVolume")

        return curVolume
    }

    /**
     * When original vocals are active but the song has none, playback switches to accompaniment
     * and the flag is re-read from the player.
     */
    fun checkOriginalType(hasOriginal: Boolean) {
        if (PriviNixPlayer.isOriginalType()) {
            if (!hasOriginal) {
                PriviNixPlayer.setSourceOriginalType(false)
                vmPriviNix.isOriginal.set(PriviNixPlayer.isOriginalType())
            }
        }
    }

    /**
     * Several player callbacks call this only for its log line.
     */
    fun getPlayState(): Int {
        // isPlayEnd makes the fragment report 4 between onPlayEnd and the next prepare or start.
        val playState = if (isPlayEnd) 4 else PriviNixPlayer.getPlayState()
        LLog.d(TAG, "getPlayState:$playState")
        return playState
    }


    /**
     * Returns flags for 480, 720 and 1080 in that order. Each is true only when that MV size is
     * above 0, and a missing songInfo leaves all three false.
     */
    fun getVideoQualitys(): List<Boolean> {
        val list = mutableListOf(false, false, false)

        // Example: sizes 0, 52000 and null give false, true, false.
        curPlayObj.songInfo?.let {
            it._480_mv_size?.let {
                if (it > 0) {
                    list[0] = true
                }
            }

            it._720_mv_size?.let {
                if (it > 0) {
                    list[1] = true
                }

            }

            it._1080_mv_size?.let {
                if (it > 0) {
                    list[2] = true
                }
            }
        }

        return list
    }

    /**
     * Loads a ktv song. It leaves cover mode, builds a SongInfoObject holding only the song mid,
     * and registers a preloader that cancelActions and onPause can cancel.
     */
    fun loadingSong(playobj: PlayObject) {
        vmPriviNix.run {
            isCover.set(false)
        }
        // The TV audio source type picks which preloader PlayerManager creates.
        val audioSourceType = AudioPreLoaderType.TV.audioSourceType

        val songInfoModel = SongInfoObject.Builder()
        playobj.songInfo?.let {
            songInfoModel.setMid(it.song_id)
            // hasMidi is set before playback so every MIDI check in the player callbacks sees this
            // song's value.
            PriviNixPlayer.hasMidi = it.has_midi
            // Lyrics are requested alongside the preload.
            getLyricContent(it.song_id)
        }
        val songInfo = songInfoModel.build()

        val preloader = PlayerManager.createPreLoader(audioSourceType)

        // Registered under playerLock so a concurrent cancelActions sees either the old or the new
        // preload, never a half-set one.
        synchronized(playerLock) {
            preloadingManager.set(
                PreLoadingType.ktv, PreloadingKtv(preloader)
            )
        }

        // The original-vocal check runs before the preload, so a song without original vocals
        // starts in accompaniment mode.
        playobj.songInfo?.let { checkOriginalType(it.has_ori_song) }

        // Preloader events may arrive on a worker thread, so the failure branches below hop to the
        // main dispatcher before touching UI.
        preloader.preload(songInfo) { event ->
            when (event) {
                is PlayPreLoaderEvent.Progress -> {
                    // Each progress update also restarts the 6 second loading hint timer.
                    prepareLoadingPercent(event.progress)
                    LLog.d(TAG, "PlayPreLoaderEventprogress ${event.progress}")
                }

                is PlayPreLoaderEvent.Success -> {
                    // A success without a song object is ignored, so loading stays shown.
                    val songInfoObject = event.songInfoObject
                    if (songInfoObject != null) {
                        prepareLoadingPercent(100)

                        // The song is pushed to the front of the global playlist and next() makes
                        // it the player's current item.
                        PlayerManager.getPlayList().addFront(
                            PendSong(songInfoObject.mid)
                                .songName(songInfo.songName)
                                .singerName(songInfo.singerName),
                        )
                        // curPlayObj is updated in place to ktv type before playSong, which takes
                        // the ktv branch because of that type.
                        PlayerManager.getPlayList().next()
                        curPlayObj.cls = PlayObjType.ktv
                        curPlayObj.song = songInfoObject
                        // playSong resets preloadingManager to none, ending the preload phase.
                        playSong(curPlayObj)

                        PriviNixPlayer.setIsCover(false)
                    }
                }

                is PlayPreLoaderEvent.Failed -> {
                    LLog.e(TAG, "preload $event")
                    // Only non-PlayException failures dismiss loading at once; each PlayException
                    // branch dismisses it itself.
                    if (event.exception !is PlayException) {
                        lifecycleScope.launch(Dispatchers.Main) { dismissLoading() }
                    }
                    event.exception?.let {
                        if (it is PlayException) {
                            // Count-limit and need-VIP errors open the member center and dismiss
                            // loading only when its callback runs.
                            if (it.errorCode == PlayError.PlayCountLimit.code || it.errorCode == PlayError.NeedVip.code) {
                                vmEvents.messages.postValue(
                                    SyncMessage.ShowMemberCenter(it.errorCode) {
                                        dismissLoading()
                                    }
                                )
                            } else if(it.errorCode == PlayError.NotAvailable.code) {
                                // NotAvailable skips to the next queued song after dismissing
                                // loading; other PlayException codes show their message as a
                                // toast.
                                lifecycleScope.launch(Dispatchers.Main) {
                                    dismissLoading()
                                    nextPlay()
                                }
                            } else {
                                lifecycleScope.launch(Dispatchers.Main) {
                                    dismissLoading()
                                    LeToast.show(it.message.orEmpty())
                                }
                            }
                        }
                        LLog.e(TAG, "preload ${it::class}")
                    }

                }

                is PlayPreLoaderEvent.Trace -> {
                    LLog.i(TAG, event.tracePrint())
                }
                else -> {

                }
            }
        }
    }

    /**
     * Example: muting while playing makes clickPause return true, so unmuting calls clickPlay.
     * Muting while already paused stores false, so unmuting leaves the song paused.
     */
    override fun mutePlay(isMute: Boolean) {
        if (isDetached()) {
            LLog.e(TAG, "mutePlay:destory")
            return
        }

        if (isMute) {
            // Stores the pause result so the unmute branch resumes only a song this mute paused.
            isMutePause = clickPause()
        } else {
            // isMutePause is not reset after resuming.
            if (isMutePause) {
                clickPlay()
            }
        }
    }

    /**
     * Returns true only when it actually paused from state 2. Every other state still runs
     * AudioUtils.stop but returns false, so mutePlay later will not resume.
     */
    override fun clickPause(): Boolean = run {
        LLog.d(TAG, "clickPause")
        // With the product page open, nothing is stopped and false is returned.
        if (checkProductIsShow()) {
            return@run false
        }

        // AudioUtils.stop runs before the state check, so it happens even when there was nothing
        // to pause.
        AudioUtils.stop(true)
        // Only state 2 is paused; the pause is published over MQTT and marked as user-caused, so
        // an audio focus gain will not resume it.
        if (PriviNixPlayer.getPlayState() == 2) {
            PriviNixPlayer.pause()
            curSongToPlay?.let { MqttManager.publishPauseSong(it) }
            isPauseByUser = true
            true
        } else {
            false
        }
    }

    /**
     * AudioUtils.play(true) must succeed first; when it fails, only a toast is shown and no state
     * changes.
     */
    override fun clickPlay() {
        LLog.d(TAG, "clickPlay")
        // The focus step runs before the state check, so it is also requested from states where
        // nothing plays afterwards.
        if (AudioUtils.play(true)) {
            AudioUtils.removeMuteAudio()
            isPauseByUser = false
            // State 3 resumes and publishes the song over MQTT; states 4 and 0 start the first
            // queued song; any other state does nothing more.
            if (PriviNixPlayer.getPlayState() == 3) {
                PriviNixPlayer.resume()
                curSongToPlay?.let { MqttManager.publishPlaySong(it) }
            } else if (PriviNixPlayer.getPlayState() == 4
                || PriviNixPlayer.getPlayState() == 0
            ) {
                // startSong runs its own permission and focus checks again.
                startCurSong()
            }
        } else {
            LLog.e(TAG, "clickPlay failed!")
            LeToast.show(getString(R.string.toast_request_audio_focus_fail))
        }
    }

    /**
     * Does nothing while the product page is open; the loading and buffering checks live in
     * replayCurrentSong.
     */
    override fun clickReplay() {
        LLog.d(TAG, "clickReplay:")
        if (checkProductIsShow()) {
            return
        }

        replayCurrentSong()
    }

    override fun clickOriginal() {
        LLog.d(TAG, "clickOriginal")
        togglePlaySourceType()
    }

    /**
     * Up to three effect sounds may overlap. Both assets load at priority 1, and use closes each
     * file descriptor after load returns.
     */
    fun createSoundPoolPlayer() {
        //初始化soundpool 对象
        audioAttributes = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .build()
        // The builder needs non-null attributes, which were assigned just above.
        mSoundPool = SoundPool.Builder().setMaxStreams(3).setAudioAttributes(audioAttributes!!).build()


        // A null pool makes the load expression null, which the elvis turns into ID 0.
        soundCheer = requireActivity().assets.openFd("cheer.mp3").use { mSoundPool?.load(it, 1) }?:0
        soundCatcall = requireActivity().assets.openFd("catcall.mp3").use { mSoundPool?.load(it, 1) }?:0
    }

    /**
     * Nulling the field after release makes the ambient handlers skip sound playback.
     */
    fun destorySoundPoolPlayer() {
        mSoundPool?.release()
        mSoundPool = null
    }

    /**
     * Remote Next command path: it needs the AudioUtils.play check but, unlike the button, does
     * not check the network.
     */
    override fun clickPlayNext() {

        if (AudioUtils.play(true)) {
            AudioUtils.removeMuteAudio()
            nextPlay()
        } else {
            LLog.e(TAG, "clickPlayNext failed!")
            LeToast.show(getString(R.string.toast_request_audio_focus_fail))
        }
    }


    /**
     * Ends the loading state, stops the hint ticks and tells the mini bar through
     * DismissLoadingListener.
     */
    fun dismissLoading() {
        LLog.d(TAG, "dismissLoading")
        vmPriviNix.run {
            isLoading.set(false)
            loadingProgress.set(0)
        }
        mHandler.removeCallbacks(mloadingHintRunnable)
        // The mini bar is reached asynchronously through ApiManager.
        ApiManager.getInstance().fetchApi(IMiniBar::class.java, DismissLoadingListener())
    }

    /**
     * Inflation hook called by BaseFragment. The layout is not attached here, and the returned
     * root becomes the fragment view.
     */
    override fun onCreateSkinView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LayoutPrivinixMainE245Binding.inflate(LayoutInflater.from(requireContext()), container, false)
        return binding.root
    }

    /**
     * Releases the player, the Handler queue and the sound pool; passing null to
     * removeCallbacksAndMessages clears every pending message and runnable.
     */
    override fun onDestroy() {
        super.onDestroy()
        PriviNixPlayer.uninit()
        // This also drops any pending rotation, hint tick or auto-hide.
        mHandler.removeCallbacksAndMessages(null)
        destorySoundPoolPlayer()
        LLog.d(TAG, "onDestroy $this")
    }


    /**
     * Player callbacks and the login listener are detached with the view, since their handlers
     * touch binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        PriviNixPlayer.unregisterPlayerCallback(this)
        SimpleLoginManger.removeLoginListener(loginListener)
        LLog.d(TAG, "onDestroyView $this")
    }

    override fun onDetach() {
        super.onDetach()
        LLog.d(TAG, "onDetach $this")
    }



    /**
     * A playback error stops the player and then, on the main thread, skips to the next queued
     * song or leaves the page.
     */
    override fun onError(throwable: Throwable?) {
        LLog.e(TAG, "KtvCallbackImpl.onError:", throwable)
        vmPriviNix.isPlaying.set(false)
        PriviNixPlayer.stop()
        // An empty list shows a toast and hides the page; a null list does nothing.
        lifecycleScope.launch(Dispatchers.Main) {  //播放出错，切换到下一首或者返回上一页
            vmSongList.songs.value?.let {
                if (it.size < 1) {
                    LeToast.show("播放失败，请重新播放")
                    showPriviNix(false, true)
                } else {
                    nextPlay()
                }
            }
        }

    }


    /**
     * Stores the final score and level; onPlayEnd later reads them from vmPriviNix when building
     * the score dialog and the upload info.
     */
    override fun onFinishScore(totalScore: Int, level: String) {
        LLog.d(TAG, "onFinishScore totalScore $totalScore level $level")
        vmPriviNix.setScoreAndLevel(totalScore, level)
    }

    /**
     * Hiding and showing happen through transactions in showPriviNix, so this is where visibility
     * changes arrive.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LLog.d(TAG, "onHiddenChanged $hidden")
        // CommonDialog.fullScreenShow follows this page's visibility.
        CommonDialog.fullScreenShow = !hidden
        if (!hidden) {
            ViewsUtil.hideKeyboard(requireActivity())
        }
        // A new phone link is requested on every visibility change, in both directions.
        vmPriviNix.getNewPhoneLink()
    }

    /**
     * The back key leaves the page only while it is shown, returning false then; every other key,
     * or back while hidden, returns true.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isShow()) {
                navigateUp()
                return false
            }
        }
        return true
    }

    /**
     * A count equal to the current one is skipped. Zero hides the view, but a non-zero count does
     * not show it; showMvType decides visibility.
     */
    fun onLyricCountDown(countDown: Int) {
        if (binding.lrcCountdown.count == countDown) return
        LLog.d(TAG, "PriviNixMainLandView.onLyricCountDown: $countDown")
        // Zero hides the view; the count below is still written.
        if (countDown == 0) {
            binding.lrcCountdown.visibility = View.GONE
        }
        binding.lrcCountdown.count = countDown
    }

    /**
     * Same as onLyricCountDown, for the countdown view used in lyric mode, whose visibility
     * showNormalType decides.
     */
    fun onLyricCountDownLyricMode(countDown: Int) {
        if (binding.lrcCountdownLyric.count == countDown) return
        LLog.d(TAG, "PriviNixMainLandView.onLyricCountDown: $countDown")
        if (countDown == 0) {
            binding.lrcCountdownLyric.visibility = View.GONE
        }
        binding.lrcCountdownLyric.count = countDown
    }


    /**
     * Called when lyrics change; the MIDI view restarts at the player's current time.
     */
    override fun onLyricResourceChanged(songInfoObject: SongInfoObject?) {
        LLog.d(TAG, "KtvCallbackImpl.onLyricResourceChanged")
        // hasMidi != false behaves like hasMidi here.
        if (PriviNixPlayer.hasMidi != false) {
            startMidiView()
        }
    }

    /**
     * Leaving the screen pauses playback and abandons any preload in flight.
     */
    override fun onPause() {
        super.onPause()
        isFragmentResume = false
        LLog.d(TAG, "onPause getPlayState ${PriviNixPlayer.getPlayState()} getCurPlayObj ${PriviNixPlayer.curPlayObj}")

        // States 2 and 3 call clickPause, which itself only pauses from state 2.
        if (PriviNixPlayer.getPlayState() == 2
            || PriviNixPlayer.getPlayState() == 3){
            clickPause()
            LLog.d(TAG, "onPause clickPause")
        }

        // A pending preload is cancelled and cleared, and the page hides with animation, since the
        // song never started. This access does not take playerLock.
        if (preloadingManager.cls != PreLoadingType.none) {
            preloadingManager.preloadingAction?.cancel()
            preloadingManager.set(PreLoadingType.none,null)
            LLog.d(TAG, "onPause preloadingManager cancel")
            showPriviNix(false,true)
        } else {
            LLog.d(TAG, "onPause preloadingManager is done")
        }
        LLog.d(TAG, "onPause $this")
    }




    /**
     * Runs when a song stops for any reason. isFinish together with isOnPlayStartCalled decides
     * whether the result flow runs; the flag resets, the MQTT publish and the log upload happen in
     * every case.
     */
    override fun onPlayEnd(accomPath: String?, micPath: String?, isFinish: Boolean) {
        LLog.d(TAG, "KtvCallbackImpl.onPlayEnd:$accomPath $micPath isFinish $isFinish isOnPlayStartCalled $isOnPlayStartCalled")
        // From here getPlayState reports 4 until the next prepare or start.
        isPlayEnd = true
        isMvError = false
        vmPriviNix.isBuffering.set(false)
        vmPriviNix.isPlaying.set(false)
        // KTV mode is turned off on the car side whether or not the song finished.
        CarBodyManagerE245.getInstance().setKtvMode(false)  //关闭k歌模式

        // The MIDI view is stopped and its data released, so the next song starts from
        // onPrepareScore.
        if (PriviNixPlayer.hasMidi != false) {
            midiView.stopMidi()
            midiView.releaseMidi()
        }

        // The result flow needs both a finished song and a prior onPlayStart; a song that ended
        // before it started skips to the common tail below.
        if (isFinish && isOnPlayStartCalled) {//播放完成且有没有开始放歌
            AudioUtils.stop(true)
            // A local copy keeps the ended song's object for the checks below, even if playSong
            // replaces the field.
            val curPlayObj = curPlayObj
            //note 如果本地的资源丢失了，就自动播放下一首
            if (curPlayObj.cls == PlayObjType.ktv) {
                // playEndSong runs first, so songNum below counts the queue after it.
                vmSongList.playEndSong()
                val songId = curPlayObj.song.mid
                // With 0 songs left, playEndInPlayingList is also called with the ended song's ID.
                var songNum = vmSongList.songs.value?.size ?: 0
                if (songNum == 0) {
                    vmSongList.playEndInPlayingList(songId) {}
                }
                // Both the accompaniment and the mic recording must exist on disk; if either is
                // missing, a toast shows and the next song starts.
                if (!(File(accomPath).exists() and File(micPath).exists())) {
                    LeToast.show("伴奏 或 录音 文件不存在，切换下一首")
                    nextPlay()
                } else {
                    // The score dialog needs both the view model's flag, reset to false in
                    // onPlayPrepare, and a visible MIDI UI; otherwise the no-score dialog opens.
                    if (vmPriviNix.isShowScoreDialog && isShowMidiUI()) {   //展示打分弹窗


                        lifecycleScope.launch(Dispatchers.Main) {
                            vmEvents.messages.postValue(SyncMessage.ShowScoreDialog(songNum,
                                    vmPriviNix.score, vmPriviNix.level,
                                    accomPath!!, micPath!!, PriviNixPlayer.curPlayObj?.songInfo!!, {
                                        // Choice 0 moves to the next song, or with an empty queue
                                        // leaves the page and requests the recommend page. Choice
                                        // 1 opens the publish dialog with the score and level
                                        // mapped through levelStrToInt.
                                        when (it) {
                                            0 -> { //下一首，切换歌单内的歌曲
                                                if (songNum > 0) {
                                                    nextPlay()
                                                } else {
                                                    showPriviNix(false, true)
                                                    vmEvents.messages.postValue(SyncMessage.GotoRecommendPage())
                                                }

                                            }
                                            // Publishing uses the ended song's mid as the ID;
                                            // without both paths it falls back to the next song.
                                            1 -> { //发布成品
                                                if (accomPath != null && micPath != null) {
                                                    vmEvents.messages.postValue(SyncMessage.ShowProductPublishDialog(
                                                      UploadInputInfo(songId, vmPriviNix.score, levelStrToInt[vmPriviNix.level] ?: 1), accomPath, micPath
                                                    ) {})
                                                } else{
                                                    nextPlay()
                                                }
                                            }
                                            else -> {}
                                        }
                                    }))
                        LLog.d(TAG, "KtvCallbackImpl.onPlayEnd postValue ShowScoreDialog")
                        }


                    } else {
                        // Same two choices without a score: choice 0 only hides when the queue is
                        // empty, and publishing sends score 0 and level 0.
                        lifecycleScope.launch(Dispatchers.Main) {
                            vmEvents.messages.postValue(SyncMessage.ShowNoScoreDialog(songNum, accomPath!!, micPath!!) {
                                when (it) { //下一首
                                    0 -> {
                                        if (songNum > 0) {
                                            nextPlay()
                                        } else {
                                            showPriviNix(false, true)
                                        }
                                    }
                                    1 -> {  //前往发布成品
                                        if (accomPath != null && micPath != null) {
                                            vmEvents.messages.postValue(SyncMessage.ShowProductPublishDialog(
                                             UploadInputInfo(songId, 0, 0), accomPath, micPath
                                            ) {})
                                        } else{
                                            nextPlay()
                                        }
                                    }
                                    else ->{}

                                }
                            })
                        }

                    }

                }
            } else { //播放完成就回退
                // A non-ktv song, such as a ugc work, hides the page without animation when it
                // finishes.
                showPriviNix(false, false)
            }
        }
        // This tail runs for every end, finished or not.
        isOnPlayStartCalled = false
        vmEvents.messages.postValue(SyncMessage.PriviNixPlayEnd())
        MqttManager.publishNull()
        LLog.d(TAG, "OnPlayEnd().playStarted:$playStarted")
        // Logs are uploaded only after a song that onPlayStart kept playing in the foreground.
        if(playStarted)logFileUpload()
        playStarted = false
    }


    /**
     * Resets per-song flags, picks MV or lyric layout, loads lyrics and sets up the MIDI view
     * before audio starts.
     */
    override fun onPlayPrepare(songInfoObject: SongInfoObject) {
        LLog.d(TAG, "KtvCallbackImpl.onPlayPrepare:$songInfoObject")
        // Clearing these flags here means onPlayEnd's result flow needs a new onPlayStart.
        isPlayEnd = false
        vmPriviNix.isShowScoreDialog = false
        isOnPlayStartCalled = false

        isMvError = false
        vmPriviNix.isBuffering.set(false)

        // Runs only for the first prepared song: an unmounted mic shows the state dialog once.
        if (showMicUnConnectedOnce) {
            if (!LeKaraokeManager.getInstance().isMicMounted()) {
                showMicStateDialog()
                sendDismissControlTimer()
            }
            showMicUnConnectedOnce = false
        }

        vmPriviNix.videoQuality.set(PriviNixPlayer.getVideoQuality())
        // The MV is used only when the player has one and privinixMode is 0; otherwise the lyric
        // layout is shown.
        val hasMv = PriviNixPlayer.hasMv() && CommonConfig.privinixMode == 0
        // QRC bytes win over LRC bytes; with neither, the lyric views keep their earlier content.
        val mQrcBytes = songInfoObject.mQrcBytes
        if (mQrcBytes != null) {
            setLyricText(null, mQrcBytes, hasMv, false)
        } else {
            songInfoObject.mLrcBytes?.let {
                setLyricText(it, null, hasMv, false)
            }
        }
        vmPriviNix.hasLyric.set(PriviNixPlayer.hasLyric())

        vmPriviNix.isMV.set(hasMv)
        // Score is marked open only when the global flag is on and the song has MIDI.
        vmPriviNix.isScoreOpen.set(isShowMidiUI())

        if (hasMv) {
            showMvType(PriviNixPlayer.isMvHasLyric())
        } else {
            showNormalType(PriviNixPlayer.hasLyric())
        }
        // Visibility follows isShowMidiUI, but alpha 0 keeps the notes hidden until onPlayStart
        // sets alpha to 1.
        if (isShowMidiUI())
            midiView.setVisibility(View.VISIBLE)
        else
            midiView.setVisibility(View.INVISIBLE)
        midiView.setAlpha(0f)

        // The background picker button appears only in lyric mode.
        if (hasMv) {
            vmPriviNix.isShowChangeBgBtn.set(false)
        } else {
            vmPriviNix.isShowChangeBgBtn.set(true)
        }
        // Places the MIDI view for the chosen mode: at 0 in MV mode, pushed to the window bottom
        // otherwise.
        translateMidiView()
        LLog.d(
            TAG,
            "miditest hasMv " + hasMv + " CommonConfig.privinixMode  " + CommonConfig.privinixMode + " isShowMidiUI() " + isShowMidiUI()
        )

    }

    /**
     * Runs when audio really starts. It applies saved settings, updates car and record state, and
     * finally keeps playing or pauses depending on focus and foreground state.
     */
    override fun onPlayStart(song: SongInfoObject) {
        LLog.d(TAG, "KtvCallbackImpl.onPlayStart:$song")
        this.isPlayEnd = false

        // The saved tone shift is applied for each song.
        PriviNixPlayer.setTonePitchShift(CommonConfig.tonePitchShift)
        // Counts starts for the VIP prompt check below, which is skipped when VIP info has not
        // loaded.
        singingCount ++
        vmMine.vipInfo.value?.let {
            if (singingCount >= 3 && it.status == 0) {
                showBuyVipDialog()
                // -99999 keeps the counter far below 3, so the prompt does not reappear in this
                // fragment instance.
                singingCount = -99999
            }
            LLog.d(TAG, "KtvCallbackImpl.onPlayStart:$it")
        }
        // Song metadata is passed to the car body for its media display.
        CarBodyManagerE245.getInstance().setMediaInfo(
                song.songName,
                song.singerName,
                song.albumImage,
                song.duration
        )

        onPlayStateChange(PriviNixPlayer.isPlaying())

        PriviNixPlayer.curPlayObj?.let {
            it.songInfo?.has_ori_song?.run {
                this@PriviNixMainFragmentE245.checkOriginalType(this)
            }
        }

        // Loading ends when audio starts, not when the preload finishes.
        dismissLoading()
        vmPriviNix.isPlaying.set(PriviNixPlayer.isPlaying())
        midiView.setAlpha(1.0f)
        // The play record is written from lifecycleScope, and listeners are told to refresh the
        // record list.
        lifecycleScope.launch {
            curSongToPlay?.run {
                vmkSongRecord.insertPriviNixRecord(this)
                vmEvents.messages.postValue(SyncMessage.RefreshPriviNixRecord())
            }
        }

        LLog.d(
            TAG,
            "onPlayStart PriviNixPlayer.isPlaying() " + PriviNixPlayer.isPlaying() + " PriviNixPlayer.getPlayState " + PriviNixPlayer.getPlayState() + " isShowMidiUI() " + isShowMidiUI()
        )
        // Set before the checks below, so even a start that is paused right away counts as started
        // for onPlayEnd.
        isOnPlayStartCalled = true
        // If AudioUtils.play fails, a toast shows and the song is paused.
        val playResult: Boolean = AudioUtils.play(true) 
        if (!playResult) {
            LLog.e(TAG, "onPlayStart failed!")
            LeToast.show(requireContext().getString(R.string.privinix_onplaystart_no_audio_focus))
            clickPause()
        }

        // KTV mode and playStarted need the app in the foreground, the player playing and the
        // fragment resumed; otherwise clickPause runs.
        if (SmartScreenAdapt.getInstance().isAppForeground && PriviNixPlayer.isPlaying() && isFragmentResume) {
            CarBodyManagerE245.getInstance().setKtvMode(true)
            LLog.d(TAG, "onPlayStart appIsOnForeground = true and set ktvMode true")
            playStarted = true
        } else {
            // clickPause can run twice when both checks fail; the second call does nothing because
            // state 2 is already gone.
            clickPause()
            LLog.d(TAG, "onPlayStart appIsOnForeground = false")
        }
    }

    /**
     * Mirrors a player pause into the view model, other screens, the MIDI view and the car body
     * KTV mode.
     */
    override fun onPlayerPause() {
        LLog.d(TAG, "KtvCallbackImpl.onPlayerPause:")

        vmPriviNix.isPlaying.set(false)
        onPlayStateChange(false)
        getPlayState()

        if (PriviNixPlayer.hasMidi) {
            midiView.stopMidi()
        }
        CarBodyManagerE245.getInstance().setKtvMode(false)
    }

    /**
     * Mirrors a resume: playing flag, MIDI restarted at the player's time, KTV mode on.
     */
    override fun onPlayerResume() {
        LLog.d(TAG, "KtvCallbackImpl.onPlayerResume:")

        vmPriviNix.isPlaying.set(true)
        onPlayStateChange(true)
        getPlayState()

        if (PriviNixPlayer.hasMidi) {
            startMidiView()
        }
        CarBodyManagerE245.getInstance().setKtvMode(true)

    }

    /**
     * The score data passes to the MIDI view only for songs with MIDI.
     */
    override fun onPrepareScore(competitor: SingCompetitor?, index: Int) {
        LLog.d(TAG, "onPrepareScore var2 $index ")
        if (PriviNixPlayer.hasMidi) {
            midiView.initData(competitor)
        }
    }

    /**
     * Uses the fragment's own permission result callback and checks only the first result, because
     * only RECORD_AUDIO is requested.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // A grant runs doAfterPermissionGranted; a denial does nothing more.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                doAfterPermissionGranted()
            }
        }

    }

    /**
     * Only sets isFragmentResume; playback is not resumed here.
     */
    override fun onResume() {
        super.onResume()
        LLog.d(TAG, "onResume $this")
        isFragmentResume = true
    }

    /**
     * The MIDI view jumps to the seek position so notes stay in step.
     */
    override fun onSeekComplete(position: Long) {
        LLog.d(TAG, "KtvCallbackImpl.onSeekComplete")
        if (PriviNixPlayer.hasMidi) {
            midiView.seekMidi(position)
        }
        getPlayState()

    }

    /**
     * A video error switches this song to lyric mode; isMvError keeps showPriviNix and the mode
     * switch dialog from treating it as MV.
     */
    override fun onShowPicture(url: String?, isError: Boolean) {
        LLog.d(TAG, "KtvCallbackImpl.onShowPicture:$url video error : $isError")
        if (isError) {
            // The flag lasts until the next onPlayPrepare or onPlayEnd.
            isMvError = true

            vmPriviNix.isMV.set(false)
            translateMidiView()

            vmPriviNix.isShowChangeBgBtn.set(true)
            showNormalType(PriviNixPlayer.hasLyric())
            LeToast.show("网络差，视频缓冲慢，转为歌词模式")
        }
        getPlayState()

    }

    override fun onStart() {
        super.onStart()
        LLog.d(TAG, "onStart $this")
    }

    /**
     * KTV mode turns off on every stop, then playing or paused songs go through clickPause.
     */
    override fun onStop() {
        super.onStop()
        // Done before the state check, so it also applies when nothing is playing.
        CarBodyManagerE245.getInstance().setKtvMode(false)
        if (PriviNixPlayer.getPlayState() == 2 || PriviNixPlayer.getPlayState() == 3) {
            clickPause()
            LLog.d(TAG, "onStop clickPause")
        }
        LLog.d(TAG, "onStop $this")
    }

    /**
     * Only logs the current play state.
     */
    override fun onVideoSizeChanged(view: View?, width: Int, height: Int) {
        LLog.d(TAG, "KtvCallbackImpl.onVideoSizeChanged")
        getPlayState()
    }


    /**
     * Setup order matters: midiView is assigned before the player callback registration that
     * touches it, and binding-dependent setup follows inflation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set before PriviNixPlayer.registerPlayerCallback, because player callbacks use midiView.
        midiView = binding.midiView
        midiView.setActivity(requireActivity())

        SimpleLoginManger.addLoginListener(loginListener)
        setOnClickListeners()
        resetView()

        // The player is given the video container and then this fragment as its callback.
        PriviNixPlayer.init(binding.mvVideoLayout)
        PriviNixPlayer.registerPlayerCallback(this)
        // IKSong arrives asynchronously; until it does, ikSong is uninitialized and
        // checkProductIsShow throws.
        ApiManager.getInstance().fetchApi(IKSong::class.java,

            object : ApiCenter.Listener<IKSong> {
                override fun onFetchSuccess(value: IKSong) {
                    ikSong = value
                    ikSong.setPriviNixBiz(this@PriviNixMainFragmentE245)
                }
            })

        // Lyric sizes need binding.mvLrc, which exists now.
        adjustLyricSize()
        setupScrollhoritional()

        // Data binding reads vmPriviNix's observable fields under this lifecycle.
        binding.lifecycleOwner = this
        binding.vmPrivinix = vmPriviNix

        // A null or empty queue sets songSize to 0; otherwise it holds the list's size.
        vmSongList.songs.observe(viewLifecycleOwner) {
            if (it.isNullOrEmpty()) {
                vmPriviNix.songSize.set(0)
            } else {
                onViewCreatedSongSize(this, it)
            }
        }

        vmSongList.curPlayingSong.observe(viewLifecycleOwner) { playing ->
            onCurPlayingSongChanged(this, playing)
        }

        // A second observer on the same LiveData refreshes the top-left text for each queue
        // change.
        vmSongList.songs.observe(viewLifecycleOwner){
            onViewCreatedPlayList(this, it)
        }

        vmCollection.collectionChangeLiveData.observe(viewLifecycleOwner) { isCollect ->
            onCollectionChanged(this, isCollect)
        }

        // The background picker restores the saved index from CommonConfig.
        setupChangeBg()

        // AudioUtils is initialized before the focus callback is registered.
        AudioUtils.init(requireContext()) {
            LLog.d(TAG, "AudioUtils monitor event")
        }
        AudioUtils.registerCallback(audioFocusCallback)

        // Remote play commands now reach cloudControlCallback.
        MqttManager.setPlayControlCallback(cloudControlCallback)

        setupPhoneLink()

        setupAmbientEnv()

        setConfigVolume()

        // Screen size changes trigger ajdustMidiLayoutSizes, which lays out only once.
        SmartScreenAdapt.getInstance().registerOnScreenAvailableSizeChangeListener(this, true)

        // Observed on viewLifecycleOwner, so the score and publish dialogs appear only while the
        // view exists.
        vmEvents.messages.observe(viewLifecycleOwner, syncProcess)
        LeKaraokeManager.getInstance().addCallback(MicCallback)

        // Waits for the first real layout before positioning the MIDI view.
        setupMidiViewSizeValidListener()

        // The sound pool is created last and released in onDestroy.
        createSoundPoolPlayer()
    }

    /**
     * Each progress update resets the 6 second timer, so the hint runnable runs only after 6 s
     * without progress.
     */
    fun prepareLoadingPercent(bufferPercent: Int) {
        LLog.d(TAG, "PriviNixMainLandView.prepareLoadingPercent: $bufferPercent")

        vmPriviNix.loadingProgress.set(bufferPercent)
        // 6 秒内没有新的进度时执行 mloadingHintRunnable
        mHandler.removeCallbacks(mloadingHintRunnable)
        mHandler.postDelayed(mloadingHintRunnable, 6000)
    }


    /**
     * Applies the global score flag to the view model and the MIDI view, for a caller through
     * PriviNixBiz.
     */
    override fun refreshScoreView() {
        if (CommonConfig.isShowMidiView) {
            vmPriviNix.isScoreOpen.set(true)
            midiView.setVisibility(View.VISIBLE)
        } else {
            vmPriviNix.isScoreOpen.set(false)
            midiView.setVisibility(View.INVISIBLE)
        }
    }

    /**
     * 正在播放时从头重唱当前歌曲
     */
    fun replayCurrentSong() {
        // Loading and buffering block replay with a toast, like the play/pause button.
        if (vmPriviNix.isLoading.get()) {
            LeToast.show(requireContext().getString(R.string.privinix_loading_is_not_clickable))
            return
        }
        if (vmPriviNix.isBuffering.get()) {
            LeToast.show("缓存中，请稍后再操作")
            return
        }

        LLog.d(TAG, "replayCurrentSong")
        // Cleared before the focus request, so an audio focus gain will not leave a replayed song
        // paused.
        isPauseByUser = false
        val res = AudioUtils.play(true)
        if (!res) {
            LLog.e(TAG, "replayCurrentSong failed!")
            LeToast.show(requireContext().getString(R.string.toast_request_audio_focus_fail))
            return
        }
        AudioUtils.removeMuteAudio()

        // Replay happens only in states 2 or 3; any other state just logs.
        val playState: Int = PriviNixPlayer.getPlayState()
        val playing =
            (playState == 2 || playState == 3)
        if (playing) {
            if (curPlayObj == null) {
                LLog.e(TAG, "curSongToPlay == null")
                return
            } else {
                if (playState == 2 ||
                    playState == 3) {
                    // The replayed song is published over MQTT as playing.
                    PriviNixPlayer.replay()
                    curSongToPlay?.let{
                        MqttManager.publishPlaySong(it)
                    }
                } else {
                    startCurSong()
                }
            }
        } else {
            LLog.e(TAG, "replayCurrentSong: player is not in playing state ,it can not replay")
        }

    }

    /**
     * 停止并重新加载当前歌曲
     */
    fun reloadingCurrentSong() {
        // Used after a quality change: stop, show loading, then preload the player's current
        // object again with the new KtvPlayerConfig value.
        PriviNixPlayer.stop()
        showLoading()
        // PriviNixPlayer.curPlayObj must be non-null here; the !! throws otherwise.
        loadingSong(
            playobj = PriviNixPlayer.curPlayObj!!
        )
        hideControlPanlView()
    }

    /**
     * Scales width and height in place and truncates, so calling it twice compounds the factor.
     */
    fun resetLayoutParam(layoutP: ViewGroup.MarginLayoutParams, factor: Float) {
        // Example: 200 × 1.25 gives 250; 167 × 1.2 gives 200.
        layoutP.width = (layoutP.width * factor).toInt()
        layoutP.height = (layoutP.height * factor).toInt()
    }

    fun resetLayoutParamMargin(layoutP: ViewGroup.MarginLayoutParams, left: Int, top: Int) {
        layoutP.leftMargin = left
        layoutP.topMargin = top
    }

    /**
     * Clears both lyric views and the lyric-update flag; setLyricText calls it before loading new
     * lyrics.
     */
    fun resetLyric() {
        LLog.d(TAG, "release K song lyric resources")
        binding.mvLrc.reset()
        binding.lrcLayout.reset()
        isInLyricUpdate = false
    }

    /**
     * Returns the page to a blank state: lyrics hidden, loading ended, MV flags cleared and the
     * hint timer stopped.
     */
    fun resetView() {
        binding.lrcLayout.reset()
        binding.mvLrc.reset()
        vmPriviNix.loadingProgress.set(0)
        vmPriviNix.isMV.set(false)
        vmPriviNix.hasMvLyric.set(false)
        vmPriviNix.isLoading.set(false)
        mHandler.removeCallbacks(mloadingHintRunnable)
        binding.apply {
            lrcLayout.visibility = View.GONE
            mvLrc.visibility = View.GONE
        }
        // The countdown view hides only if its stored count was not already 0.
        onLyricCountDown(0)
    }

    /**
     * Takes a percent: values above 100 clamp to 1.0, others divide by 100, so 80 becomes 0.8.
     */
    override fun setAccomVolume(volume: Int) {
        LLog.d(TAG, "setAccomVolume:$volume")
        // Values below 0 are not clamped and reach the comparison unchanged.
        val intVolume = if (volume > 100) {
            1f
        } else {
            volume / 100f
        }
        // An equal value is only logged, so the player is not reset to its own volume.
        if (PriviNixPlayer.getVolume() == intVolume) {
            LLog.e(TAG, "音量同样")
        } else {
            PriviNixPlayer.setVolume(intVolume)
        }
    }

    /**
     * Adds or removes the current song in the vmCollection favorites in lifecycleScope; a result
     * of 0 updates the icon state, any other result shows a failure toast.
     */
    override fun setCollection(isFavorite: Boolean) {
        LLog.d(TAG, "setCollection  isFavorite $isFavorite")
        if (isFavorite) {
            curSongToPlay?.let {
                lifecycleScope.launch {
                    val res = vmCollection.add(it.songID)
                    // With no current song nothing is sent, but the panel timer below still
                    // restarts.
                    if (res == 0) {
                        vmPriviNix.setPriviNixCollection(true)
                    } else {
                        LeToast.show(getString(R.string.collection_fail))
                    }
                }
            }
        } else {
            curSongToPlay?.let {
                lifecycleScope.launch {
                    val res = vmCollection.delete(it.songID)
                    if (res == 0) {
                        vmPriviNix.setPriviNixCollection(false)
                    } else {
                        LeToast.show(getString(R.string.cancel_collection_fail))
                    }
                }
            }
        }
        // Runs at once, before the coroutine above finishes.
        sendDismissControlTimer()
    }

    /**
     * Applies only the saved accompaniment volume; the tone shift in the log is applied later, in
     * onPlayStart.
     */
    fun setConfigVolume() {
        PriviNixPlayer.setVolume(CommonConfig.accompanyVolume)
        LLog.d(
            TAG,
            "PriviNixPlayer.getTonePitchShift setConfigVolume CommonConfig.tonePitchShift ${CommonConfig.tonePitchShift} "
        )
    }

    /**
     * Both views get the same bytes, but only mvLrc reports back to this fragment, so countdown
     * and text callbacks come from it.
     */
    fun setLyricText(mLrcBytes: ByteArray?, mQrcBytes: ByteArray?, hasMv: Boolean, setPlayTime: Boolean) {
        LLog.d(TAG, "setLyricText")
        // The reset runs first, so when both inputs are null the views end up empty.
        resetLyric()
        if (mLrcBytes == null && mQrcBytes == null) {
            LLog.e(TAG, "mLrcBytes == null && mQycBytes == null")
            return
        }
        // The player parses the lyric bytes into each view.
        PriviNixPlayer.setupLyricView(binding.mvLrc, mLrcBytes, mQrcBytes)
        PriviNixPlayer.setupLyricView(binding.lrcLayout, mLrcBytes, mQrcBytes)
        // Registers OnLyricCountDown and OnLyricTextUpdate for mvLrc.
        binding.mvLrc.lyricViewListener = this

        LLog.d(TAG, "setting K song lyric：hasMv $hasMv")
    }

    /**
     * Same clamp and equality check as setAccomVolume, for the mic: 150 becomes 1.0 and 40 becomes
     * 0.4.
     */
    override fun setMicVolume(volume: Int) {
        LLog.d(TAG, "setMicVolume:$volume")
        val intVolume = if (volume > 100) {
            1f
        } else {
            volume / 100f
        }
        if (PriviNixPlayer.getMicVolume() == intVolume) {
            LLog.e(TAG, "mic音量同样")
        } else {
            PriviNixPlayer.setMicVolume(intVolume)
        }
    }

    /**
     * Wires every panel button; the normal and cover panels share one listener per action.
     */
    fun setOnClickListeners() {
        binding.iconBack.setOnClickListener { onBackClick(this, it) }
        binding.privinixMainView.setOnClickListener { onMainViewClick(this, it) }
        binding.apply {
            // These four backgrounds share mControlPanelClick, so a tap on empty panel space hides
            // all panels.
            controlPanel.setOnClickListener(mControlPanelClick)
            changeBgPanel.setOnClickListener(mControlPanelClick)
            coverControlPanel.setOnClickListener(mControlPanelClick)
            ambientBox.setOnClickListener(mControlPanelClick)
        }
        binding.boxAccompany.setAllOnClickListener { onAccompanyBoxClick(this, it) }
        binding.boxScore.setAllOnClickListener { onScoreBoxClick(this, it) }
        // The score switch starts from the global flag.
        vmPriviNix.isScoreOpen.set(CommonConfig.isShowMidiView)
        binding.ctrlPlayPauseIb.setOnClickListener(clickPlayPauseListener)
        binding.coverCtrlPlayPauseIb.setOnClickListener(clickPlayPauseListener)
        binding.ctrlImgSingAgainIv.setOnClickListener(clickReplayListener)
        binding.coverCtrlImgSingAgainIv.setOnClickListener(clickReplayListener)
        binding.ctrlImgNextSongIv.setOnClickListener(clickPlayNextListener)
        binding.ivSongOrder.setOnClickListener(clickShowPlayintListListener)
        binding.boxSetting.setAllOnClickListener(clickShowAdjustDialogListener)
        binding.boxVideoQuality.setAllOnClickListener(clickQualityDialogListener)
        binding.boxMv.setAllOnClickListener(clickModeSwitchDialogListener)
        binding.boxConnect.setAllOnClickListener(clickMicConnectionListener)
        binding.ivColection.setOnClickListener(clickSetCollectionListener)
        binding.bgIWantToSing.setOnClickListener { onIWantToSingClick(this, it) }
    }

    /**
     * Reverses getToneVolume's offset: 9 sets a shift of −3, and an unchanged value is only
     * logged.
     */
    override fun setToneVolume(volume: Int) {
        LLog.d(TAG, "setToneVolume:$volume")
        // The equality check compares after removing the 12 offset.
        if (volume - 12 == PriviNixPlayer.getTonePitchShift()) {
            LLog.e(TAG, "Tone音量同样")
        } else {
            PriviNixPlayer.setTonePitchShift(volume - 12)
        }
    }

    /**
     * Waits for the first layout in which midiView has a non-zero size, positions it once, then
     * removes itself.
     */
    fun setupMidiViewSizeValidListener() {
        binding.midiView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                LLog.d(TAG, "addMidiViewListener begin")
                // Layouts with zero width or height keep the listener registered.
                if (binding.midiView.width > 0 && binding.midiView.height > 0) {
                    LLog.d(TAG, "addMidiViewListener inside")
                    translateMidiView()
                    // Removing inside the callback makes the positioning happen once.
                    binding.midiView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    /**
     * Dialogs here share one pattern: a fade transaction passed with childFragmentManager to
     * show(), tagged with the dialog's class name.
     */
    fun showBuyMicDialog() {
        LLog.d(TAG, "PriviNixMainView.showBuyMicDialog:")
        val playerDialog = PriviNixBuyMicDialog()
        // The transaction is configured with apply and then passed in through run.
        childFragmentManager.beginTransaction().apply {
            this.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        }.run {
            playerDialog.show(
                childFragmentManager,
                this,
                PriviNixBuyMicDialog::class.java.name
            )
        }
    }

    /**
     * The dialog's action posts ShowMemberCenter(0).
     */
    fun showBuyVipDialog() {
        LLog.d(TAG, "PriviNixMainView.showBuyVipDialog:")
        // The lambda runs when the user picks the buy action.
        val playerDialog = PriviNixBuyVipDialog {
            vmEvents.messages.postValue(SyncMessage.ShowMemberCenter(0))
        }
        childFragmentManager.beginTransaction().apply {
            this.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        }.run {
            playerDialog.show(
                childFragmentManager,
                this,
                PriviNixBuyVipDialog::class.java.name
            )
        }
    }

    /**
     * Shows or hides this fragment with a transaction on the activity's manager. Hiding also
     * dismisses open setting, quality and mode dialogs and stops the text rotation.
     */
    override fun showPriviNix(
        isShow: Boolean,
        isAnim: Boolean
    ) {
        // Nothing happens while detached or without an activity.
        if (isDetached) {
            LLog.e(TAG, "detach")
            return
        }
        if (activity == null) return
        val fragmentTransaction =
            activity!!.supportFragmentManager.beginTransaction()
        isDetached

        // With isAnim false, the 0 and 0 arguments remove any custom animation.
        if (isAnim) {
            fragmentTransaction.setCustomAnimations(
                R.anim.enter_anim,
                R.anim.exit_anim
            )
        } else {
            fragmentTransaction.setCustomAnimations(0, 0)
        }
        // hasMV is only logged here.
        val hasMV =
            PriviNixPlayer.hasMv() && CommonConfig.privinixMode == 0 && !isMvError
        // requestPermission() is evaluated only for show requests, so hide requests never prompt.
        val isShowNow = isShow && requestPermission()
        LLog.d(
            TAG,
            "showPriviNix: isShow $isShow  isShowNow $isShowNow hasMv $hasMV CommonConfig.privinixMode ${CommonConfig.privinixMode}"
        )
        if (isShowNow) {

            // A show uses commit and restarts the text rotation from the current index.
            fragmentTransaction.show(
                this
            ).commit()
            mHandler.removeCallbacks(mSwitch)
            mHandler.post(mSwitch)
        } else {

            // Only these three dialog types are dismissed; score, publish and mic dialogs stay.
            for (fragment: Fragment in childFragmentManager.fragments) {
                when (fragment) {
                    is PriviNixSettingDialog -> {
                        fragment.dismiss()
                    }

                    is PriviNixQualityDialog -> {
                        fragment.dismiss()
                    }

                    is PriviNixModeSwitchDialog -> {
                        fragment.dismiss()
                    }
                }
            }
            // commitAllowingStateLoss lets a hide from network or player callbacks go ahead even
            // after the activity saved its state.
            fragmentTransaction.hide(
                this
            ).commitAllowingStateLoss()
            LLog.d(TAG, "hide")

            // Stops rotation while hidden.
            mHandler.removeCallbacks(mSwitch)
        }
    }
    /**
     * Does nothing once detached; otherwise loading state is set on the main dispatcher, even when
     * called from a network callback.
     */
    fun showLoading() {
        LLog.d(TAG, "showLoading")
        if (isDetached) {
            LLog.e(TAG, "已销毁")
            return
        }

        isInLyricUpdate = false

        // The mini bar learns of the load, progress resets to 0 and the 6 second hint timer
        // restarts.
        lifecycleScope.launch(Dispatchers.Main) {
            ApiManager.getInstance().fetchApi(IMiniBar::class.java, ShowLoadingListener())

            vmPriviNix.isLoading.set(true)
            // 加载进度为0
            vmPriviNix.loadingProgress.set(0)
            mHandler.removeCallbacks(mloadingHintRunnable)
            mHandler.postDelayed(mloadingHintRunnable, 6000)

        }
    }


    /**
     * The dialog's action opens the buy-mic dialog.
     */
    fun showMicStateDialog() {
        LLog.d(TAG, "PriviNixMainView.showMicStateDialog:")
        val playerDialog = PriviNixMicConnectStateDialog {
            showBuyMicDialog()
        }
        childFragmentManager.beginTransaction().apply {
            this.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        }.run {
            playerDialog.show(
                childFragmentManager,
                this,
                PriviNixMicConnectStateDialog::class.java.name
            )
        }
    }

    /**
     * The dialog gets the current MV flag and isMvError. Its callback switches modes, stores the
     * choice in CommonConfig.privinixMode for later songs, and re-places the MIDI view.
     */
    fun showModeSwitchDialog() {
        LLog.d(TAG, "PriviNixMainView.showModeSwitchDialog:")
        val playerDialog =
            PriviNixModeSwitchDialog(vmPriviNix.isMV.get(), isMvError) { isMV, callback ->

                if (isMV) {
                    // MV mode is accepted only if the player has an MV; otherwise a toast shows
                    // and callback() is not invoked.
                    if (PriviNixPlayer.hasMv()) {
                        vmPriviNix.isMV.set(true)
                        vmPriviNix.isShowChangeBgBtn.set(false)
                        // privinixMode 0 means MV mode, which showPriviNix requires before counting the
                        // song as having an MV.
                        CommonConfig.privinixMode = 0
                        showMvType(PriviNixPlayer.isMvHasLyric())
                        callback()
                    } else {
                        LeToast.show("当前伴奏不支持切换MV模式")
                    }
                } else {
                    // Lyric mode stores privinixMode 1, shows the background picker and lays out
                    // the lyric view.
                    vmPriviNix.isMV.set(false)
                    vmPriviNix.isShowChangeBgBtn.set(true)
                    CommonConfig.privinixMode = 1
                    showNormalType(PriviNixPlayer.hasLyric())
                    callback()
                }
                // Runs for all three outcomes, including a rejected MV request.
                translateMidiView()
            }
        childFragmentManager.beginTransaction().apply {
            this.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        }.run {
            playerDialog.show(
                childFragmentManager,
                this,
                PriviNixModeSwitchDialog::class.java.name
            )
        }
    }

    /**
     * MV layout: the countdown view is anchored above mvLrc on its left edge, and shown only when
     * the MV lacks its own lyrics.
     */
    fun showMvType(hasMvLyric: Boolean) {
        LLog.d(TAG, "showMvType hasMvLyric ${hasMvLyric}")
        onLyricCountDown(0)
        val pa11 = binding.lrcCountdown.layoutParams as PercentConstraintLayout.LayoutParams
        // Unsetting the right constraint keeps the view left-aligned instead of centered.
        pa11.bottomToTop = R.id.mv_lrc
        pa11.leftToLeft = R.id.mv_lrc
        pa11.rightToRight = ConstraintLayout.LayoutParams.UNSET

        binding.lrcCountdown.layoutParams = pa11
        // MV with built-in lyrics hides the countdown, so it does not overlap the video's text.
        binding.lrcCountdown.isVisible = !hasMvLyric

        binding.lrcCountdownLyric.isVisible = false

        vmPriviNix.hasMvLyric.set(hasMvLyric)
        binding.privinixMainView.setBackgroundResource(R.drawable.main_home_background)
    }

    /**
     * Lyric layout: the lyric-mode countdown sits 20 px above lrc_layout and shows only when the
     * song has lyrics; the MV countdown hides.
     */
    fun showNormalType(hasLyric: Boolean) {
        LLog.d(TAG, "showNormalType hasLyric = ${hasLyric}")
        onLyricCountDownLyricMode(0)
        val pa11 =
            binding.lrcCountdownLyric.layoutParams as PercentConstraintLayout.LayoutParams
        // Both vertical constraint and margin are reset, since showMvType edits the other
        // countdown view.
        pa11.bottomToTop = R.id.lrc_layout
        pa11.bottomMargin = 20

        binding.lrcCountdownLyric.layoutParams = pa11

        // Without lyrics this countdown hides.
        binding.lrcCountdownLyric.isVisible = hasLyric

        binding.lrcCountdown.isVisible = false
    }

    /**
     * Opens the quality dialog with current levels. Each pick writes KtvPlayerConfig and reloads
     * the current song.
     */
    fun showQualityDialog() {
        LLog.d(TAG, "PriviNixMainView.showQualityDialog:")
        LLog.d(
            TAG,
            "audioqulity ${
                KtvPlayerConfig.getInstance().audioQuality
            } videoquality ${KtvPlayerConfig.getInstance().videoQuality}"
        )
        LLog.d(TAG, "getAudioQuality hasHQ ${curPlayObj.songInfo}")
        LLog.d(
            TAG,
            "hasHQ ${curPlayObj.songInfo?.has_hq ?: false} getAudioQuality ${PriviNixPlayer.audioQuality} getVideoQuality ${PriviNixPlayer.getVideoQuality()}"
        )
        LLog.d(TAG, "curPlayObj songInfoObject ${curPlayObj.song} ")
        val audioLevel = PriviNixPlayer.audioQuality
        val videoLevel = PriviNixPlayer.getVideoQuality()
        // Index 0, standard audio, is always available; index 1, HQ, follows has_hq.
        val bitRates = listOf<Boolean>(
            true,
            curPlayObj.songInfo?.has_hq ?: false
        )
        val playerDialog =
            PriviNixQualityDialog(
                audioLevel,
                videoLevel,
                bitRates,
                getVideoQualitys(),
                vmPriviNix,
                vmMine,
                preloadingManager
            ) { level ->
                when (level) {
                    // Audio levels 1 and 3 apply in any mode.
                    1 -> {
                        KtvPlayerConfig.getInstance().audioQuality = 1
                        reloadingCurrentSong()
                    }

                    3 -> {
                        LLog.d(TAG, "AUDIO_QUALITY_HQ getAudioQuality hasHQ ${curPlayObj.songInfo}")
                        KtvPlayerConfig.getInstance().audioQuality = 3
                        reloadingCurrentSong()
                    }

                    // Video levels 480, 720 and 1080 apply only in MV mode; otherwise a toast
                    // shows and the song is not reloaded.
                    480 -> {
                        if (!vmPriviNix.isMV.get()) {
                            LeToast.show("只有MV模式才可以切换")
                            return@PriviNixQualityDialog
                        }
                        KtvPlayerConfig.getInstance().videoQuality = 480
                        reloadingCurrentSong()
                    }

                    720 -> {
                        if (!vmPriviNix.isMV.get()) {
                            LeToast.show("只有MV模式才可以切换")
                            return@PriviNixQualityDialog
                        }
                        KtvPlayerConfig.getInstance().videoQuality = 720
                        reloadingCurrentSong()
                    }

                    1080 -> {
                        if (!vmPriviNix.isMV.get()) {
                            LeToast.show("只有MV模式才可以切换")
                            return@PriviNixQualityDialog
                        }
                        KtvPlayerConfig.getInstance().videoQuality = 1080
                        reloadingCurrentSong()
                    }
                }
            }

        // Same fade-transaction pattern as the other dialogs.
        childFragmentManager.beginTransaction().apply {
            this.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        }.run {
            playerDialog.show(
                childFragmentManager,
                this,
                PriviNixQualityDialog::class.java.name
            )
        }

    }

    /**
     * The TextSwitcher calls this factory for each of its two children: 40 sp FitHeightTextViews
     * that wrap width and fill height.
     */
    private fun setupScrollhoritional() {
        binding.textSwitcher.setFactory(object : ViewSwitcher.ViewFactory {
            override fun makeView(): View {
                val textView = FitHeightTextView(requireContext())
                textView.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP, 40f
                )
                textView.resetMaxTextSize()
                // 0xFFFBFFFE is an opaque near-white, converted to Int for setTextColor.
                textView.setTextColor(0xFFFBFFFE.toInt())
                val params = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.MATCH_PARENT,
                )
                textView.layoutParams = params
                return textView
            }
        })
    }

    /**
     * A failed lyric request is only logged; success goes to LyricContentCallback.
     */
    fun getLyricContent(song_id: String) {
        vmPriviNix.getLyric(song_id, object : LeRequestCallback<AccompanyLyric> {
            override fun onFail(errCode: Int, errMsg: String) {
                LLog.e(TAG, "getLyricContent failed! [$errCode] $errMsg")
            }

            override fun onSuccess(data: AccompanyLyric) {
                LyricContentCallback().onSuccess(data)
            }
        })
    }

    /**
     * Posts ShowSongList(true) for the queue screen to handle.
     */
    private fun onShowPlayingListClick(ctx: PriviNixMainFragmentE245, v: View) {
        ctx.vmEvents.messages.postValue(SyncMessage.ShowSongList(true))
    }
    private fun onAmbientClick(ctx: PriviNixMainFragmentE245, v: View) {
        ctx.vmPriviNix.isAmbientPanel.set(true)
    }
    private fun onChangeBgClick(ctx: PriviNixMainFragmentE245, v: View) {
        ctx.vmPriviNix.isShowChangeBgPanel.set(true)
    }

    private fun onBackClick(ctx: PriviNixMainFragmentE245, v: View) {
        ctx.navigateUp()
    }

    private fun onViewCreatedLifecycle(ctx: PriviNixMainFragmentE245): Lifecycle {
        return ctx.lifecycle
    }

    /**
     * Called by the second queue observer in onViewCreated.
     */
    private fun onViewCreatedPlayList(ctx: PriviNixMainFragmentE245, list: List<SongToPlay>) {
        ctx.updateTextSwitcher(list)
    }

    /**
     * Called by the first queue observer for a non-empty list.
     */
    private fun onViewCreatedSongSize(ctx: PriviNixMainFragmentE245, list: List<*>) {
        ctx.vmPriviNix.songSize.set(list.size)
    }

    private fun doAfterPermissionGranted() {
    }

    private fun onRationaleDialogClick(it: DialogInterface, which: Int) {
    }

    /**
     * Starts a ugc work. It passes the permission and audio focus gates, enters cover mode, then
     * requests the play URL; success goes to loadingSong(Ugc), and failure shows a toast and
     * leaves the page.
     */
    override fun startSong(ugc: Ugc?) {
        LLog.d(TAG, "startSong:" + ugc)
        // Without permission or focus, nothing changes.
        if (requestPermission()) {
            isPauseByUser = false
            val focusResult = AudioUtils.play(true)
            if (focusResult) {
                AudioUtils.removeMuteAudio()
            } else {
                LLog.e(TAG, "startSong failed!")
                LeToast.show(requireContext().getString(R.string.toast_request_audio_focus_fail))
                return
            }
        } else {
            LLog.e(TAG, "startSong ugc failed!")
            return
        }

        // Cover mode is set even when ugc is null.
        vmPriviNix.isCover.set(true)
        // Clears the queue's playing entry.
        vmSongList.curPlayingSong.postValue(null)
        ugc?.let {
            PriviNixPlayer.stop()
            // An empty song ID leaves the page before any loading UI.
            if (TextUtils.isEmpty(ugc.song_id)) {
                LLog.e(TAG, "传入歌曲id是空的")
                showPriviNix(false, true)
                return
            }
            showLoading()
            showLoadingIvUrl(ugc.cover_img)
            showSongTitle(ugc.song_name, ugc.singer_name)
            // The ugc's ugc_id fills the fourth SongToPlay argument, the slot where the SongInfo
            // overload puts singer_id.
            curSongToPlay = SongToPlay(
                ugc.song_id,
                ugc.song_name,
                ugc.cover_img,
                ugc.ugc_id,
                ugc.singer_name,
                false, false,false,
                0, 1
            )
            curPlayObj.ugcInfo = ugc
            // Cancels the earlier play URL request.
            playUgcCall?.cancel()
            playUgcCall = null
            playUgcCall = vmPriviNix.playUgc(
                ugc,
                object : LeRequestCallback<Ugc> {

                    override fun onFail(errCode: Int, errMsg: String) {
                        LeToast.show(errMsg)
                        showPriviNix(false, true)
                    }

                    override fun onSuccess(data: Ugc) {
                        LLog.d(TAG, "test ugc $data")
                        loadingSong(data)
                    }
                }
            )
        }
    }

    /**
     * Starts a song from a SongInfo: permission and focus gates, loading UI, then a detail
     * request; the fetched detail replaces curPlayObj.songInfo before loadingSong(PlayObject).
     */
    override fun startSong(songInfo: SongInfo?) {
        LLog.d(TAG, "startSong:" + songInfo)
        if (requestPermission()) {
            isPauseByUser = false
            val focusResult = AudioUtils.play(true)
            if (focusResult) {
                AudioUtils.removeMuteAudio()
            } else {
                LLog.e(TAG, "startSong failed!")
                LeToast.show(requireContext().getString(R.string.toast_request_audio_focus_fail))
                return
            }
        } else {
            LLog.e(TAG, "startSong failed!")
           return
        }

        // Leaves cover mode for karaoke playback.
        vmPriviNix.isCover.set(false)
        songInfo?.let {
            PriviNixPlayer.stop()
            // The input is stored on curPlayObj before the ID check, so an empty ID still leaves
            // it there.
            curPlayObj.songInfo = songInfo
            if (TextUtils.isEmpty(songInfo.song_id)) {
                LLog.e(TAG, "传入歌曲id是空的")
                showPriviNix(false, true)
                return
            }
            showLoading()
            showLoadingIvUrl(songInfo.album_img)
            showSongTitle(songInfo.song_name, songInfo.singer_name)
            curSongToPlay = SongToPlay(
                songInfo.song_id,
                songInfo.song_name,
                songInfo.album_img,
                songInfo.singer_id,
                songInfo.singer_name,
                songInfo.has_mv,
                songInfo.has_midi,
                songInfo.need_vip,
                0, 1
            )
            // Cancels any earlier detail request.
            getSongDetailCall?.cancel()
            getSongDetailCall = null
            curSongToPlay?.let {
                getSongDetailCall = vmPriviNix.getSongDetail(it.songID, object :
                        LeRequestCallback<SongInfo> {
                    override fun onFail(errCode: Int, errMsg: String) {
                        LeToast.show(errMsg)
                        showPriviNix(false, true)
                    }

                    override fun onSuccess(data: SongInfo) {
                        LLog.d(TAG, "data $data")
                        // curPlayObj is changed in place, with the fetched detail and the
                        // SongToPlay built above.
                        curPlayObj.songInfo = data
                        curPlayObj.songToPlay = it
                        loadingSong(curPlayObj)
                    }
                })
            }
        }
    }

    /**
     * Builds the ugc's song object with one play URL for accompaniment, original and video, no
     * MIDI and audio quality 1. The lyric request acts as this song's preload.
     */
    fun loadingSong(ugc: Ugc) {
        AudioPreLoaderType.RECORD.audioSourceType
        val builder = SongInfoObject.Builder()
        // Ugc playback never shows the score view.
        PriviNixPlayer.hasMidi = false
        builder.setMid(ugc.song_id)
        // Accompaniment and original share the URL, so togglePlaySourceType sees equal URLs and
        // switches only back from original.
        builder.setAccUrl(ugc.play_url)
        builder.setOriUrl(ugc.play_url)
        builder.setVideoUrl(ugc.play_url)
        builder.setSongName(ugc.song_name)
        builder.setSingerName(ugc.singer_name)
        builder.setAudioQuality(1)
        getLyricCall?.cancel()
        getLyricCall = null
        // The lyric callback builds the song with the lyric bytes and plays it as a ugc object.
        getLyricCall = vmPriviNix.getLyric(ugc.song_id, LoadingSongLyricCallback(builder, ugc, this))

        // Registering under playerLock lets cancelActions and onPause cancel the lyric request
        // like any other preload.
        synchronized(playerLock) { preloadingManager
                .set(PreLoadingType.ugc, PreloadingUgc(getLyricCall)) }
    }
    /**
     * Same flow as startSong(SongInfo), but the given SongToPlay becomes curSongToPlay as is.
     */
    override fun startSong(songInfo: SongToPlay?) {
        LLog.d(TAG, "startSong:" + songInfo)
        if (requestPermission()) {
            isPauseByUser = false
            val focusResult = AudioUtils.play(true)
            if (focusResult) {
                AudioUtils.removeMuteAudio()
            } else {
                LLog.e(TAG, "startSong failed!")
                LeToast.show(requireContext().getString(R.string.toast_request_audio_focus_fail))
                return
            }
        } else {
            LLog.e(TAG, "startSong SongToPlay failed!")
           return
        }

        vmPriviNix.isCover.set(false)
        songInfo?.let {
            PriviNixPlayer.stop()
            if (TextUtils.isEmpty(songInfo.songID)) {
                LLog.e(TAG, "传入歌曲id是空的")
                showPriviNix(false, true)
                return
            }
            showLoading()
            showLoadingIvUrl(songInfo.albumImg)
            showSongTitle(songInfo.songName, songInfo.singerName)
            // The caller's object is kept, so it is the same instance that goes into MQTT
            // publishes and records.
            curSongToPlay = it
            getSongDetailCall?.cancel()
            getSongDetailCall = null
            curSongToPlay?.let {
                getSongDetailCall = vmPriviNix.getSongDetail(it.songID, object :
                        LeRequestCallback<SongInfo> {
                    override fun onFail(errCode: Int, errMsg: String) {
                        LeToast.show(errMsg)
                        showPriviNix(false, true)
                    }

                    override fun onSuccess(data: SongInfo) {
                        curPlayObj.songInfo = data
                        curPlayObj.songToPlay = it
                        loadingSong(curPlayObj)
                    }
                })
            }
        }
    }

    /**
     * Stops the player and clears the page through resetView.
     */
    override fun stopPlay() {
        PriviNixPlayer.stop()
        resetView()
    }

    /**
     * Opens the setting dialog with a fade transaction tagged by the class name.
     */
    fun showSettingDialog() {
        LLog.d(TAG, "PriviNixMainView.showSettingDialog:")
        val settingDialogFragment: BaseDialogFragment =
            PriviNixSettingDialog()
        val transaction = childFragmentManager.beginTransaction()
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        settingDialogFragment.show(
            childFragmentManager,
            transaction,
            PriviNixSettingDialog::class.java.name
        )
    }

    /**
     * Both values go to view model fields that the layout binds.
     */
    fun showSongTitle(title: String, singerName: String) {
        LLog.d(TAG, "PriviNixMainLandView.showSongTitle:$title")
        vmPriviNix.songName.set(title)
        vmPriviNix.singerName.set(singerName)
    }

    /**
     * Switches between original vocals and accompaniment. It needs an original URL that is
     * non-empty and differs from the accompaniment URL, or original mode already active.
     */
    fun togglePlaySourceType() {
        if (checkProductIsShow()) return
        val isOri = PriviNixPlayer.isOriginalType()
        LLog.d(TAG, "togglePlaySourceType: isOriginalType $isOri")
        val song = curPlayObj.song
        val oriUrl = song.getOriUrl()
        val accUrl = song.getAccUrl()
        // The condition reads as (original present and different) or isOri, so switching back from
        // original is always allowed.
        if (!TextUtils.isEmpty(oriUrl) && !TextUtils.equals(
                        oriUrl, accUrl
                ) || isOri
        ) {
            PriviNixPlayer.setSourceOriginalType(!isOri)
            val tipTextId = if (isOri) R.string.record_original_close else R.string.record_original_open
            LeToast.show(requireContext().getString(tipTextId))
            vmPriviNix.isOriginal.set(PriviNixPlayer.isOriginalType())
        } else {
            LLog.e(TAG, "没有原唱的地址")
            LeToast.show(requireContext().getString(R.string.none_song_url))
        }
    }

    /**
     * These interface queries read the view model flags, not the player.
     */
    override fun isPlay() = vmPriviNix.isPlaying.get()
    override fun isCollection() = vmPriviNix.isPlayingCollection.get()
    override fun isShow() = !isHidden

    /**
     * Does nothing while hidden. MV mode puts the MIDI view at 0; lyric mode pushes it so its
     * bottom meets the visible window bottom.
     */
    fun translateMidiView() {
        if (!isShow()) return
        if (vmPriviNix.isMV.get()) {
            midiView.translationY = 0f
        } else {
            // A view already moved down keeps its offset; only 0 or negative translations are
            // recomputed.
            if (midiView.translationY <= 0) {
                val outRect = Rect()
                requireActivity().window.decorView.getWindowVisibleDisplayFrame(outRect)
                val midiRect = Rect()
                midiView.getGlobalVisibleRect(midiRect)
                // Example: window bottom 1080 and MIDI bottom 900 give a 180 px shift down.
                val diffY = outRect.bottom - midiRect.bottom
                midiView.translationY = diffY.toFloat()
                LLog.d(TAG, "translatMidiView outRect $outRect midiRect $midiRect midiView.translationY ${midiView.translationY}")
            }
        }
    }

    override fun isOriginal() = PriviNixPlayer.isOriginalType()
    /**
     * Cancels the pending auto-hide; 1001 equals DISMISS_CONTROL_PANEL.
     */
    private fun removeDismissControlHandler() {
        mHandler.removeMessages(1001)
    }

    private fun isByteEmpty(array: ByteArray?) = (array == null) || (array.size == 0)

    /**
     * The MIDI UI needs both the global switch and MIDI for this song.
     */
    private fun isShowMidiUI() = CommonConfig.isShowMidiView && PriviNixPlayer.hasMidi

    /**
     * This and the following callbacks only log here.
     */
    override fun onDoingScore(score: Int, level: String?, timeStamp: Int) {
        LLog.d(TAG, "onDoingScore score $score level $level timeStamp $timeStamp")
    }

    override fun onGetMultiScoreResult(multiScoreResult: IMultiScoreResult?, pitchShift: Int) {
        LLog.d(TAG, "onGetMultiScoreResult var1 " + (multiScoreResult?.lastScore) + " var2 " + pitchShift + " ")
    }

    override fun onPlayPositionChange(current: Int, duration: Int) {
        LLog.d(TAG, "KtvCallbackImpl.onPlayPositionChange:$current $duration")
    }

    override fun onVideoBufferPercentChange(percent: Int) {
        LLog.v(TAG, "KtvCallbackImpl.onVideoBufferPercentChange:$percent")
    }

    override fun onPrepareResourceBufferingChange(buffering: Int) {
        LLog.d(TAG, "KtvCallbackImpl.onPrepareResourceBufferingChange:$buffering")
    }

    /**
     * Each size change calls the layout pass, which returns early after its first full run.
     */
    override fun onScreenAvailableSizeChange(availableWidth: Int, availableHeight: Int) {
        ajdustMidiLayoutSizes()
    }

    override fun showListenProduct() {

    }

    /**
     * Shows the cover or album image during loading.
     */
    fun showLoadingIvUrl(url: String?) {
        vmPriviNix.songUrl.set(url)
    }
}
