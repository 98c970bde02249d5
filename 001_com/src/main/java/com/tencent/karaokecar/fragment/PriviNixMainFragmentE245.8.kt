package com.tencent.karaokecar.fragment

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.le.log.LLog
import com.tencent.karaokecar.R
import com.tencent.karaokecar.base.BaseFragment
import com.tencent.karaokecar.base.SmartScreenAdapt
import com.tencent.karaokecar.config.CommonConfig
import com.tencent.karaokecar.databinding.LayoutPrivinixMainE245Binding
import com.tencent.karaokecar.device.LeKaraokeManager
import com.tencent.karaokecar.geely.CarBodyManagerE245
import com.tencent.karaokecar.interfaces.ApiCenter
import com.tencent.karaokecar.interfaces.ApiManager
import com.tencent.karaokecar.interfaces.IKSong
import com.tencent.karaokecar.interfaces.KeyDownListener
import com.tencent.karaokecar.loginimpl.SimpleLoginManger
import com.tencent.karaokecar.player.PriviNixBiz
import com.tencent.karaokecar.player.PriviNixPlayer
import com.tencent.karaokecar.player.KaraokeCallbacks
import com.tencent.karaokecar.repository.network.MqttManager
import com.tencent.karaokecar.repository.storage.entity.SongToPlay
import com.tencent.karaokecar.utils.AudioUtils
import com.tencent.karaokecar.utils.LeToast
import com.tencent.karaokecar.viewmodel.SyncMessage
import com.lordaren.ktv.audio.model.SongInfoObject
import com.lordaren.ktv.lyric.widget.LyricView
import com.lordaren.ktv.midi.MidiScoreView
import kotlinx.coroutines.launch
import privinix.support.audio.score.SingCompetitor

