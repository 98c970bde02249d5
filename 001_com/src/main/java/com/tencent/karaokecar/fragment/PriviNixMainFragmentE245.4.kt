package com.tencent.karaokecar.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.le.log.LLog
import com.tencent.karaokecar.R
import com.tencent.karaokecar.base.BaseFragment
import com.tencent.karaokecar.base.SmartScreenAdapt
import com.tencent.karaokecar.config.CommonConfig
import com.tencent.karaokecar.databinding.LayoutPrivinixMainE245Binding
import com.tencent.karaokecar.interfaces.ApiManager
import com.tencent.karaokecar.interfaces.IMiniBar
import com.tencent.karaokecar.interfaces.KeyDownListener
import com.tencent.karaokecar.player.PriviNixBiz
import com.tencent.karaokecar.player.PriviNixPlayer
import com.tencent.karaokecar.player.KaraokeCallbacks
import com.tencent.karaokecar.player.PlayObjType
import com.tencent.karaokecar.player.PlayObject
import com.tencent.karaokecar.player.PreLoadingManager
import com.tencent.karaokecar.player.PreLoadingType
import com.tencent.karaokecar.repository.storage.entity.SongToPlay
import com.tencent.karaokecar.repository.tmebean.SongInfoBatch
import com.tencent.karaokecar.utils.LeToast
import com.tencent.karaokecar.utils.NetCheckUtil
import com.tencent.karaokecar.utils.fileUploadDown.logUpload.LogZipUploadWorkManager
import com.tencent.karaokecar.viewmodel.SyncMessage
import com.lordaren.ktv.audio.model.SongInfoModel
import com.lordaren.ktv.lyric.widget.LyricView
import com.lordaren.ktv.network.core.TmeCall
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * @desc KTV主页面
 */
