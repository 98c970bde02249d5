package com.tencent.karaokecar.fragment

import android.media.AudioAttributes
import android.media.SoundPool
import android.os.Handler
import android.view.View
import androidx.fragment.app.LeDialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.tencent.karaokecar.adapter.ChangeBgAdapter
import com.tencent.karaokecar.base.BaseFragment
import com.tencent.karaokecar.base.SmartScreenAdapt
import com.tencent.karaokecar.databinding.LayoutPrivinixMainE245Binding
import com.tencent.karaokecar.dialog.PriviNixBuyMicDialog
import com.tencent.karaokecar.dialog.PriviNixBuyVipDialog
import com.tencent.karaokecar.dialog.PriviNixMicConnectStateDialog
import com.tencent.karaokecar.dialog.PriviNixModeSwitchDialog
import com.tencent.karaokecar.dialog.PriviNixNoScoreDialog
import com.tencent.karaokecar.dialog.PriviNixPublishDialog
import com.tencent.karaokecar.dialog.PriviNixQualityDialog
import com.tencent.karaokecar.dialog.PriviNixScoreDialogE245
import com.tencent.karaokecar.dialog.PriviNixSettingDialog
import com.tencent.karaokecar.interfaces.IKSong
import com.tencent.karaokecar.interfaces.KeyDownListener
import com.tencent.karaokecar.player.PriviNixBiz
import com.tencent.karaokecar.player.KaraokeCallbacks
import com.tencent.karaokecar.player.PlayObject
import com.tencent.karaokecar.player.PreLoadingManager
import com.tencent.karaokecar.repository.bean.AccompanyLyric
import com.tencent.karaokecar.repository.bean.DescBg
import com.tencent.karaokecar.repository.bean.Ugc
import com.tencent.karaokecar.repository.storage.entity.SongToPlay
import com.tencent.karaokecar.repository.tmebean.SongInfoBatch
import com.tencent.karaokecar.viewmodel.VMCollection
import com.tencent.karaokecar.viewmodel.VMKSong
import com.tencent.karaokecar.viewmodel.VMKSongList
import com.tencent.karaokecar.viewmodel.VMKSongRecord
import com.tencent.karaokecar.viewmodel.VMMine
import com.tencent.karaokecar.viewmodel.VMSyncMessages
import com.lordaren.ktv.lyric.widget.LyricView
import com.lordaren.ktv.midi.MidiScoreView
import com.lordaren.ktv.network.core.TmeCall

