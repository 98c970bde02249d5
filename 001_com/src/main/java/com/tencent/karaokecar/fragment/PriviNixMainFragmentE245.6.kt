package com.tencent.karaokecar.fragment

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.media.AudioAttributes
import android.media.SoundPool
import android.os.Handler
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.le.log.LLog
import com.tencent.karaokecar.R
import com.tencent.karaokecar.base.BaseFragment
import com.tencent.karaokecar.base.SmartScreenAdapt
import com.tencent.karaokecar.databinding.LayoutPrivinixMainE245Binding
import com.tencent.karaokecar.interfaces.ApiManager
import com.tencent.karaokecar.interfaces.IKSong
import com.tencent.karaokecar.interfaces.IMiniBar
import com.tencent.karaokecar.interfaces.KeyDownListener
import com.tencent.karaokecar.player.PriviNixBiz
import com.tencent.karaokecar.player.PriviNixPlayer
import com.tencent.karaokecar.player.KaraokeCallbacks
import com.tencent.karaokecar.player.PlayObjType
import com.tencent.karaokecar.player.PlayObject
import com.tencent.karaokecar.player.PreLoadingManager
import com.tencent.karaokecar.player.PreLoadingType
import com.tencent.karaokecar.player.PreloadingKtv
import com.tencent.karaokecar.repository.bean.PlayError
import com.tencent.karaokecar.repository.network.MqttManager
import com.tencent.karaokecar.repository.storage.entity.SongToPlay
import com.tencent.karaokecar.utils.AudioUtils
import com.tencent.karaokecar.utils.CommonUtils
import com.tencent.karaokecar.utils.LeToast
import com.tencent.karaokecar.viewmodel.SyncMessage
import com.lordaren.ktv.audio.exceptions.PlayException
import com.lordaren.ktv.audio.model.SongInfoObject
import com.lordaren.ktv.lyric.widget.LyricView
import com.lordaren.ktv.player.AudioPreLoaderType
import com.lordaren.ktv.player.PlayerManager
import com.lordaren.ktv.player.playlist.PendSong
import com.lordaren.ktv.player.preload.event.PlayPreLoaderEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import privinix.support.player.KtvPlayerConfig