class PriviNixMainFragmentE245 : BaseFragment(), LyricView.LyricListener, KaraokeCallbacks, PriviNixBiz,
    SmartScreenAdapt.OnScreenAvailableSizeChangeListener, KeyDownListener {

    companion object {
        val TAG: String = "KSongMainFragmentE245"
    }

    private lateinit var binding: LayoutPrivinixMainE245Binding
    private var curSongToPlay: SongToPlay? = null
    private lateinit var ikSong: IKSong
    private var singingCount = 0

    private var isFragmentResume = false
    private var isOnPlayStartCalled = false
    private var isMvError = false
    private var isPauseByUser = false
    private var isPlayEnd = false

    private var showMicUnConnectedOnce = false
    lateinit var midiView: MidiScoreView
    private var playStarted = false
    private val mloadingHintRunnable: Runnable = LoadingHintRunnable()


    override fun onPlayPrepare(songInfoObject: SongInfoObject) {
        LLog.d(TAG, "KtvCallbackImpl.onPlayPrepare:$songInfoObject")
        isPlayEnd = false
        vmPriviNix.showScoreDialog = false
        isOnPlayStartCalled = false

        isMvError = false
        vmPriviNix.isBuffering.set(false)

        // The mic dialog is offered once per flag set, and the flag is cleared whether or not the
        // mic is mounted.
        if (showMicUnConnectedOnce) {
            if (!LeKaraokeManager.isMicMounted()) {
                showMicStateDialog()
                sendDismissControlTimer()
            }
            showMicUnConnectedOnce = false
        }

        vmPriviNix.videoQuality.set(PriviNixPlayer.getVideoQuality())
        // The MV is used only when the player has one and privinixMode is 0; otherwise the lyric
        // layout is shown.
        val hasMv = PriviNixPlayer.hasMv() && CommonConfig.privinixMode == 0
        val mQrcBytes = songInfoObject.mQrcBytes
        // QRC lyrics are preferred over LRC; if neither is present, no lyric text is set here.
        if (mQrcBytes != null) {
            setLyricText(null, mQrcBytes, hasMv, false)
        } else {
            songInfoObject.mLrcBytes?.let {
                setLyricText(it, null, hasMv, false)
            }
        }
        vmPriviNix.hasLyric.set(PriviNixPlayer.hasLyric())

        vmPriviNix.isMV.set(hasMv)
        vmPriviNix.isScoreOpen.set(isShowMidiUI())

        if (hasMv) {
            showMvType(PriviNixPlayer.isMvHasLyric())
        } else {
            showNormalType(PriviNixPlayer.hasLyric())
        }
        if (isShowMidiUI())
            midiView.setVisibility(View.VISIBLE)
        else
            midiView.setVisibility(View.INVISIBLE)
        // The score view stays fully transparent until onPlayStart sets its alpha to 1.
        midiView.setAlpha(0f)

        if (hasMv) {
            vmPriviNix.isShowChangeBgBtn.set(false)
        } else {
            vmPriviNix.isShowChangeBgBtn.set(true)
        }
        translateMidiView()
        LLog.d(
            TAG,
            "miditest hasMv " + hasMv + " CommonConfig.privinixMode  " + CommonConfig.privinixMode + " isShowMidiUI() " + isShowMidiUI()
        )

    }

    override fun onPlayStart(song: SongInfoObject) {
        LLog.d(TAG, "KtvCallbackImpl.onPlayStart:$song")
        this.isPlayEnd = false

        PriviNixPlayer.setTonePitchShift(CommonConfig.getTonePitchShift())
        singingCount ++
        vmMine.vipInfo.value?.let {
            if (singingCount >= 3 && it.status == 0) {
                showBuyVipDialog()
                // Pushing the counter far below zero stops the VIP dialog from coming back in this
                // fragment's lifetime, since it would take 100002 more song starts to reach 3
                // again.
                singingCount = -99999
            }
            LLog.d(TAG, "KtvCallbackImpl.onPlayStart:$it")
        }
        CarBodyManagerE245.setMediaInfo(
                songName = song.songName,
                singerName = song.singerName,
                albumImage = song.albumImage,
                duration = song.duration
        )

        onPlayStateChange(PriviNixPlayer.isPlaying())

        PriviNixPlayer.getCurPlayObj()?.let {
            // If has_ori_song is null, checkOriginalType is skipped.
            it.songInfo?.has_ori_song?.run {
                this@PriviNixMainFragmentE245.checkOriginalType(this)
            }
        }

        dismissLoading()
        vmPriviNix.isPlaying.set(PriviNixPlayer.isPlaying())
        midiView.setAlpha(1.0f)
        lifecycleScope.launch {
            // The record is written only when curSongToPlay is set, and the coroutine ends with
            // the fragment's lifecycle.
            curSongToPlay?.run {
                vmkSongRecord.insertPriviNixRecord(this)
                vmEvents.messages.postValue(SyncMessage.RefreshPriviNixRecord())
            }
        }

        LLog.d(
            TAG,
            "onPlayStart PriviNixPlayer.isPlaying() " + PriviNixPlayer.isPlaying() + " PriviNixPlayer.getPlayState " + PriviNixPlayer.getPlayState() + " isShowMidiUI() " + isShowMidiUI()
        )
        // This is set before audio focus is requested, so it stays true even when the focus
        // request fails and the song is paused below.
        isOnPlayStartCalled = true
        // Without audio focus the song is paused and a toast is shown; the check below may then
        // call clickPause a second time.
        val playResult: Boolean = AudioUtils.play(true) 
        if (!playResult) {
            LLog.e(TAG, "onPlayStart failed!")
            LeToast.show(requireContext().getString(R.string.privinix_onplaystart_no_audio_focus))
            clickPause()
        }

        // Playback only goes on when the app is in the foreground, the player reports playing and
        // this fragment has been resumed; a song that starts in any other case is paused at once.
        if (SmartScreenAdapt.getInstance().isAppForeground && PriviNixPlayer.isPlaying() && isFragmentResume) {
            CarBodyManagerE245.getInstance().setKtvMode(true)
            LLog.d(TAG, "onPlayStart appIsOnForeground = true and set ktvMode true")
            playStarted = true
        } else {
            clickPause()
            LLog.d(TAG, "onPlayStart appIsOnForeground = false")
        }
    }

    override fun onPlayerPause() {
        LLog.d(TAG, "KtvCallbackImpl.onPlayerPause:")

        vmPriviNix.isPlaying.set(false)
        onPlayStateChange(false)
        getPlayState()

        // The MIDI score view is driven only when the song has MIDI data.
        if (PriviNixPlayer.hasMidi) {
            midiView.stopMidi()
        }
        CarBodyManagerE245.getInstance().setKtvMode(false)
    }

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

    override fun onPrepareScore(competitor: SingCompetitor?, index: Int) {
        LLog.d(TAG, "onPrepareScore var2 $index ")
        if (PriviNixPlayer.hasMidi) {
            midiView.initData(competitor)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // An empty result array counts as not granted, and only the first permission's result
            // is checked.
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                doAfterPermissionGranted()
            }
        }

    }

    override fun onResume() {
        super.onResume()
        LLog.d(TAG, "onResume $this")
        isFragmentResume = true
    }

    override fun onSeekComplete(position: Long) {
        LLog.d(TAG, "KtvCallbackImpl.onSeekComplete")
        if (PriviNixPlayer.hasMidi) {
            midiView.seekMidi(position)
        }
        getPlayState()

    }

    override fun onShowPicture(url: String?, isError: Boolean) {
        LLog.d(TAG, "KtvCallbackImpl.onShowPicture:$url video error : $isError")
        if (isError) {
            // A picture error switches this song to lyric mode, hides the MV state and shows the
            // change-background button.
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

    override fun onStop() {
        super.onStop()
        // Leaving the screen always turns KTV mode off, even when nothing is playing.
        CarBodyManagerE245.getInstance().setKtvMode(false)
        // States 2 and 3 are the ones this class treats as playing, the same pair that
        // replayCurrentSong checks; any other state is left as it is.
        if (PriviNixPlayer.getPlayState() == 2 || PriviNixPlayer.getPlayState() == 3) {
            clickPause()
            LLog.d(TAG, "onStop clickPause")
        }
        LLog.d(TAG, "onStop $this")
    }

    override fun onVideoSizeChanged(view: View?, width: Int, height: Int) {
        LLog.d(TAG, "KtvCallbackImpl.onVideoSizeChanged")
        getPlayState()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        midiView = binding.midiView
        midiView.setActivity(requireActivity())

        SimpleLoginManger.addLoginListener(loginListener)
        setOnClickListeners()
        resetView()

        PriviNixPlayer.init(binding.mvVideoLayout)
        PriviNixPlayer.registerPlayerCallback(this)
        // ikSong is filled in asynchronously, so reading it before onFetchSuccess throws because
        // it is still uninitialized.
        ApiManager.getInstance().fetchApi(IKSong::class.java,

            object : ApiCenter.Listener<IKSong> {
                override fun onFetchSuccess(value: IKSong) {
                    ikSong = value
                    ikSong.setPriviNixBiz(this@PriviNixMainFragmentE245)
                }
            })

        adjustLyricSize()
        setupScrollhoritional()

        binding.setLifecycleOwner { lifecycle }
        binding.vmPrivinix = vmPriviNix

        vmSongList.songs.observe(viewLifecycleOwner) {
            // A null list and an empty list both give a count of 0.
            if (it.isNullOrEmpty()) {
                vmPriviNix.totalSongCount.set(0)
            } else {
                vmPriviNix.totalSongCount.set(it.size)
            }
        }

        vmSongList.curPlayingSong.observe(viewLifecycleOwner) { playing ->
            vmPriviNix.playingName.set(playing.songName)
            vmPriviNix.playingSinger.set(playing.singerName)
            // songType 0 shows the avatar; every other type shows picUrl.
            if (playing.songType == 0) {
                vmPriviNix.isVodSong.set(true)
                vmPriviNix.userIcon.set(playing.avatar)
            } else {
                vmPriviNix.isVodSong.set(false)
                vmPriviNix.userIcon.set(playing.picUrl)
            }
        }

        // This is a second observer on the same LiveData, so both observers run on every update.
        vmSongList.songs.observe(viewLifecycleOwner){
            compareAndChangeSongIdList(it)
        }

        vmCollection.collectionChangeLiveData.observe(viewLifecycleOwner) { isCollect ->
            vmPriviNix.isCollection.set(isCollect)
        }

        setupChangeBg()

        AudioUtils.init(requireContext()) {
            LLog.d(TAG, "AudioUtils monitor event $it")
        }
        AudioUtils.registerCallback(audioFocusCallback)

        MqttManager.setPlayControlCallback(cloudControlCallback)

        setupPhoneLink()

        setupAmbientEnv()

        setConfigVolume()

        SmartScreenAdapt.getInstance().registerOnScreenAvailableSizeChangeListener(this, true)

        vmEvents.messages.observe(viewLifecycleOwner, syncProcess)
        LeKaraokeManager.addCallback(MicCallback)

        setupMidiViewSizeValidListener()

        createSoundPoolPlayer()
    }

    fun prepareLoadingPercent(bufferPercent: Int) {
        LLog.d(TAG, "PriviNixMainLandView.prepareLoadingPercent: $bufferPercent")

        vmPriviNix.loadingProgress.set(bufferPercent)
        // 6 秒内没有新的进度时执行 mloadingHintRunnable
        mHandler.removeCallbacks(mloadingHintRunnable)
        // Removing first keeps at most one pending hint, so each progress report restarts the 6000
        // ms wait instead of adding another callback.
        mHandler.postDelayed(mloadingHintRunnable, 6000)
    }


    override fun refreshScoreView() {
        if (CommonConfig.isShowMidiView()) {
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
        if (vmPriviNix.isLoading.get()) {
            LeToast.show(requireContext().getString(R.string.privinix_loading_is_not_clickable))
            return
        }
        if (vmPriviNix.isBuffering.get()) {
            LeToast.show("缓存中，请稍后再操作")
            return
        }

        LLog.d(TAG, "replayCurrentSong")
        isPauseByUser = false
        // Audio focus is requested before the replay; if it is refused, the method returns without
        // touching the player.
        val res = AudioUtils.play(true)
        if (!res) {
            LLog.e(TAG, "replayCurrentSong failed!")
            LeToast.show(requireContext().getString(R.string.toast_request_audio_focus_fail))
            return
        }
        AudioUtils.removeMuteAudio()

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
        PriviNixPlayer.stop()
        showLoading()
        loadingSong(
            playobj = PriviNixPlayer.getCurPlayObj()!!
        )
        hideControlPanlView()
    }

    fun resetLayoutParam(layoutP: ViewGroup.MarginLayoutParams, factor: Float) {
        // The product is truncated toward zero, for example 301 * 0.5 = 150.5 gives 150.
        layoutP.width = (layoutP.width * factor).toInt()
        layoutP.height = (layoutP.height * factor).toInt()
    }

    fun resetLayoutParamMargin(layoutP: ViewGroup.MarginLayoutParams, left: Int, top: Int) {
        layoutP.leftMargin = left
        layoutP.topMargin = top
    }

}