class PriviNixMainFragmentE245 : BaseFragment(), LyricView.LyricListener, KaraokeCallbacks,
    PriviNixBiz, SmartScreenAdapt.OnScreenAvailableSizeChangeListener, KeyDownListener {

    companion object {
        val TAG = "KSongMainFragmentE245"

        /**
         * mHandler dispatches on Message.what, so SWITCH_TEXT and DISMISS_CONTROL_PANEL must stay
         * distinct.
         */
        private const val SWITCH_TEXT: Int = 1002
        private const val SWITCH_TIME = 8000

        private const val DISMISS_CONTROL_PANEL: Int = 1001
        /**
         * Passed as a delay this is 5000 ms, which is 5 s.
         */
        private const val DISMISS_CONTROL_PANEL_TIME = 5000

        /**
         * Despite the name, this is used as milliseconds through postDelayed, so the hint loop
         * repeats every 6000 ms, which is 6 s.
         */
        private const val LOADING_SONG_HINT_SECOND = 6000
    }

    internal lateinit var binding: LayoutPrivinixMainE245Binding

    private var playUgcCall: TmeCall<Ugc>? = null
    private var getSongDetailCall: TmeCall<SongInfoBatch>? = null

    private var isPauseByUser = false
    private var isMutePause = false
    private var isMvError = false
    private var isPlayEnd = false

    private var isFragmentResume = false
    private var isOnPlayStartCalled = false
    private var isInLyricUpdate = false

    /**
     * Handler.Callback runs on the Looper of the thread that creates the fragment. Returning false
     * marks the message as unhandled, so Handler.handleMessage is still called after this
     * dispatch.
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
        override fun run() {
            if (!isDetached) {
                // Reading binding before it is assigned throws
                // UninitializedPropertyAccessException. A null button ends the loop without
                // reposting.
                binding.ctrlPlayPauseIb ?: return
                mHandler.postDelayed(mloadingHintRunnable,
                    LOADING_SONG_HINT_SECOND.toLong()
                )
            }
        }
    }

    /**
     * The inner class refers to this field by name, so each run reposts this same instance. While
     * the fragment stays attached and the button view exists, the loop stops only when this
     * runnable is removed from mHandler.
     */
    private val mloadingHintRunnable: Runnable = LoadingHintRunnable()

    internal var curSongToPlay: SongToPlay? = null

// region ViewModel

    private val vmEvents: VMSyncMessages by activityViewModels()
    private val vmSongList: VMKSongList by activityViewModels()
    private val vmMine: VMMine by activityViewModels()

    /**
     * These view models are scoped to this fragment and are cleared when the fragment is
     * destroyed.
     */
    private val vmPriviNix: VMKSong by viewModels()
    private val vmkSongRecord: VMKSongRecord by viewModels()
    private val vmCollection: VMCollection by viewModels()

// endregion

// region 播放器实例
    internal lateinit var curPlayObj: PlayObject
    private lateinit var preloadingManager: PreLoadingManager

// endregion

    private var buyVipDialog: PriviNixBuyVipDialog? = null
    private val playerLock = Any()

    private lateinit var mControlPanelClick: View.OnClickListener

    private lateinit var topleftSongInfo: Array<String>

    private var soundCatcall = 0
    private var soundCheer = 0
    private var mSoundPool: SoundPool? = null

    private lateinit var mSwitch: Runnable

    private var singingCount = 0

    private lateinit var ikSong: IKSong
    private var mCountDown = 0
    private var isStartDismissControlPanelTimer = false
    private var getLyricCall: TmeCall<AccompanyLyric>? = null

    private val bgList: MutableList<DescBg> = ArrayList()
    private var mPriviNixSettingDialog: PriviNixSettingDialog? = null
    private var privinixScoreDialog: PriviNixScoreDialogE245? = null
    private var privinixPublishDialog: PriviNixPublishDialog? = null
    private var qualityDialog: PriviNixQualityDialog? = null
    private var changeBgAdapter: ChangeBgAdapter? = null

    private var adjustMidiOnce: Boolean = false
    private lateinit var cloudControlCallback: CloudControlCallback
    private lateinit var clickPlayPauseListener: View.OnClickListener
    private lateinit var clickReplayListener: View.OnClickListener
    private lateinit var clickPlayNextListener: View.OnClickListener
    private lateinit var clickShowPlayintListListener: View.OnClickListener
    private lateinit var clickShowAdjustDialogListener: View.OnClickListener
    private lateinit var clickModeSwitchDialogListener: View.OnClickListener
    private lateinit var clickQualityDialogListener: View.OnClickListener
    private lateinit var clickSetCollectionListener: View.OnClickListener
    private var audioAttributes: AudioAttributes? = null
    private lateinit var clickMicConnectionListener: View.OnClickListener
    private lateinit var syncProcess: SyncProcess
    private var modeSwitchDialog: PriviNixModeSwitchDialog? = null
    private lateinit var levelStrToInt: Map<String, Int>
    private var leakTestDialog: LeDialogFragment? = null
    private var micStateDialog: PriviNixMicConnectStateDialog? = null
    private lateinit var MicCallback: MicCallback
    private var showMicUnConnectedOnce = false
    private lateinit var audioFocusCallback: (focus: Int) -> Unit
    private var buyMicDialog: PriviNixBuyMicDialog? = null
    private var privinixNoScoreDialog: PriviNixNoScoreDialog? = null
    private var playStarted = false
    lateinit var midiView: MidiScoreView
    private val PERMISSION_REQUEST_CODE = 0
    private lateinit var loginListener: LoginListener

    private var curStr = 0

}