class PriviNixMainFragmentE245:
    BaseFragment(),
    LyricView.LyricListener,
    KaraokeCallbacks,
    PriviNixBiz,
    KeyDownListener,
    SmartScreenAdapt.OnScreenAvailableSizeChangeListener {

    companion object {
        val TAG = "KSongMainFragmentE245"
    }

    private val PERMISSION_REQUEST_CODE = 201
    private var isFragmentResume = false
    private var isPauseByUser = false
    private var isOnPlayStartCalled = false // 是否調用了 onPlayStart Callback
    private var isInLyricUpdate = false
    var curSongToPlay: SongToPlay? = null
    private var isMutePause = false

    lateinit var binding: LayoutPrivinixMainE245Binding

    private val playerLock = Object()
    private var preloadingManager = PreLoadingManager()

    private var mCountDown = 0

    lateinit var curPlayObj: PlayObject

    private var isPlayEnd = false

    private var audioAttributes: AudioAttributes? = null
    private var mSoundPool: SoundPool? = null
    private var soundCheer: Int = 0
    private var soundCatcall: Int = 0

    private val mloadingHintRunnable: Runnable = LoadingHintRunnable()

    private lateinit var ikSong: IKSong
    private lateinit var topleftSongInfo: Array<String>
    private lateinit var mSwitch: Runnable
    private lateinit var mHandler: Handler

    private fun setupPhoneLinkClick(view: View) {
        // Rapid taps are ignored so that repeated reconnects are not started.
        if (CommonUtils.isFastClick()) {
            LLog.d(TAG, "fast click return ")
            return
        }
        getVmMine().connectMqtt()
        LeToast.show("正在重新连接服务器")
        LLog.d(TAG, "mqtt connecting from privinix main")
    }

    private fun showControlPanlView() {
        if (!getVmPriviNix().isShowControlPanel().get()) {
            getVmPriviNix().isShowControlPanel().set(true)
        }
    }

    private fun showCoverPanelView() {
        if (!getVmPriviNix().isShowCoverPanel().get()) {
            getVmPriviNix().isShowCoverPanel().set(true)
        }
    }

    fun checkProductIsShow(): Boolean {
        val isShow = ikSong.isShowProduct

        if (isShow) {
            LLog.e(TAG, "作品页打开")
        }

        return isShow
    }

    private fun showRationaleDialog() {
        val builder = AlertDialog.Builder(requireContext())
        builder
            .setMessage("该应用需要该权限才能正常工作。")
            .setPositiveButton("确定") { dialog, which ->
                showRationaleDialogConfirm(dialog, which)
            }
            .setNegativeButton("取消") { dialog, which ->
                showRationaleDialogCancel(dialog, which)
            }
        val dialog = builder.create()
        dialog.show()
    }

    private fun showRationaleDialogConfirm(dialog: DialogInterface, which: Int) {
        // The result of this request comes back with PERMISSION_REQUEST_CODE.
        ActivityCompat.requestPermissions(
            requireActivity(),
            arrayOf(Manifest.permission.RECORD_AUDIO),
            PERMISSION_REQUEST_CODE
        )
    }

    private fun startCurSong() {
        LLog.d(TAG, "startCurSong")
        // The first song in the list is played. An empty or null list calls showPriviNix(false, true)
        // instead.
        getVmSongList().getSongs().value?.firstOrNull()?.let {
            startSong(it)
        } ?: run {
            LLog.e(TAG, "歌曲列表为空")
            showPriviNix(false, true)
        }
    }

    private fun startMidiView() {
        if (KtvPlayerConfig.getInstance().isEnableScore) {
            // The view is stopped before restarting so it realigns to the player's timeline rather
            // than continuing from its own position.
            getMidiView().stopMidi()
            LLog.d(TAG, "startMidiView PriviNixPlayer.getTimeLineTime() ${PriviNixPlayer.getTimeLineTime()}")
            getMidiView().startMidi(PriviNixPlayer.getTimeLineTime())
        }
    }

    private fun updateTextSwitcher(nextlist: List<SongToPlay>) {
        // Pending switches are removed first so only one mSwitch is queued. Slot 0 keeps its old
        // text when no song is playing.
        mHandler.removeCallbacks(mSwitch)

        getVmSongList().curPlayingSong.value?.let {
            topleftSongInfo[0] = "正在唱：" + it.songName
        }

        if (nextlist.size == 0) {
            topleftSongInfo[1] = "没有下一首，请点歌"
        } else {
            topleftSongInfo[1] = "下一首：" + nextlist[0].songName
        }
        mHandler.postDelayed(mSwitch, 0)
    }

    override fun OnLyricCountDown(countDown: Int) {
        LLog.d(TAG, "OnLyricCountDown:${countDown}")
        // Adding 100 before the integer division rounds up within the last 100 ms: 2900 ms gives 3
        // s, 2899 ms gives 2 s.
        val countDownSecond = (countDown + 100) / 1000
        // Repeats are dropped by the raw millisecond value, so two calls in the same second with
        // different milliseconds both pass.
        if (mCountDown == countDown) {
            return
        }

        mCountDown = countDown
        onLyricCountDown(countDownSecond)
        onLyricCountDownLyricMode(countDownSecond)
    }

    override fun OnLyricTextUpdate(txt: String) {
        isInLyricUpdate = true
        // Both countdown views are hidden once lyric text arrives.
        binding.lrcCountdown.visibility = View.GONE
        binding.lrcCountdownLyric.visibility = View.GONE
        LLog.e(TAG, "OnLyricTextUpdate--current: $txt")
    }


    override fun onBufferingEnd() {
        LLog.d(TAG, "KtvCallbackImpl.onBufferingEnd:")
        getPlayState()
        // isPlaying is raised only after onPlayStart has fired and the fragment is resumed. The
        // buffering flag is always cleared.
        if (isFragmentResume && PriviNixPlayer.isPlaying()) {
            if (PriviNixPlayer.getHasMidi()) {
                startMidiView()
            }
            if (isOnPlayStartCalled) {
                getVmPriviNix().isPlaying().set(true)
            }
        }
        getVmPriviNix().isBuffering().set(false)
    }

    override fun onBufferingStart() {
        LLog.d(TAG, "KtvCallbackImpl.onBufferingStart:")
        getPlayState()
        // The MIDI view is stopped here so that startMidiView can restart it from the current
        // timeline time.
        if (PriviNixPlayer.getHasMidi()) {
            getMidiView().stopMidi()
        }
        getVmPriviNix().isBuffering().set(true)
        getVmPriviNix().isPlaying().set(false)
    }

    override fun cancelActions() {
        // This takes the same lock that loadingSong uses to install the preloader, so the cancel
        // acts on a fully set entry.
        synchronized(playerLock) {
            if (preloadingManager.getCls() != PreLoadingType.none) {
                preloadingManager.getPreloadingAction()?.cancel()
            }
        }

        // Player state 2 is paused and state 1 is stopped. Other states are left alone.
        when (PriviNixPlayer.getPlayState()) {
            2 -> {
                PriviNixPlayer.pause()
            }
            1 -> {
                PriviNixPlayer.stop()
            }
        }
    }

    override fun getAccomVolume(): Int {
        // A volume of 0.755 becomes 75, because toInt truncates.
        var curVolume = (PriviNixPlayer.getVolume() * 100).toInt()

        LLog.d(TAG, "acomVolume:$curVolume")

        return curVolume
    }

    override fun getToneVolume(): Int {
        // The pitch shift is offset by 12, so a shift of -3 is reported as 9 and a shift of -12 as
        // 0.
        var curVolume = PriviNixPlayer.getTonePitchShift()
        curVolume += 12
        LLog.d(TAG, "toneVolume:$curVolume")

        return curVolume
    }

    override fun getMicVolume(): Int {
        var curVolume = (PriviNixPlayer.getMicVolume() * 100).toInt()

        LLog.d(TAG, "micVolume:$curVolume")

        return curVolume
    }

    fun checkOriginalType(hasOriginal: Boolean) {
        // Original-track mode is turned off only when it is on and the song has no original track.
        // The view model is then resynced with the player.
        if (PriviNixPlayer.isOriginalType()) {
            if (!hasOriginal) {
                PriviNixPlayer.setSourceOriginalType(false)
                getVmPriviNix().isOriginal().set(PriviNixPlayer.isOriginalType())
            }
        }
    }

    fun getPlayState(): Int {
        // Once isPlayEnd is set, this reports 4 whatever state the player itself holds.
        val playState = if (isPlayEnd) 4 else PriviNixPlayer.getPlayState()
        LLog.d(TAG, "getPlayState:$playState")
        return playState
    }


    fun getVideoQualitys(): List<Boolean> {
        // Index 0, 1 and 2 stand for 480, 720 and 1080. An entry is true only when that MV size is
        // above 0, and all are false when songInfo is null.
        val list = mutableListOf(false, false, false)

        curPlayObj.songInfo?.let {
            it.get_480_mv_size()?.let {
                if (it > 0) {
                    list[0] = true
                }
            }

            it.get_720_mv_size()?.let {
                if (it > 0) {
                    list[1] = true
                }

            }

            it.get_1080_mv_size()?.let {
                if (it > 0) {
                    list[2] = true
                }
            }
        }

        return list
    }

    fun loadingSong(playobj: PlayObject) {
        getVmPriviNix().run {
            isCover().set(false)
        }
        val audioSourceType = AudioPreLoaderType.TV.audioSourceType

        val songInfoModel = SongInfoObject.Builder()
        playobj.songInfo?.let {
            songInfoModel.setMid(it.song_id)
            PriviNixPlayer.setHasMidi(it.has_midi)
            getLyricContent(it.song_id)
        }
        val songInfo = songInfoModel.build()

        val preloader = PlayerManager.createPreLoader(audioSourceType)

        // The preloader is registered before preload starts so that cancelActions can reach it
        // while loading is in progress.
        synchronized(playerLock) {
            preloadingManager.set(
                PreLoadingType.ktv, PreloadingKtv(preloader)
            )
        }

        playobj.songInfo?.let { checkOriginalType(it.has_ori_song) }

        preloader.preload(songInfo) { event ->
            when (event) {
                is PlayPreLoaderEvent.Progress -> {
                    prepareLoadingPercent(event.progress)
                    LLog.d(TAG, "PlayPreLoaderEventprogress ${event.progress}")
                }

                is PlayPreLoaderEvent.Success -> {
                    val songInfoObject = event.songInfoObject
                    if (songInfoObject != null) {
                        prepareLoadingPercent(100)

                        // Adding the song to the front and then calling next() makes the preloaded
                        // song the current playlist entry. curPlayObj must already be initialised
                        // when Success arrives.
                        PlayerManager.getPlayList().addFront(
                            PendSong(songInfoObject.mid)
                                .songName(songInfo.songName)
                                .singerName(songInfo.singerName),
                        )
                        PlayerManager.getPlayList().next()
                        curPlayObj.setCls(PlayObjType.ktv)
                        curPlayObj.setSong(songInfoObject)
                        playSong(curPlayObj)

                        PriviNixPlayer.setIsCover(false)
                    }
                }

                is PlayPreLoaderEvent.Failed -> {
                    LLog.e(TAG, "preload $event")
                    event.exception?.let {
                        if (it is PlayException) {
                            // Play-count and VIP errors open the member centre, and loading is
                            // dismissed from that message's callback. postValue can be called from
                            // the preloader's thread.
                            if (it.errorCode == PlayError.PlayCountLimit.code || it.errorCode == PlayError.NeedVip.code) {
                                getVmEvents().messages.postValue(
                                    SyncMessage.ShowMemberCenter(it.errorCode) {
                                        dismissLoading()
                                    }
                                )
                            } else if(it.errorCode == PlayError.NotAvailable.code) {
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

    override fun mutePlay(isMute: Boolean) {
        // Calls that arrive after the fragment is detached are ignored.
        if (isDetached()) {
            LLog.e(TAG, "mutePlay:destory")
            return
        }

        if (isMute) {
            // This remembers whether muting actually paused playback, so unmuting resumes only in
            // that case. A song the user had already paused stays paused.
            isMutePause = clickPause()
        } else {
            if (isMutePause) {
                clickPlay()
            }
        }
    }

    override fun clickPause(): Boolean = run {
        LLog.d(TAG, "clickPause")
        if (checkProductIsShow()) {
            return@run false
        }

        AudioUtils.stop(true)
        // This returns true only when the player was in state 2 and got paused. It returns false
        // while the product page is shown.
        if (PriviNixPlayer.getPlayState() == 2) {
            PriviNixPlayer.pause()
            curSongToPlay?.let { MqttManager.publishPauseSong(it) }
            isPauseByUser = true
            true
        } else {
            false
        }
    }

    override fun clickPlay() {
        LLog.d(TAG, "clickPlay")
        // Playback goes ahead only if AudioUtils.play grants audio. Otherwise only a toast is
        // shown.
        if (AudioUtils.play(true)) {
            AudioUtils.removeMuteAudio()
            isPauseByUser = false
            // State 3 resumes in place, while states 4 and 0 restart from the head of the song
            // list.
            if (PriviNixPlayer.getPlayState() == 3) {
                PriviNixPlayer.resume()
                curSongToPlay?.let { MqttManager.publishPlaySong(it) }
            } else if (PriviNixPlayer.getPlayState() == 4
                || PriviNixPlayer.getPlayState() == 0
            ) {
                startCurSong()
            }
        } else {
            LLog.e(TAG, "clickPlay failed!")
            LeToast.show(getString(R.string.toast_request_audio_focus_fail))
        }
    }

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

    fun createSoundPoolPlayer() {
        //初始化soundpool 对象
        audioAttributes = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .build()
        // At most three effect streams play at once.
        mSoundPool = SoundPool.Builder().setMaxStreams(3).setAudioAttributes(audioAttributes!!).build()


        // A sound id of 0 is stored if the pool is null.
        soundCheer = mSoundPool?.load(requireActivity().assets.openFd("cheer.mp3"), 1)?:0
        soundCatcall = mSoundPool?.load(requireActivity().assets.openFd("catcall.mp3"), 1)?:0
    }

    fun destorySoundPoolPlayer() {
        mSoundPool?.release()
        // The field is cleared so a later createSoundPoolPlayer builds a new pool.
        mSoundPool = null
    }

    override fun clickPlayNext() {

        if (AudioUtils.play(true)) {
            AudioUtils.removeMuteAudio()
            nextPlay()
        } else {
            LLog.e(TAG, "clickPlayNext failed!")
            LeToast.show(getString(R.string.toast_request_audio_focus_fail))
        }
    }


    fun dismissLoading() {
        LLog.d(TAG, "dismissLoading")
        getVmPriviNix().run {
            isLoading().set(false)
            loadingProgress.set(0)
        }
        // The pending loading hint is cancelled and the mini bar's loading is cleared along with
        // the view model's.
        mHandler.removeCallbacks(mloadingHintRunnable)
        ApiManager.getInstance().fetchApi(IMiniBar::class.java) { it.dismissLoading() }
    }



}
