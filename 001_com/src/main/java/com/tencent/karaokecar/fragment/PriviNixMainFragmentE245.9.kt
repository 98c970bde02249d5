package com.tencent.karaokecar.fragment

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.le.log.LLog
import com.tencent.karaokecar.R
import com.tencent.karaokecar.activity.FavoriteActivity
import com.tencent.karaokecar.base.BaseFragment
import com.tencent.karaokecar.base.SmartScreenAdapt
import com.tencent.karaokecar.config.CommonConfig
import com.tencent.karaokecar.databinding.LayoutPrivinixMainE245Binding
import com.tencent.karaokecar.interfaces.KeyDownListener
import com.tencent.karaokecar.player.PriviNixBiz
import com.tencent.karaokecar.player.PriviNixPlayer
import com.tencent.karaokecar.player.KaraokeCallbacks
import com.tencent.karaokecar.repository.storage.entity.SongToPlay
import com.tencent.karaokecar.utils.LeToast
import com.tencent.karaokecar.utils.setAllOnClickListener
import com.tencent.karaokecar.viewmodel.VMCollection
import com.tencent.karaokecar.viewmodel.VMKSong
import com.lordaren.ktv.lyric.widget.LyricView
import com.lordaren.ktv.midi.MidiScoreView
import kotlinx.coroutines.launch