class PriviNixMainFragmentE245 : BaseFragment(), LyricView.LyricListener,
    KaraokeCallbacks, PriviNixBiz, SmartScreenAdapt.OnScreenAvailableSizeChangeListener,
    KeyDownListener {
    companion object {
        val TAG = "KSongMainFragmentE245"
    }

    lateinit var binding: LayoutPrivinixMainE245Binding

    /**
     * 权限申请
     *
     * @param showToast 权限被拒绝时是否提示
     * @return true:权限已被允许
     */
    private fun requestPermission(showToast: Boolean): Boolean {
        val permission = Manifest.permission.RECORD_AUDIO
        // Every denied result returns false. With a rationale the dialog is shown; without one,
        // the toast appears only when showToast is true.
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
            // The granted branch runs doAfterPermissionGranted before returning true.
            doAfterPermissionGranted()
        }
        return true
    }

    var curSongToPlay: SongToPlay? = null // 当前演唱的歌曲

    private var getSongDetailCall: TmeCall<SongInfoBatch>? = null

    /**
     * 休眠前倒计时秒数
     */
    private var mCountDown: Int = 0

    /**
     * curPlayObj starts with cls none and empty song fields, so checks on cls work before anything
     * has played.
     */
    var curPlayObj: PlayObject = PlayObject(
        cls = PlayObjType.none, mca = null,
        song = SongInfoModel(
            mcaId = "",
            songName = "",
            singerName = "",
            mediaDuration = 0L,
            payPlay = 0L,
            pitch = "",
            isShowLrc = false,
            songType = 0,
            interval = intArrayOf(),
            isTme = false,
        ), privinix = null, ugc = null
    )
    private var preloadingManager: PreLoadingManager = PreLoadingManager()
    private val playerLock = Any()

    private val mControlPanelClick = View.OnClickListener {
        hideControlPanlView()
        removeDismissControlHandler()
    }
    private val mHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * 标识定时器
     */
    private var isStartDismissControlPanelTimer = false

    //设置定时器隐藏控制面板
    private fun dismissControlPanel() {
        // The flag means the panels are hidden and the click listener is registered only on the
        // first call while the flag is false.
        if (!isStartDismissControlPanelTimer) {
            hideControlPanlView()
            isStartDismissControlPanelTimer = true
            binding.controlPanel.setOnClickListener(mControlPanelClick)
        }
    }

    private fun hideControlPanlView() {
        if (vmPriviNix.isShowControlPanel().get()) {
            vmPriviNix.isShowControlPanel().set(false)
        }
        if (vmPriviNix.isShowChangeBgPanel().get()) {
            vmPriviNix.isShowChangeBgPanel().set(false)
        }
        if (vmPriviNix.isShowCoverPanel().get()) {
            vmPriviNix.isShowCoverPanel().set(false)
        }
        if (vmPriviNix.isAmbientPanel().get()) {
            vmPriviNix.isAmbientPanel().set(false)
        }
    }


    /**
     * 日志打包上传
     */
    private fun logFileUpload() {
        LLog.d(TAG, "logFileUpload().isUpLoadLogFile:${LogZipUploadWorkManager.isUpLoadLogFile()}")
        // Upload starts only when the upload flag is set and user info is already loaded.
        if (LogZipUploadWorkManager.isUpLoadLogFile()) {
            vmMine.userInfoData.value?.let { userInfo ->
                LLog.d(TAG, "logFileUpload()")
                LogZipUploadWorkManager.startWork(requireContext(), userInfo)
            }
        }
    }

    private fun navigateUp() {
        showPriviNix(false, true)
        // For ugc playback, leaving also stops the player and removes the mini bar. The callback
        // may receive null, so removal is skipped then.
        if (curPlayObj.cls == PlayObjType.ugc) {
            PriviNixPlayer.stop()
            ApiManager.instance.fetchApi(
                IMiniBar::class.java,
                object : ApiManager.ApiCallback<IMiniBar> {
                    override fun onResult(api: IMiniBar?) {
                        api?.onRemoveBar()
                    }
                }
            )
        }
    }

    /**
     * 取下一首
     */
    private fun nextPlay() {
        LLog.d(TAG, "operatePlayNext")
        // begin 取下一首
        val songToPlayList = vmSongList.getSongs().value
        if (songToPlayList != null) {
            // songNum and nextSong both come from the list read before playEndSong and stop are
            // called.
            val songNum = songToPlayList.size
            vmSongList.playEndSong()
            PriviNixPlayer.stop()
            if (songNum > 0) {
                // 下一首点播歌曲
                val nextSong = songToPlayList[0]
                // If the first entry is null, the page is closed instead of starting a song.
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

    private fun onPlayStateChange(isPlaying: Boolean) {
        LLog.d(TAG, "PriviNixOnPlayerStateListener.onPlayStateChange: isPlaying:$isPlaying")
        vmPriviNix.isPlaying().set(isPlaying)
        vmEvents.messages.postValue(SyncMessage.RefreshPlayerPlayingState())
    }

    /**
     * 播放歌曲
     *
     * @param playObj 需要播放的对象
     */
    fun playSong(playObj: PlayObject) {
        // A mismatch between curSongToPlay and playObj is only logged. Playback still goes ahead
        // with playObj.
        if (curSongToPlay?.songName != playObj.song?.songName) {
            LLog.e(
                TAG,
                "playSong curSongToPlay != songInfo curSongToPlay.songname = ${curSongToPlay?.songName} songInfo.songName = ${playObj.song?.songName}"
            )
        }
        // Preloading is cleared under playerLock before any new playback starts, so a preload in
        // progress is not left running beside the new song.
        synchronized(playerLock) {
            preloadingManager.set(PreLoadingType.none, null) // 中断预加载
        }
        if (playObj.cls == PlayObjType.ktv) {
            // A ktv object plays only when curSongToPlay is set, because its songToPlay and
            // collection state come from that song. Otherwise the call does nothing.
            if (curSongToPlay != null) {
                playObj.songToPlay = curSongToPlay!!
                vmPriviNix.setCurrentPlaySongID(PriviNixPlayer.currentPlaySongName)
                vmPriviNix.setPriviNixCollection(vmCollection.checkSongCollection(curSongToPlay!!.songID))
                vmPriviNix.playSong(playObj) { curPlayObj = playObj }
            }
        } else {
            // 非 ktv 类型的作品
            lifecycleScope.launch {
                // curPlayObj is set before the launch body calls vmPriviNix.playSong and again in its
                // callback, so cls already reads the new type while that call runs.
                curPlayObj = playObj
                vmPriviNix.playSong(playObj) { curPlayObj = playObj }
            }
        }
    }

    /**
     * 点击控制面板默认5秒内时消失
     */
    private fun sendDismissControlTimer() {
        // Any pending 1001 message is removed first, so only one five-second dismiss (1000 * 5 =
        // 5000 ms) is ever queued. It is queued only after dismissControlPanel has set the flag.
        mHandler.removeMessages(1001)
        if (isStartDismissControlPanelTimer) {
            mHandler.sendEmptyMessageDelayed(1001, 1000 * 5)
        }
    }

    /**
     * 设置环境音效
     */
    private fun setupAmbientEnv() {
        binding.ivFireworks.setOnClickListener { setupAmbientEnvLambda33(this, it) }

        binding.ivEggs.setOnClickListener { setupAmbientEnvLambda35(this, it) }

        binding.ivAmbient.setOnClickListener { setupAmbientEnvLambda36(this, it) }
    }

    /**
     * @description 控制面板相关按钮点击监听
     */
    private fun clickPlayPauseListenerLambda1(fragment: PriviNixMainFragmentE245, view: View) {
        LLog.d(TAG, "click play button")
        //加载状态 不可点击
        if (fragment.vmPriviNix.isLoading().get()) {
            LeToast.show(
                fragment.requireContext().getString(R.string.privinix_loading_is_not_clickable)
            )
            return
        }
        if (fragment.vmPriviNix.isBuffering().get()) {
            LeToast.show("缓存中，请稍后再操作")
            return
        }
        // A selected button means a song is playing, so the click pauses. Otherwise it plays.
        if (fragment.binding.ctrlPlayPauseIb.isSelected) {
            fragment.clickPause()
        } else {
            fragment.clickPlay()
        }
        fragment.sendDismissControlTimer()
        fragment.dismissControlPanel()
    }

    private fun clickReplayListenerLambda2(fragment: PriviNixMainFragmentE245, view: View) {
        fragment.replayCurrentSong() // 重唱之后要主动隐藏控制面板
        // The countdown is reset because replay starts the song from the beginning.
        fragment.mCountDown = 0
        fragment.sendDismissControlTimer()
        fragment.dismissControlPanel()
    }

    private fun clickPlayNextListenerLambda3(fragment: PriviNixMainFragmentE245, view: View) {
        // With no network the song list and the player are left untouched.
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

    private fun clickShowAdjustDialogListenerLambda5(fragment: PriviNixMainFragmentE245, view: View) {
        if (fragment.vmPriviNix.isLoading().get()) {
            LLog.i(TAG, "loading , try click clickShowAdjustDialog later")
            LeToast.show(R.string.privinix_loading_toast_return)
            return
        }
        fragment.showSettingDialog()
        fragment.sendDismissControlTimer()
    }

    private fun clickMicConnectionListenerLambda9(fragment: PriviNixMainFragmentE245, view: View) {
        // The dialog opens only while the mic is disconnected. A connected mic just shows a toast.
        if (!fragment.vmPriviNix.isMicConnected().get()) {
            fragment.showMicStateDialog()
            fragment.sendDismissControlTimer()
        } else {
            LeToast.show("麦克风已连接")
        }
    }

    private fun clickModeSwitchDialogListenerLambda6(fragment: PriviNixMainFragmentE245, view: View) {
        if (fragment.vmPriviNix.isLoading().get()) {
            LLog.i(TAG, "loading , try click clickModeSwitch later")
            LeToast.show(R.string.privinix_loading_toast_return)
            return
        }
        fragment.showModeSwitchDialog()
        fragment.sendDismissControlTimer()
    }

    private fun clickQualityDialogListenerLambda7(fragment: PriviNixMainFragmentE245, view: View) {
        if (fragment.vmPriviNix.isLoading().get()) {
            LLog.i(TAG, "loading , try click clickQualityDialogListener later")
            LeToast.show(
                fragment.requireContext().getString(R.string.privinix_loading_is_not_clickable)
            )
            return
        }
        fragment.showQualityDialog()
        fragment.sendDismissControlTimer()
    }

    private fun clickSetCollectionListenerLambda8(fragment: PriviNixMainFragmentE245, view: View) {
        if (!NetCheckUtil.checkNetAvailable()) {
            LeToast.show(fragment.getString(R.string.net_error_tip))
            return
        }
        // The new collection state is the opposite of the icon's current selected state.
        fragment.setCollection(!fragment.binding.ivColection.isSelected)
    }

    private fun setOnClickListenersLambda11(fragment: PriviNixMainFragmentE245, view: View) {
        // Cover mode opens the cover panel instead of the control panel.
        if (fragment.vmPriviNix.isCover().get()) {
            fragment. showCoverPanelView()
        } else {
            fragment. showControlPanlView()
        }
        fragment.sendDismissControlTimer()
    }

    private fun setOnClickListenersLambda12(fragment: PriviNixMainFragmentE245, view: View) {
        if (fragment.vmPriviNix.isLoading().get()) {
            LLog.i(TAG, "loading , try click boxAccompany later")
            LeToast.show(R.string.privinix_loading_toast_return)
            return
        }
        fragment.togglePlaySourceType()
        fragment.sendDismissControlTimer()
    }

    private fun setOnClickListenersLambda13(fragment: PriviNixMainFragmentE245, view: View) {
        // Without midi data only a toast is shown.
        if (!PriviNixPlayer.hasMidi) {
            LeToast.show("当前伴奏没有打分")
        } else {
            // The config flag, the score state and midiView visibility are always switched
            // together. INVISIBLE keeps the view's layout space.
            if (CommonConfig.isShowMidiView) {
                fragment.vmPriviNix.isScoreOpen().set(false)
                CommonConfig.isShowMidiView = false
                fragment.midiView.visibility = View.INVISIBLE
            } else {
                fragment.vmPriviNix.isScoreOpen().set(true)
                CommonConfig.isShowMidiView = true
                fragment.midiView.visibility = View.VISIBLE
            }
        }
    }

    private fun setOnClickListenersLambda14(fragment: PriviNixMainFragmentE245, view: View) {
        if (fragment.vmPriviNix.isLoading().get()) {
            LeToast.show(fragment.requireContext().getString(R.string.privinix_loading_is_not_clickable))
            return
        }
        // The player is stopped and the pending detail call is cancelled and cleared before
        // restarting, so a late result cannot arrive for the old request.
        PriviNixPlayer.stop()
        fragment.getSongDetailCall?.cancel()
        fragment.getSongDetailCall = null
        // Only a ugc object is restarted from curSongToPlay. For other types a toast is shown, and
        // the panel is hidden in both cases.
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

    private fun onViewCreatedLambda18(fragment: PriviNixMainFragmentE245, play: SongToPlay?) {
        // The text switcher is refreshed from the full song list, and the SongToPlay argument is
        // ignored.
        fragment.vmSongList.getSongs().value?.let {
            fragment.updateTextSwitcher(it)
        }
    }

    private fun onViewCreatedLambda21(fragment: PriviNixMainFragmentE245, b: Boolean?) {
        // Collection state is recomputed for the song currently playing, not for any song passed
        // in.
        fragment.vmSongList.getCurPlayingSong().value?.let {
            fragment.vmPriviNix.setPriviNixCollection(fragment.vmCollection.checkSongCollection(it.songID))
        }
    }

}
