package com.tencent.karaokecar.fragment

import android.content.DialogInterface
import android.graphics.Rect
import android.media.AudioAttributes
import android.media.SoundPool
import android.os.Handler
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ViewSwitcher
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.le.log.LLog
import com.tencent.karaokecar.R
import com.tencent.karaokecar.base.BaseFragment
import com.tencent.karaokecar.base.SmartScreenAdapt
import com.tencent.karaokecar.config.CommonConfig
import com.tencent.karaokecar.databinding.LayoutPrivinixMainE245Binding
import com.tencent.karaokecar.dialog.BaseDialogFragment
import com.tencent.karaokecar.dialog.PriviNixSettingDialog
import com.tencent.karaokecar.interfaces.KeyDownListener
import com.tencent.karaokecar.player.PriviNixBiz
import com.tencent.karaokecar.player.PriviNixPlayer
import com.tencent.karaokecar.player.KaraokeCallbacks
import com.tencent.karaokecar.player.PlayObject
import com.tencent.karaokecar.player.PreLoadingManager
import com.tencent.karaokecar.player.PreLoadingType
import com.tencent.karaokecar.player.PreloadingUgc
import com.tencent.karaokecar.repository.bean.AccompanyLyric
import com.tencent.karaokecar.repository.bean.SongInfo
import com.tencent.karaokecar.repository.bean.Ugc
import com.tencent.karaokecar.repository.storage.entity.SongToPlay
import com.tencent.karaokecar.repository.tmebean.SongInfoBatch
import com.tencent.karaokecar.utils.AudioUtils
import com.tencent.karaokecar.utils.LeToast
import com.tencent.karaokecar.view.FitHeightTextView
import com.tencent.karaokecar.viewmodel.LeRequestCallback
import com.tencent.karaokecar.viewmodel.SyncMessage
import com.tencent.karaokecar.viewmodel.VMCollection
import com.tencent.karaokecar.viewmodel.VMKSong
import com.tencent.karaokecar.viewmodel.VMKSongList
import com.tencent.karaokecar.viewmodel.VMKSongRecord
import com.tencent.karaokecar.viewmodel.VMMine
import com.lordaren.ktv.audio.model.SongInfoObject
import com.lordaren.ktv.lyric.widget.LyricView
import com.lordaren.ktv.midi.MidiScoreView
import com.lordaren.ktv.network.core.TmeCall
import com.lordaren.ktv.player.AudioPreLoaderType

/**
 * Song playback screen. Each startSong overload checks permission and audio focus, stops the
 * current song, shows loading state, then fetches details or lyrics before handing a
 * SongInfoObject to PriviNixPlayer.
 */
