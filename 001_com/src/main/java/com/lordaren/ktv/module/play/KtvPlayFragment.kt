/*
 * Plays one karaoke song chosen by fragment arguments on a screen built by PlayRootScene. On view
 * creation it builds the scene, reads the arguments and may resolve a queued wait id in a
 * coroutine. It waits for that coroutine, checks the microphone permission in KTV mode, and then
 * preloads the song. When preload succeeds, the song is made current in the player's playlist and
 * played through the view model's current player. A CallbackImpl pushes player events into
 * PlayInfoVM, PlayConsole and IConsoleSync. Failures open a KGDialog on the main handler, and any
 * of its actions exits the page.
 */
package com.lordaren.ktv.module.play

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.lordaren.ktv.api.base.BuildConfig
import com.lordaren.ktv.log.Logger
import com.lordaren.ktv.audio.exceptions.PlayException
import com.lordaren.ktv.audio.model.SongInfoObject
import com.lordaren.ktv.buildaar.R
import com.lordaren.ktv.common.util.ConfigHolder2
import com.lordaren.ktv.common.util.KServiceManager
import com.lordaren.ktv.lyric.LyricInitializer
import com.lordaren.ktv.module.play.scene.PlayRootScene
import com.lordaren.ktv.module.play.scene.console.MediaMetaInfo
import com.lordaren.ktv.module.play.scene.console.Pause
import com.lordaren.ktv.module.play.scene.console.PlayConsole
import com.lordaren.ktv.module.play.scene.score.ScorePopupView
import com.lordaren.ktv.module.play.viewmodel.PlayBaseInfoVM
import com.lordaren.ktv.player.AudioPreLoaderType
import com.lordaren.ktv.player.PlayerManager
import com.lordaren.ktv.player.api.KaraokePlayer
import com.lordaren.ktv.player.api.KaraokePlayer.DataSourceType
import com.lordaren.ktv.player.api.KaraokePlayer.KaraokePlayerCallback
import com.lordaren.ktv.player.api.KaraokePlayer.PlayMode
import com.lordaren.ktv.player.playlist.PendSong
import com.lordaren.ktv.player.preload.event.PlayPreLoaderEvent
import com.lordaren.ktv.popup.PopupManager
import com.lordaren.ktv.reporter.KtvReporter
import com.lordaren.ktv.room.IConsoleSync
import com.lordaren.ktv.room.IKGSongList
import com.lordaren.ktv.widget.KGDialog
import com.lordaren.ktv.widget.KGToast
import com.lordaren.ktv.widget.base.KtvBaseFragment

import privinix.support.video.MediaProperties

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Keep
open class KtvPlayFragment : KtvBaseFragment() {
    private val TAG = "KtvPlayFragment"

    /**
     * Matched in onRequestPermissionsResult so the permission reply resumes startup.
     */
    private val REQUEST_CODE_RECORD = 1

    private val playInfoVM by viewModels<PlayBaseInfoVM>()
    private var mErrorDialog: KGDialog? = null
    /**
     * Main-thread handler that runs every dialog show and dismiss; onDestroy clears its queue.
     */
    protected val mHandler = Handler(Looper.getMainLooper())

    /**
     * A missing or non-numeric play_mode falls back to the KTV value, and any other number maps to
     * NORMAL; for example "5" gives NORMAL. An empty song_id ends the activity before a wait id is
     * looked at, and onViewCreated then stops because currentMid is still empty.
     */
    protected open fun initData() {
        val playLoader = arguments?.getString("play_loader")
        currentMid = arguments?.getString("song_id") ?: ""
        val waitId = arguments?.getString("wait_id")
        val playMode = arguments?.getString("play_mode")?.toIntOrNull() ?: PlayMode.KTV.value
        currPlayMode = if (playMode == PlayMode.KTV.value) {
            PlayMode.KTV
        } else {
            PlayMode.NORMAL
        }
        if (playLoader == "stream") {
            playType = AudioPreLoaderType.RECORD.audioSourceType
        }
        if (TextUtils.isEmpty(currentMid)) {
            KGToast.show("播放参数错误")
            activity?.finish()
            return
        }
        if (!waitId.isNullOrEmpty()) {
            // The job is kept so onViewCreated can join it, which ensures currentMid and
            // currentWaitId are final before playback starts.
            waitIdJob = lifecycleScope.launch {
                initWaitId(waitId)
            }
        }
    }

    /**
     * Not thread-safe and needs the view, so it must first be read on the main thread after
     * onCreateView; initViews is that first read.
     */
    protected val rootScene by lazy(LazyThreadSafetyMode.NONE) {
        PlayRootScene(playInfoVM, this, requireView() as ViewGroup)
    }