class PriviNixMainFragmentE245 : BaseFragment(), LyricView.LyricListener,
    KaraokeCallbacks, PriviNixBiz, SmartScreenAdapt.OnScreenAvailableSizeChangeListener, KeyDownListener {
    companion object {
        val TAG: String = PriviNixMainFragmentE245::class.java.simpleName
    }

    private val mloadingHintRunnable: Runnable = LoadingHintRunnable()

    private lateinit var binding: LayoutPrivinixMainE245Binding
    private val vmPriviNix by viewModels<VMKSong>()
    private val vmCollection by viewModels<VMCollection>()
    lateinit var midiView: MidiScoreView

    private var curSongToPlay: SongToPlay? = null

    /**
     * Only a tap on the ambient box while effects are closed shows a hint and restarts the dismiss
     * timer; every other tap, including the change-background panel, leaves the timer alone.
     */
    private val mControlPanelClick = View.OnClickListener { v ->
        var doShot = true
        if (v.id == R.id.change_bg_panel) {
            doShot = false
            showChangeBgDialog()
        } else if (v.id == R.id.ambient_box && getIsEffectClosed()) {
            LeToast.show(getString(R.string.no_select_vocal_rhythm_effect))
        } else {
            doShot = false
        }
        if (doShot) {
            sendDismissControlTimer()
        }
    }
    /**
     * Bound to the main looper so the loading hint updates view-model state on the UI thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    private lateinit var clickPlayPauseListener: View.OnClickListener
    private lateinit var clickReplayListener: View.OnClickListener
    private lateinit var clickPlayNextListener: View.OnClickListener
    private lateinit var clickShowPlayintListListener: View.OnClickListener
    private lateinit var clickShowAdjustDialogListener: View.OnClickListener
    private lateinit var clickModeSwitchDialogListener: View.OnClickListener
    private lateinit var clickQualityDialogListener: View.OnClickListener
    private lateinit var clickSetCollectionListener: View.OnClickListener
    private lateinit var clickMicConnectionListener: View.OnClickListener

    fun resetLyric() {
        LLog.d(TAG, "release K song lyric resources")
        binding.mvLrc.reset()
        binding.lrcLayout.reset()
        isInLyricUpdate = false
    }

    fun resetView() {
        binding.lrcLayout.reset()
        binding.mvLrc.reset()
        vmPriviNix.loadingProgress.set(0)
        vmPriviNix.isMV.set(false)
        vmPriviNix.hasMvLyric.set(false)
        vmPriviNix.isLoading.set(false)
        // Drops a pending loading hint so it cannot clear the loading flag of the next song.
        mHandler.removeCallbacks(mloadingHintRunnable)
        binding.apply {
            lrcLayout.visibility = View.GONE
            mvLrc.visibility = View.GONE
        }
        onLyricCountDown(0)
    }

    override fun setAccomVolume(volume: Int) {
        LLog.d(TAG, "setAccomVolume:$volume")
        // Maps a 0..100 slider value to a 0..1 gain, for example 50 to 0.5f; anything above 100 is
        // capped at 1f.
        val intVolume = if (volume > 100) {
            1f
        } else {
            volume / 100f
        }
        if (PriviNixPlayer.getVolume() == intVolume) {
            LLog.e(TAG, "音量同样")
        }
    }

    override fun setCollection(isFavorite: Boolean) {
        LLog.d(TAG, "setCollection  isFavorite $isFavorite")
        if (isFavorite) {
            // With no current song nothing is added or removed.
            curSongToPlay?.let {
                lifecycleScope.launch {
                    val res = vmCollection.add(it.songID)
                    // A result of 0 means success; the favorite flag is changed only then, and a
                    // toast is shown otherwise.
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
        // Runs even when no song is set and before the coroutine finishes.
        sendDismissControlTimer()
    }

    fun setConfigVolume() {
        PriviNixPlayer.setVolume(CommonConfig.accompanyVolume)
        LLog.d(
            TAG,
            "PriviNixPlayer.getTonePitchShift setConfigVolume CommonConfig.tonePitchShift ${CommonConfig.tonePitchShift} "
        )
    }

    private var isInLyricUpdate = false

    fun setLyricText(mLrcBytes: ByteArray?, mQrcBytes: ByteArray?, hasMv: Boolean, setPlayTime: Boolean) {
        LLog.d(TAG, "setLyricText")
        // Clears old lyrics before the null check, so a song with no lyric data never shows the
        // previous song's lines.
        resetLyric()
        if (mLrcBytes == null && mQrcBytes == null) {
            LLog.e(TAG, "mLrcBytes == null && mQycBytes == null")
            return
        }
        PriviNixPlayer.setupLyricView(binding.mvLrc, mLrcBytes, mQrcBytes)
        PriviNixPlayer.setupLyricView(binding.lrcLayout, mLrcBytes, mQrcBytes)
        // Only the MV lyric view reports lyric events back to this fragment.
        binding.mvLrc.lyricViewListener = this

        LLog.d(TAG, "setting K song lyric：hasMv $hasMv")
    }

    override fun setMicVolume(volume: Int) {
        LLog.d(TAG, "setMicVolume:$volume")
        // Same mapping as the accompaniment volume: 80 becomes 0.8f and values above 100 become
        // 1f.
        val intVolume = if (volume > 100) {
            1f
        } else {
            volume / 100f
        }
        if (PriviNixPlayer.getMicVolume() == intVolume) {
            LLog.e(TAG, "mic音量同样")
        }
    }

    fun setOnClickListeners() {
        binding.iconBack.setOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.privinixMainView.setOnClickListener {
            // A tap on the main view can only open the score, and only while the MIDI view is
            // shown and keyword singing is off.
            if (midiView.isShown && !CommonConfig.canSingByKeyword) {
                vmPriviNix.isScoreOpen.set(true)
            }
        }
        binding.apply {
            controlPanel.setOnClickListener(mControlPanelClick)
            changeBgPanel.setOnClickListener(mControlPanelClick)
            coverControlPanel.setOnClickListener(mControlPanelClick)
            ambientBox.setOnClickListener(mControlPanelClick)
        }
        binding.boxAccompany.setAllOnClickListener {
            vmPriviNix.isAccompany.set(it.isSelected)
            this.sendDismissControlTimer()
            // Maps each effect box to its index; any other id gives 0.
            showEffectLayout(
                when (it.id) {
                    R.id.box_reverb -> 1
                    R.id.box_echo -> 2
                    R.id.box_musical -> 3
                    R.id.box_duet -> 4
                    R.id.box_hall -> 5
                    else -> 0
                }
            )
        }
        binding.boxScore.setAllOnClickListener {
            // Demo mode blocks the score toggle and does not restart the dismiss timer.
            if (_vmMain.isDemoModel) {
                LeToast.show(getString(R.string.limit_demo_operate))
                return@setAllOnClickListener
            }
            sendDismissControlTimer()
            // The score view toggles only while the record-score view is hidden and MIDI is
            // enabled.
            if (!_viewRecordScore.isShown && CommonConfig.midiEnable) {
                vmPriviNix.isScoreOpen.set(!vmPriviNix.isScoreOpen.get())
            }
        }
        // Every call resets the score visibility to the configured default.
        vmPriviNix.isScoreOpen.set(CommonConfig.isShowMidiView())
        // The click listeners below are lateinit, so they must all be assigned before this runs or
        // an UninitializedPropertyAccessException is thrown.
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
        binding.bgIWantToSing.setOnClickListener {
            startActivity(Intent(activity, FavoriteActivity::class.java), null)
        }
    }

    override fun setToneVolume(volume: Int) {
        LLog.d(TAG, "setToneVolume:$volume")
        // The tone slider is offset by 12, so slider 12 means no pitch shift and 14 means +2.
        if (volume - 12 == PriviNixPlayer.getTonePitchShift()) {
            LLog.e(TAG, "Tone音量同样")
        }
    }

    fun setupMidiViewSizeValidListener() {
        binding.midiView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                LLog.d(TAG, "addMidiViewListener begin")
                // Global layout can fire before the view is measured, so the translation waits for
                // a non-zero size and the listener is then removed so it runs only once.
                if (binding.midiView.width > 0 && binding.midiView.height > 0) {
                    LLog.d(TAG, "addMidiViewListener inside")
                    translateMidiView()
                    binding.midiView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    /**
     * Clears the loading flag only if it is still set when the delay expires.
     */
    inner class LoadingHintRunnable : Runnable {
        override fun run() {
            if (vmPriviNix.isLoading.get()) {
                vmPriviNix.isLoading.set(false)
                LLog.d(TAG, "mloadingHintRunnable: isLoading set to false")
                return
            }
            LLog.d(TAG, "mloadingHintRunnable not excute")
        }
    }
}