class PriviNixMainFragmentE245 : BaseFragment(), LyricView.LyricListener, KaraokeCallbacks,
                                   PriviNixBiz, SmartScreenAdapt.OnScreenAvailableSizeChangeListener, KeyDownListener {
    private lateinit var binding: LayoutPrivinixMainE245Binding
    lateinit var midiView: MidiScoreView
    private lateinit var mHandler: Handler

    internal val vmSongList: VMKSongList by activityViewModels()
    private val vmMine: VMMine by activityViewModels()
    internal val vmPriviNix: VMKSong by viewModels()
    private val vmkSongRecord: VMKSongRecord by viewModels()
    private val vmCollection: VMCollection by viewModels()

    /**
     * In-flight requests are kept so that a newer start can cancel them; otherwise a late callback
     * for an earlier song could still start playback.
     */
    var getSongDetailCall: TmeCall<SongInfoBatch>? = null
    var getLyricCall: TmeCall<AccompanyLyric>? = null
    var playUgcCall: TmeCall<Ugc>? = null
    var curSongToPlay: SongToPlay? = null
    private var curPlayObj: PlayObject = PlayObject()
    private lateinit var preloadingManager: PreLoadingManager
    /**
     * Guards preloadingManager.set, which runs on each loadingSong(Ugc) call.
     */
    private val playerLock = Any()

    var mSoundPool: SoundPool? = null
    var soundCheer = 0
    var soundCatcall = 0
    var audioAttributes: AudioAttributes? = null
    var isFragmentResume = false
    private var isPauseByUser = false

    private fun setupScrollhoritional() {
        // ViewSwitcher calls makeView twice, once for each child it alternates between, so both
        // get the same style.
        binding.textSwitcher.setFactory(object : ViewSwitcher.ViewFactory {
            override fun makeView(): View {
                val textView = FitHeightTextView(requireContext())
                textView.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP, 40f
                )
                textView.resetMaxTextSize()
                // The literal is a Long in Kotlin because it exceeds Int.MAX_VALUE; toInt keeps
                // the same ARGB bits.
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

    fun getLyricContent(song_id: String) {
        vmPriviNix.getLyric(song_id, object : LeRequestCallback<AccompanyLyric>() {
            override fun onFail(errCode: Int, errMsg: String) {
                LLog.e(TAG, "getLyricContent failed! [$errCode] $errMsg")
            }

            override fun onSuccess(data: AccompanyLyric) {
            }
        })
    }

    private fun clickShowPlayintListListener(ctx: PriviNixMainFragmentE245, v: View) {
        ctx.vmEvents.messages.postValue(SyncMessage.ShowSongList(true))
    }
    private fun setupAmbientEnv(ctx: PriviNixMainFragmentE245, v: View) {
        ctx.vmPriviNix.isAmbientPanel.set(true)
    }
    private fun setupChangeBg(ctx: PriviNixMainFragmentE245, v: View) {
        ctx.vmPriviNix.isShowChangeBgPanel.set(true)
    }

    private fun setOnClickListeners(ctx: PriviNixMainFragmentE245, v: View) {
        ctx.navigateUp()
    }

    private fun onViewCreatedLifecycle(ctx: PriviNixMainFragmentE245): Lifecycle {
        return ctx.lifecycle
    }

    private fun onViewCreatedPlayList(ctx: PriviNixMainFragmentE245, list: List<SongToPlay>) {
        ctx.updateTextSwitcher(list)
    }

    private fun onViewCreatedSongSize(ctx: PriviNixMainFragmentE245, list: List<*>) {
        ctx.vmPriviNix.songSize.set(list.size)
    }

    private fun doAfterPermissionGranted() {
    }

    private fun onRationaleDialogClick(it: DialogInterface, which: Int) {
    }

    /**
     * Permission and audio focus are checked first. On either failure this returns before stop(),
     * so whatever is already playing continues.
     */
    override fun startSong(ugc: Ugc?) {
        LLog.d(TAG, "startSong:" + ugc)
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

        vmPriviNix.isCover.set(true)
        // postValue is asynchronous, so observers see the null on a later main-thread pass.
        vmSongList.curPlayingSong.postValue(null)
        ugc?.let {
            // Stops before the id check, so an empty song_id still ends the previous song and then
            // shows the failure state.
            PriviNixPlayer.stop()
            if (TextUtils.isEmpty(ugc.song_id)) {
                LLog.e(TAG, "传入歌曲id是空的")
                showPriviNix(false, true)
                return
            }
            showLoading()
            showLoadingIvUrl(ugc.cover_img)
            showSongTitle(ugc.song_name, ugc.singer_name)
            curSongToPlay = SongToPlay(
                ugc.song_id,
                ugc.song_name,
                ugc.cover_img,
                ugc.ugc_id,
                ugc.singer_name,
                false, false,false,
                0, 1
            )
            curPlayObj.setUgcInfo(ugc)
            // Only the latest playUgc request may call loadingSong; the earlier one is cancelled
            // first.
            playUgcCall?.cancel()
            playUgcCall = null
            playUgcCall = vmPriviNix.playUgc(
                ugc,
                object : LeRequestCallback<Ugc>() {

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
     * Unlike the Ugc path, vmSongList.curPlayingSong is left unchanged here.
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

        vmPriviNix.isCover.set(false)
        songInfo?.let {
            PriviNixPlayer.stop()
            curPlayObj.setSongInfo(songInfo)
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
            getSongDetailCall?.cancel()
            getSongDetailCall = null
            // The inner `it` is the SongToPlay captured when the request starts. onSuccess uses
            // that value even if curSongToPlay has since been replaced.
            curSongToPlay?.let {
                getSongDetailCall = vmPriviNix.getSongDetail(it.songID, object :
                        LeRequestCallback<SongInfo>() {
                    override fun onFail(errCode: Int, errMsg: String) {
                        LeToast.show(errMsg)
                        showPriviNix(false, true)
                    }

                    override fun onSuccess(data: SongInfo) {
                        LLog.d(TAG, "data $data")
                        curPlayObj.setSongInfo(data)
                        curPlayObj.setSongToPlay(it)
                        loadingSong(curPlayObj)
                    }
                })
            }
        }
    }

    /**
     * A Ugc has one play_url. It is used as accompaniment, original and video alike, and MIDI is
     * switched off, so isShowMidiUI() is false for this song.
     */
    fun loadingSong(ugc: Ugc) {
        AudioPreLoaderType.RECORD.audioSourceType
        val builder = SongInfoObject.Builder()
        PriviNixPlayer.setHasMidi(false)
        builder.setMid(ugc.song_id)
        builder.setAccUrl(ugc.play_url)
        builder.setOriUrl(ugc.play_url)
        builder.setVideoUrl(ugc.play_url)
        builder.setSongName(ugc.song_name)
        builder.setSingerName(ugc.singer_name)
        builder.setAudioQuality(1)
        // Cancel before replacing, so a lyric response for an earlier Ugc cannot start playback of
        // that song.
        getLyricCall?.cancel()
        getLyricCall = null
        getLyricCall = vmPriviNix.getLyric(ugc.song_id, object : LeRequestCallback<AccompanyLyric>() {
            override fun onFail(errCode: Int, errMsg: String) {
                LLog.e(TAG, "get Lyric failed! [$errCode] $errMsg")
                LeToast.show(errMsg)
                showPriviNix(false, true)
            }

            override fun onSuccess(data: AccompanyLyric) {
                // Lyrics from the response are attached only when the flag is on. Otherwise the
                // object is built without them, but playback still starts.
                if (CommonConfig.isEnableFilterLocalLyric) {
                    builder.setLyrics(data.lyric)
                    builder.setTransLyrics(data.tlyric)
                    builder.setRomaLyrics(data.roma)
                }
                PriviNixPlayer.playSongObj(builder.build(), null)
                // The listener is attached after playSongObj. Any lyric event fired during that
                // call would not reach this fragment.
                PriviNixPlayer.setLyricListener(this@PriviNixMainFragmentE245)
            }
        })

        // preloadingManager is lateinit and must be assigned before this line runs, or it throws
        // UninitializedPropertyAccessException.
        synchronized(playerLock) { preloadingManager
                .set(PreLoadingType.ugc, PreloadingUgc(getLyricCall)) }
    }
    /**
     * The passed object itself becomes curSongToPlay, with no copy made. Later changes to it are
     * seen here.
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
            curSongToPlay = it
            getSongDetailCall?.cancel()
            getSongDetailCall = null
            curSongToPlay?.let {
                getSongDetailCall = vmPriviNix.getSongDetail(it.songID, object :
                        LeRequestCallback<SongInfo>() {
                    override fun onFail(errCode: Int, errMsg: String) {
                        LeToast.show(errMsg)
                        showPriviNix(false, true)
                    }

                    override fun onSuccess(data: SongInfo) {
                        curPlayObj.setSongInfo(data)
                        curPlayObj.setSongToPlay(it)
                        loadingSong(curPlayObj)
                    }
                })
            }
        }
    }

    override fun stopPlay() {
        PriviNixPlayer.stop()
        resetView()
    }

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

    fun showSongTitle(title: String, singerName: String) {
        LLog.d(TAG, "PriviNixMainLandView.showSongTitle:$title")
        vmPriviNix.songName.set(title)
        vmPriviNix.singerName.set(singerName)
    }

    fun togglePlaySourceType() {
        if (checkProductIsShow()) return
        val isOri = PriviNixPlayer.isOriginalType()
        LLog.d(TAG, "togglePlaySourceType: isOriginalType $isOri")
        val song = curPlayObj.song
        val oriUrl = song.getOriUrl()
        val accUrl = song.getAccUrl()
        // && binds tighter than ||. Switching is allowed when a distinct, non-empty original URL
        // exists, or when the original is already on, so turning it off is never blocked.
        if (!TextUtils.isEmpty(oriUrl) && !TextUtils.equals(
                        oriUrl, accUrl
                ) || isOri
        ) {
            PriviNixPlayer.setSourceOriginalType(!isOri)
            // The tip follows the old state: if the original was on, this toggle closes it.
            val tipTextId = if (isOri) R.string.record_original_close else R.string.record_original_open
            LeToast.show(requireContext().getString(tipTextId))
            // The flag is read back from the player rather than set to !isOri, so the UI mirrors
            // what the player reports.
            vmPriviNix.isOriginal.set(PriviNixPlayer.isOriginalType())
        } else {
            LLog.e(TAG, "没有原唱的地址")
            LeToast.show(requireContext().getString(R.string.none_song_url))
        }
    }

    override fun isPlay() = vmPriviNix.isPlaying.get()
    override fun isCollection() = vmPriviNix.isPlayingCollection.get()
    /**
     * True unless this fragment was hidden through a FragmentTransaction. A fragment that is not
     * yet attached also reads as shown.
     */
    override fun isShow() = !isHidden

    fun translateMidiView() {
        if (!isShow()) return
        if (vmPriviNix.isMV.get()) {
            midiView.translationY = 0f
        } else {
            // The offset is applied only while translationY is zero or negative, so once the view
            // has been pushed down, later calls leave it alone. For example, a visible frame
            // bottom of 1080 and a MIDI view bottom of 900 give translationY 180, which aligns the
            // view's bottom with the frame. A result of zero or less keeps the check open, and the
            // next call measures again, including the current translation.
            if (midiView.translationY <= 0) {
                val outRect = Rect()
                requireActivity().window.decorView.getWindowVisibleDisplayFrame(outRect)
                val midiRect = Rect()
                midiView.getGlobalVisibleRect(midiRect)
                val diffY = outRect.bottom - midiRect.bottom
                midiView.translationY = diffY.toFloat()
                LLog.d(TAG, "translatMidiView outRect $outRect midiRect $midiRect midiView.translationY ${midiView.translationY}")
            }
        }
    }

    override fun isOriginal() = PriviNixPlayer.isOriginalType()
    private fun removeDismissControlHandler() {
        mHandler.removeMessages(1001)
    }

    /**
     * Both null and zero-length count as empty.
     */
    private fun isByteEmpty(array: ByteArray?) = (array == null) || (array.size == 0)

    /**
     * Both conditions are needed: the global MIDI setting, and MIDI data for the current song.
     */
    private fun isShowMidiUI() = CommonConfig.isShowMidiView() && PriviNixPlayer.getHasMidi()

    override fun onDoingScore(score: Int, level: String?, timeStamp: Int) {
        LLog.d(TAG, "onDoingScore score $score level $level timeStamp $timeStamp")
    }

    companion object {
        val TAG: String = PriviNixMainFragmentE245::class.java.simpleName
    }
}