    /**
     * Preload source type, which stays TV unless play_loader is "stream".
     */
    private var playType: Int = AudioPreLoaderType.TV.audioSourceType

    var currentMid: String = ""
    /**
     * -1 means no wait id; playKaraoke treats only values above 0 as a queued entry.
     */
    var currentWaitId = -1

    private var waitIdJob: Job? = null

    var currPlayMode = PlayMode.KTV

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.play_fragment_main, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before initData because the lazy rootScene requires the view, and initData may
        // finish the activity.
        initViews()
        initData()
        if (TextUtils.isEmpty(currentMid)) {
            return
        }

        // join returns at once when no wait-id job was started.
        lifecycleScope.launch {
            waitIdJob?.join()
            checkPermission()
        }
    }

    /**
     * NORMAL mode starts without the microphone permission. In KTV mode, a missing grant triggers
     * a request, and playback then resumes from onRequestPermissionsResult.
     */
    private fun checkPermission() {
        if (currPlayMode == PlayMode.KTV) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.RECORD_AUDIO
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                initListener()
            } else {
                requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), REQUEST_CODE_RECORD)
            }
        } else {
            initListener()
        }
    }

    /**
     * Overridable start hook; the base version goes straight to preloading.
     */
    protected open fun initListener() {
        playKaraoke()
    }

    protected open fun initViews() {
        rootScene.show()
        PopupManager.get().add(ScorePopupView())
        PlayerManager.getPlayPermissionProvider()?.attachPage(requireActivity())
    }

    /**
     * Does nothing once the fragment is detached or removing. The dialog dismiss is posted, so it
     * runs after finish has been requested.
     */
    fun exitPage() {
        if (isFinished()) {
            return
        }
        dismissErrorDialog()
        requireActivity().finish()
    }

    private fun dismissErrorDialog() {
        mHandler.post {
            mErrorDialog?.dismiss()
            mErrorDialog = null
        }
    }

    private fun getConsoleSync(): IConsoleSync? {
        return KServiceManager.getService(IConsoleSync::class.java)
    }

    private fun getKGSongList(): IKGSongList? {
        return KServiceManager.getService(IKGSongList::class.java)
    }

    /**
     * True when the fragment is not added, detached or being removed; asynchronous callbacks check
     * it before touching the UI.
     */
    private fun isFinished() = !isAdded || isDetached || isRemoving

    /**
     * Does nothing unless ordering songs is enabled in BuildConfig. If the wait id is not in the
     * song list, the list is refreshed once, this method suspends until the refresh ends, and the
     * lookup is retried. A found entry is moved to the top, and its mid replaces song_id and
     * currentMid.
     */
    private suspend fun initWaitId(waitId: String) {
        if (!BuildConfig.ENABLE_ORDER_SONG) return
        var pendSong = getKGSongList()?.getByWaitId(waitId.toInt())
        if (pendSong == null) {
            // Not found: refresh the song list and look it up again
            getKGSongList()?.refreshSongList(false)
            getKGSongList()?.waitRefreshSongListFinish()
            pendSong = getKGSongList()?.getByWaitId(waitId.toInt())
        }
        if (pendSong != null) {
            getKGSongList()?.top(pendSong)
            arguments?.putString("song_id", pendSong.mid)
            currentWaitId = waitId.toInt()
            currentMid = pendSong.mid
        }
    }

    private fun playKaraoke() {
        // The offline-download flag comes from a stored string parsed with toBoolean, so a missing
        // key or any text other than "true" gives false.
        val songInfoObject = SongInfoObject.Builder()
            .setMid(currentMid)
            .setEnableMV(MediaProperties.getInstance().mvEnabled.get())
            .setPlayType(if (currPlayMode == PlayMode.KTV) 0 else 3)
            .setIsOfflineDownload(
                ConfigHolder2.store.getString("key_enable_offline_download")?.toBoolean() ?: false
            )
            .build() as SongInfoObject
        val preload = PlayerManager.createPreLoader(playType)
        preload.preload(songInfoObject)
        {
            when (it) {
                is PlayPreLoaderEvent.Success -> {
                    // Preload can finish after the user has left the page, so nothing is played in
                    // that case.
                    if (isFinished()) {
                        Logger.info(TAG, "playFragment invisible, not play")
                        return@preload
                    }
                    it.songInfoObject?.let { songInfo ->
                        val currentPlaySong = PlayerManager.getPlayList()
                            .getByWaitId(currentWaitId)
                        // Both branches end with next, which makes the requested song the current
                        // playlist entry before playSong. A known wait id is moved to the top;
                        // otherwise a new PendSong is put in front.
                        if (currentWaitId > 0 && currentPlaySong != null) {
                            Logger.info(TAG, "current song in playList, top it and play")
                            PlayerManager.getPlayList().top(currentPlaySong)
                            PlayerManager.getPlayList().next()
                        } else {
                            Logger.info(TAG, "current song not in playList, add it to front")
                            PlayerManager.getPlayList().addFront(
                                PendSong(currentMid)
                                    .songName(songInfo.songName)
                                    .singerName(songInfo.singerName)
                                    .waitId(currentWaitId)
                            )
                            PlayerManager.getPlayList().next()
                        }
                        playSong(songInfo)
                        // Progress events may stop short of 100, so success sets it explicitly.
                        playInfoVM.mPreLoadProgress.value = 100
                        reportPlaySong(currentMid)
                    }
                }
                is PlayPreLoaderEvent.Failed -> {
                    log("preload $it")
                    // Failure stops the flow here, and the dialog's actions then exit the page.
                    showErrorDialog(it.exception)
                }
                is PlayPreLoaderEvent.Progress -> {
                    log("preload $it")
                    playInfoVM.mPreLoadProgress.value = it.progress
                }
                is PlayPreLoaderEvent.Trace -> {
                    log(it.tracePrint())
                }
            }
        }
    }

    private fun playSong(
        songInfo: SongInfoObject
    ) {
        playInfoVM.waitQuerySongInfo().value = songInfo
        // Asserts that the view model already holds a player; a null value throws here.
        val player = playInfoVM.currPlayer()!!
        // Original vocals are chosen only when the console has them on and the song has a
        // non-blank original URL; otherwise the accompaniment plays.
        val source = if (PlayConsole.get().audioInfo.value?.openOrigin == true
            && !songInfo.oriUrl.isNullOrBlank()
        ) {
            DataSourceType.ORIGINAL
        } else {
            DataSourceType.ACCOMPANY
        }
        // Console volumes are divided by 10, so a stored 7 becomes 0.7. When no value is set, the
        // mic defaults to 0.7 and the accompaniment to 1.0.
        player
            .setFadeAudioEnable(false)
            .setSupportPitchShiftWhenNormalMode(true)
            .setPlayMode(currPlayMode)
            .setDataSourceType(source)
            .addCallback(CallbackImpl())
            .setMicVolume(PlayConsole.get().micVolume.value?.volume?.div(10f) ?: 0.7f)
            .setVolume(PlayConsole.get().accompanyVolume.value?.volume?.div(10f) ?: 1.0f)
        // Subclasses adjust the player through initPlayer after the base settings and before play.
        initPlayer(player).play(
            songInfo
        )
    }

    /**
     * 初始播放器配置
     */
    protected open fun initPlayer(player: KaraokePlayer): KaraokePlayer {
        return player
    }

    private fun reportPlaySong(songId: String) {
        val playFrom = arguments?.getString("play_from")
        // A missing play_from is reported as "-1".
        KtvReporter.reportPlay(songId, playFrom ?: "-1")
    }

    /**
     * ############# Callback #############
     */
    @Keep
    inner class CallbackImpl : KaraokePlayerCallback() {

        /**
         * Looked up once for each callback instance; when no IConsoleSync service exists, every
         * status update below is skipped.
         */
        private val sync = getConsoleSync()

        override fun onPlayPrepare(request: SongInfoObject?) {
            Logger.info(TAG, "onPlayPrepare ${request?.simpleInfo}")
            playInfoVM.currSongInfo().value = request
        }

        override fun onPlayStart(songInfoObject: SongInfoObject?) {
            val mid = songInfoObject?.mid
            Logger.info(TAG, "onPlayStart: $mid")
            // Writes only when the mid differs, so observers are not notified again with the same
            // song that onPlayPrepare already set.
            if (playInfoVM.currSongInfo().value?.mid != songInfoObject?.mid) {
                playInfoVM.currSongInfo().value = songInfoObject
            }
            // Kept current so onResume can report the song now playing.
            currentMid = mid ?: ""
            // The console is told whether both audio tracks exist or only the accompaniment, based
            // on whether the song has an original URL.
            val audioCount = if (songInfoObject?.hasOriUrl() == true) {
                MediaMetaInfo.AUDIO_ALL
            } else {
                MediaMetaInfo.AUDIO_ONLY_ACC
            }
            PlayConsole.get().setAudioCount(audioCount)
            PlayConsole.get().pause.value = Pause(false, true)
            // Applies the console's tone setting, defaulting to 0, each time a song starts.
            playInfoVM.currPlayer()?.setTonePitchShift(PlayConsole.get().toneVolume.value?.volume ?: 0)
            // status 1: playing
            sync?.setStatus(1)
                ?.setSongMid(mid ?: "")
                ?.commit()
        }

        override fun onLyricResourceChanged(songInfoObject: SongInfoObject?) {
            Logger.debug(
                TAG,
                "onLyricResourceChanged size: ${playInfoVM.currPlayer()?.timeArray?.size}"
            )
        }

        override fun onPlayEnd(accomPath: String?, micPath: String?, isFinish: Boolean) {
            // status 3: stopped
            sync?.setStatus(3)
                ?.setSongMid("")
                ?.commit()
            log("onPlayEnd accomPath :$accomPath, micPath: $micPath, isFinish: $isFinish")
        }

        override fun onVideoBufferPercentChange(percent: Int) {
        }

        override fun onPause() {
            Logger.info(TAG, "onPause")
            // status 2: paused
            sync?.setStatus(2)
                ?.commit()
        }

        override fun onResume() {
            Logger.info(TAG, "call onResume")
            sync?.setStatus(1)
                ?.setSongMid(currentMid)
                ?.commit()
        }

        override fun onError(throwable: Throwable?) {
            Logger.info(TAG, "onError ${Log.getStackTraceString(throwable)}")
            // The dialog is posted, so the stopped status below is committed before it appears.
            showErrorDialog(throwable)
            sync?.setStatus(3)
                ?.setSongMid("")
                ?.commit()
        }

        override fun onBufferingStart() {
            Logger.info(TAG, "onBufferingStart")
        }

        override fun onBufferingEnd() {
            Logger.info(TAG, "onBufferingEnd")
        }

        override fun onPrepareResourceBufferingChange(bufferPercent: Int) {
            log("onPrepareResourceBufferingChange: $bufferPercent")
        }

        override fun onShowPicture(url: String?, isError: Boolean) {
            log("onShowPicture: $url, isError: $isError")
            // Empty or null URLs leave the previously shown picture unchanged.
            if (!url.isNullOrEmpty()) {
                playInfoVM.shouldShowPicUrl.value = url
            }
        }

        override fun onPlayPositionChange(current: Int, duration: Int) {
        }

    }

    private fun log(msg: String?) {
        Logger.debug(TAG, msg ?: "")
    }

    /**
     * Runs on the main handler and skips if the page is gone by then. A PlayException shows its
     * own message; any other error shows a generic one. An existing dialog is dismissed and
     * replaced, so at most one is open.
     */
    private fun showErrorDialog(error: Throwable?) {
        mHandler.post {
            if (isFinished()) {
                return@post
            }
            Logger.error(TAG, "showErrorDialog error: $error")
            val message =
                if (error is PlayException) error.message else "播放失败，请稍侯再试"
            // Close any previous dialog before showing the new one
            mErrorDialog?.dismiss()
            mErrorDialog = null
            mErrorDialog =
                KGDialog(requireContext(), message, "我知道了", null, 1)
            mErrorDialog?.setClickListener(ErrorDialogClickListener(this))
            mErrorDialog?.show()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        Logger.debug(
            TAG,
            "onRequestPermissionsResult(${permissions.joinToString(",")}): $grantResults, continue play"
        )
        // Playback continues whether or not the permission was granted.
        if (requestCode == REQUEST_CODE_RECORD) {
            initListener()
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Open popups get the event first; true means it was consumed, and false lets normal
        // handling proceed.
        if (PopupManager.get().dispatchKeyEvent(event)) {
            return true
        }
        return false
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (PopupManager.get().dispatchTouchEvent(ev)) {
            return true
        }
        return false
    }

    /**
     * Page resume and pause are mirrored to the current player, if one has been created.
     */
    override fun onResume() {
        super.onResume()
        playInfoVM.currPlayer()?.resume()
    }

    override fun onPause() {
        super.onPause()
        playInfoVM.currPlayer()?.pause()
    }

    override fun onDestroyView() {
        // The player is stopped before the view is torn down.
        val player = playInfoVM.currPlayer()
        player?.stop()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Drops pending dialog posts so none runs after destruction, then detaches the lyric view.
        mHandler.removeCallbacksAndMessages(null)
        LyricInitializer().setLyricView(null)
        super.onDestroy()
    }
}
