package com.tencent.karaokecar.fragment

import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.le.log.LLog
import com.tencent.karaokecar.base.BaseFragment
import com.tencent.karaokecar.base.SmartScreenAdapt
import com.tencent.karaokecar.databinding.LayoutPrivinixMainE245Binding
import com.tencent.karaokecar.dialog.CommonDialog
import com.tencent.karaokecar.geely.CarBodyManagerE245
import com.tencent.karaokecar.interfaces.KeyDownListener
import com.tencent.karaokecar.loginimpl.SimpleLoginManger
import com.tencent.karaokecar.player.PriviNixBiz
import com.tencent.karaokecar.player.PriviNixPlayer
import com.tencent.karaokecar.player.KaraokeCallbacks
import com.tencent.karaokecar.player.PlayObjType
import com.tencent.karaokecar.player.PreLoadingType
import com.tencent.karaokecar.repository.bean.UploadInputInfo
import com.tencent.karaokecar.repository.network.MqttManager
import com.tencent.karaokecar.utils.AudioUtils
import com.tencent.karaokecar.utils.LeToast
import com.tencent.karaokecar.utils.ViewsUtil
import com.tencent.karaokecar.viewmodel.SyncMessage
import com.lordaren.ktv.audio.model.SongInfoObject
import com.lordaren.ktv.lyric.widget.LyricView
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PriviNixMainFragmentE245 :
    BaseFragment(),
    LyricView.LyricListener,
    KaraokeCallbacks,
    PriviNixBiz,
    SmartScreenAdapt.OnScreenAvailableSizeChangeListener,
    KeyDownListener {

    companion object {
        val TAG = PriviNixMainFragmentE245::class.java.simpleName
    }

    lateinit  var binding: LayoutPrivinixMainE245Binding

    private val mHandler = Handler()
    private var isFragmentResume = false
    private var isMvError = false

    private var isOnPlayStartCalled = false
    private var isPlayEnd = false


    /**
     * Maps a grade letter to a numeric level, from E = 0 up to S = 5. Publishing falls back to 1
     * when the grade is not in this map.
     */
    private val levelStrToInt = mapOf(
        "E" to 0,
        "D" to 1,
        "C" to 2,
        "B" to 3,
        "A" to 4,
        "S" to 5
    )  //关卡名称到level的转换

    override fun onCreateSkinView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LayoutPrivinixMainE245Binding.inflate(LayoutInflater.from(requireContext()), container, false)
        return binding.root
    }

    /**
     * Releases the player and drops every pending handler message, so no queued runnable touches
     * the fragment after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        PriviNixPlayer.uninit()
        mHandler.removeCallbacksAndMessages(null)
        destorySoundPoolPlayer()
        LLog.d(TAG, "onDestroy $this")
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Callbacks and the login listener are removed with the view, because their handlers read
        // the binding.
        PriviNixPlayer.unregisterPlayerCallback(this)
        SimpleLoginManger.removeLoginListener(loginListener)
        LLog.d(TAG, "onDestroyView $this")
    }

    override fun onDetach() {
        super.onDetach()
        LLog.d(TAG, "onDetach $this")
    }



    override fun onError(throwable: Throwable?) {
        LLog.e(TAG, "KtvCallbackImpl.onError:", throwable)
        getVmPriviNix().isPlaying().set(false)
        PriviNixPlayer.stop()
        // Runs on Main because the fallback shows a toast and changes the page. If the song list
        // value is null, neither branch runs.
        lifecycleScope.launch(Dispatchers.Main) {  //播放出错，切换到下一首或者返回上一页
            getVmSongList().songs.value?.let {
                // An empty list has no next song, so the page closes instead.
                if (it.size < 1) {
                    LeToast.show("播放失败，请重新播放")
                    showPriviNix(false, true)
                } else {
                    nextPlay()
                }
            }
        }

    }


    override fun onFinishScore(totalScore: Int, level: String) {
        LLog.d(TAG, "onFinishScore totalScore $totalScore level $level")
        getVmPriviNix().setScoreAndLevel(totalScore, level)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LLog.d(TAG, "onHiddenChanged $hidden")
        // Tracks visibility: dialogs go full screen only while this page is shown.
        CommonDialog.fullScreenShow = !hidden
        if (!hidden) {
            ViewsUtil.hideKeyboard(requireActivity())
        }
        getVmPriviNix().getNewPhoneLink()
    }

    /**
     * Back is handled here only while the page is shown, returning false after navigating up.
     * Every other key returns true.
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

    fun onLyricCountDown(countDown: Int) {
        // Repeated ticks with the same value are skipped. Reaching 0 hides the view, and nothing
        // here makes it visible again.
        if (binding.lrcCountdown.count == countDown) return
        LLog.d(TAG, "PriviNixMainLandView.onLyricCountDown: $countDown")
        if (countDown == 0) {
            binding.lrcCountdown.visibility = View.GONE
        }
        binding.lrcCountdown.count = countDown
    }

    fun onLyricCountDownLyricMode(countDown: Int) {
        if (binding.lrcCountdownLyric.count == countDown) return
        LLog.d(TAG, "PriviNixMainLandView.onLyricCountDown: $countDown")
        if (countDown == 0) {
            binding.lrcCountdownLyric.visibility = View.GONE
        }
        binding.lrcCountdownLyric.count = countDown
    }


    override fun onLyricResourceChanged(songInfoObject: SongInfoObject?) {
        LLog.d(TAG, "KtvCallbackImpl.onLyricResourceChanged")
        // hasMidi is nullable, so the MIDI view also starts when it is null, not only when it is
        // true.
        if (PriviNixPlayer.hasMidi != false) {
            startMidiView()
        }
    }

    override fun onPause() {
        super.onPause()
        isFragmentResume = false
        LLog.d(TAG, "onPause getPlayState ${PriviNixPlayer.playState} getCurPlayObj ${PriviNixPlayer.curPlayObj}")

        // Playback is paused only in states 2 and 3.
        if (PriviNixPlayer.playState == 2
            || PriviNixPlayer.playState == 3){
            clickPause()
            LLog.d(TAG, "onPause clickPause")
        }

        // A pending preload is cancelled and reset to none before the page closes, so the next
        // pause sees no work pending.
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


    private var playStarted = false


    override fun onPlayEnd(accomPath: String?, micPath: String?, isFinish: Boolean) {
        LLog.d(TAG, "KtvCallbackImpl.onPlayEnd:$accomPath $micPath isFinish $isFinish isOnPlayStartCalled $isOnPlayStartCalled")
        // State is cleared first, so every branch below sees playback as stopped.
        isPlayEnd = true
        isMvError = false
        getVmPriviNix().isBuffering().set(false)
        getVmPriviNix().isPlaying().set(false)
        CarBodyManagerE245.getInstance().setKtvMode(false)  //关闭k歌模式

        if (PriviNixPlayer.hasMidi != false) {
            getMidiView().stopMidi()
            getMidiView().releaseMidi()
        }

        // The end dialogs need both a finished track and an earlier start callback. Otherwise only
        // the common cleanup at the bottom runs.
        if (isFinish && isOnPlayStartCalled) {//播放完成且有没有开始放歌
            AudioUtils.stop(true)
            val curPlayObj = curPlayObj
            //note 如果本地的资源丢失了，就自动播放下一首
            if (curPlayObj.cls == PlayObjType.ktv) {
                getVmSongList().playEndSong()
                val songId = curPlayObj.song.mid
                // Read after playEndSong(). The dialog callbacks capture this count, so a choice
                // made later uses the count from when play ended.
                var songNum = getVmSongList().songs.value?.size ?: 0
                if (songNum == 0) {
                    getVmSongList().playEndInPlayingList(songId) {}
                }
                if (!(File(accomPath).exists() and File(micPath).exists())) {
                    LeToast.show("伴奏 或 录音 文件不存在，切换下一首")
                    nextPlay()
                } else {
                    // The score dialog needs scoring enabled and the MIDI UI shown. Otherwise the
                    // no-score dialog appears, and publishing then uploads score 0 and level 0.
                    if (getVmPriviNix().isShowScoreDialog() && isShowMidiUI()) {   //展示打分弹窗


                        lifecycleScope.launch(Dispatchers.Main) {
                            getVmEvents().messages.postValue(SyncMessage.ShowScoreDialog(songNum,
                                    getVmPriviNix().score, getVmPriviNix().level,
                                    accomPath!!, micPath!!, PriviNixPlayer.curPlayObj?.songInfo!!, {
                                        when (it) {
                                            // With songNum 0 there is no next song, so the page
                                            // closes and the recommend page opens.
                                            0 -> { //下一首，切换歌单内的歌曲
                                                if (songNum > 0) {
                                                    nextPlay()
                                                } else {
                                                    showPriviNix(false, true)
                                                    getVmEvents().messages.postValue(SyncMessage.GotoRecommendPage())
                                                }

                                            }
                                            1 -> { //发布成品
                                                if (accomPath != null && micPath != null) {
                                                    getVmEvents().messages.postValue(SyncMessage.ShowProductPublishDialog(
                                                      UploadInputInfo(songId, getVmPriviNix().score, levelStrToInt[getVmPriviNix().level] ?: 1), accomPath, micPath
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
                        lifecycleScope.launch(Dispatchers.Main) {
                            getVmEvents().messages.postValue(SyncMessage.ShowNoScoreDialog(songNum, accomPath!!, micPath!!) {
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
                                            getVmEvents().messages.postValue(SyncMessage.ShowProductPublishDialog(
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
                // Only ktv items get the dialogs. Any other finished item just closes the page.
                showPriviNix(false, false)
            }
        }
        // Cleared here, so the next end event needs its own start callback before the dialogs can
        // show.
        isOnPlayStartCalled = false
        getVmEvents().messages.postValue(SyncMessage.PriviNixPlayEnd())
        MqttManager.publishNull()
        LLog.d(TAG, "OnPlayEnd().playStarted:$playStarted")
        // The log upload runs once per started playback, because the flag is reset right after.
        if(playStarted)logFileUpload()
        playStarted = false
    }


}
