package com.tencent.karaokecar.fragment

import android.media.AudioAttributes
import android.media.SoundPool
import android.os.Handler
import com.le.log.LLog
import com.tencent.karaokecar.base.BaseFragment
import com.tencent.karaokecar.base.SmartScreenAdapt
import com.tencent.karaokecar.databinding.LayoutPrivinixMainE245Binding
import com.tencent.karaokecar.interfaces.KeyDownListener
import com.tencent.karaokecar.player.PriviNixBiz
import com.tencent.karaokecar.player.KaraokeCallbacks
import com.tencent.karaokecar.repository.bean.AccompanyLyric
import com.tencent.karaokecar.repository.bean.Ugc
import com.tencent.karaokecar.repository.tmebean.SongInfoBatch
import com.lordaren.ktv.lyric.widget.LyricView
import com.lordaren.ktv.midi.MidiScoreView
import com.lordaren.ktv.network.core.TmeCall
import privinix.support.audio.score.multiscore.IMultiScoreResult

class PriviNixMainFragmentE245 : BaseFragment(), LyricView.LyricListener, KaraokeCallbacks,
    PriviNixBiz, SmartScreenAdapt.OnScreenAvailableSizeChangeListener, KeyDownListener {

    companion object {
        val TAG: String = PriviNixMainFragmentE245::class.java.simpleName
    }

    var mSoundPool: SoundPool? = null
    private val mloadingHintRunnable: Runnable = LoadingHintRunnable()// handler Runnable
    var isFragmentResume: Boolean = false

    lateinit var binding: LayoutPrivinixMainE245Binding
    lateinit var midiView: MidiScoreView
    private var topleftSongInfo: Array<String> = emptyArray()

    var getSongDetailCall: TmeCall<SongInfoBatch>? = null
    var getLyricCall: TmeCall<AccompanyLyric>? = null
    var playUgcCall: TmeCall<Ugc>? = null

    var soundCatcall: Int = 0
    var soundCheer: Int = 0
    var audioAttributes: AudioAttributes? = null

    private val mSwitch: Runnable = SwitchRunnable()
    private var curStr: Int = 0
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     */
    private val mHandler = Handler()

    override fun onGetMultiScoreResult(var1: IMultiScoreResult?, var2: Int) {
        LLog.d(TAG, "onGetMultiScoreResult var1 " + (var1?.lastScore) + " var2 " + var2 + " ")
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

    override fun onScreenAvailableSizeChange(availableWidth: Int, availableHeight: Int) {
        ajdustMidiLayoutSizes()
    }

    override fun showListenProduct() {

    }

    inner class LoadingHintRunnable : Runnable {
        override fun run() {
            if (isDetached) {
                return
            }
            if (binding.ctrlPlayPauseIb != null) {
                // Reschedules itself every 6 seconds (6000 ms) for as long as the fragment stays
                // attached.
                mHandler.postDelayed(mloadingHintRunnable, (1000 * 6).toLong())
            }
        }
    }

    // Cycles the top-left song info text every 8 seconds
    inner class SwitchRunnable : Runnable {
        override fun run() {

            // Stops the self-reposting loop once the fragment is detached, so binding is not
            // touched afterwards.
            if (isDetached) {
                return
            }
            curStr++
            curStr %= topleftSongInfo.size
            binding.textSwitcher.setText(topleftSongInfo[curStr])
            // Reposting itself keeps the cycle going until the isDetached check above stops it.
            mHandler.postDelayed(mSwitch, (1000 * 8).toLong())
        }
    }

    fun showLoadingIvUrl(url: String?) {
        vmPriviNix.getSongUrl().set(url)
    }
}
