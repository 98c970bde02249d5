/*
 * A full-screen dialog that previews a karaoke recording mixed from an accompaniment file and a
 * mic file, then publishes it. Three seek bars write the accompaniment volume, vocal volume and
 * alignment into shared fields. Each change also reschedules a single replay on mHandler, and
 * playAudio rebuilds the mix from those fields. Publishing checks that both files exist, dismisses
 * the dialog, encodes the mix to m4a with M4aSaver, hands the result to vmUploader, and moves on
 * with playNext. Audio focus events pause, resume or stop the preview. setPublishPaths reuses the
 * dialog for a new recording.
 */
package com.tencent.karaokecar.dialog

import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.le.log.LLog
import com.tencent.karaokecar.R
import com.tencent.karaokecar.databinding.DialogPrivinixPublishBinding
import com.tencent.karaokecar.interfaces.ApiCenter
import com.tencent.karaokecar.interfaces.ApiManager
import com.tencent.karaokecar.interfaces.IKSong
import com.tencent.karaokecar.player.PriviNixConstants
import com.tencent.karaokecar.player.PriviNixPlayer
import com.tencent.karaokecar.repository.bean.UploadInputInfo
import com.tencent.karaokecar.utils.AudioUtils
import com.tencent.karaokecar.utils.CommonCallback
import com.tencent.karaokecar.utils.LeToast
import com.tencent.karaokecar.utils.ScreenUtils
import com.tencent.karaokecar.utils.initHideNavigationBarConfig
import com.tencent.karaokecar.viewmodel.SyncMessage
import com.tencent.karaokecar.viewmodel.VMKSongList
import com.tencent.karaokecar.viewmodel.VMSyncMessages
import com.tencent.karaokecar.viewmodel.VMUploader
import com.lordaren.ktv.login.token.SDKTokenEngine
import com.lordaren.ktv.pcm.encode.AudioEncodeConfig
import com.lordaren.ktv.pcm.encode.M4aSaver
import com.lordaren.ktv.pcm.playback.AudioPlaybackPlayer
import com.lordaren.ktv.pcm.source.KaraokeSource
import java.io.File
import java.io.FileNotFoundException

/**
 * Karaoke song publish dialog
 */
class PriviNixPublishDialog(var uploadInputInfo: UploadInputInfo, var accPath: String, var micPath: String, var callback: CommonCallback<Int>) : BaseDialogFragment() {

    /**
     * Assigned in onCreateView; every later lifecycle method and listener reads it, so none may
     * run before the view is inflated.
     */
    lateinit var binding: DialogPrivinixPublishBinding
    private val TAG: String? = PriviNixPublishDialog::class.simpleName
    /**
     * Main-looper handler for the delayed replay, created in onViewCreated and nulled in
     * onDestroy; the listeners' safe calls skip scheduling outside that window.
     */
    private var mHandler: Handler? = null
    private val audioPlayer: AudioPlaybackPlayer by lazy { AudioPlaybackPlayer() }

    /**
     * The view models are scoped to the activity, so the upload, the song list and the message
     * stream are shared with the rest of the screen.
     */
    private val vmUploader: VMUploader by activityViewModels()
    private val vmSongs: VMKSongList by activityViewModels()
    private val vmEvent: VMSyncMessages by activityViewModels() // 同步消息

    private val accomProgressListener = PriviNixAccomSeekBarChangeListener()
    private val privinixProgressListener = PriviNixProgressListener()
    private val alignProgressListener = AlignListener()

    // volume
    private var acccompanimentVolume: Float = 1.0f // default acc volume
    private var privinixVolume: Float = 1.0f // default privinix volume
    /**
     * Holds the raw align seek bar progress, 0..1000, where 500 means no shift; playAudio and
     * upload turn it into (alignOffset - 500) * 10, e.g. 600 gives 1000 and 450 gives -500.
     */
    private var alignOffset = 0;

    /**
     * -1 means no focus event has arrived yet; AUDIOFOCUS_GAIN uses this to choose between
     * starting a fresh mix and resuming a paused one.
     */
    private var audioFocus: Int = -1;

    // Listener of the playback player
    private val audioPlayerListener = object : AudioPlaybackPlayer.AudioPlaybackListener {
        override fun onError(errorMsg: String?) {
            LLog.d(TAG, "audioPlayerListener onError $errorMsg")
        }

        override fun onProcess(currentMs: Long, totalMs: Long) {
            LLog.d(TAG, "audioPlayerListener onProcess currentMs $currentMs totalMs $totalMs")
        }

        override fun onStart() {
            LLog.d(TAG, "audioPlayerListener onStart")
        }

        override fun onStop() {
            LLog.d(TAG, "audioPlayerListener onStop")
        }
    }

    // Observer of audio focus changes
    private val audioFocusCallback: (Int) -> Unit = { focus ->
        when (focus) {
            // A permanent loss stops the player and also calls AudioUtils.stop(true), whereas the
            // two transient losses below only pause so a later gain can resume.
            AudioManager.AUDIOFOCUS_LOSS -> {
                audioPlayer.stop()
                AudioUtils.stop(true)
                audioFocus = focus
                LLog.d(TAG, "AUDIOFOCUS_LOSS")
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                audioPlayer.pause()
                audioFocus = focus
                LLog.d(TAG, "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK")
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                audioPlayer.pause()
                audioFocus = focus
                LLog.d(TAG, "AUDIOFOCUS_LOSS_TRANSIENT")
            }
            AudioManager.AUDIOFOCUS_GAIN -> {
                // With no earlier focus event, nothing has been prepared for resume, so the mix is
                // built and started from the current paths.
                if (audioFocus == -1) {
                    playAudio(accPath, micPath)
                } else {
                    audioPlayer.resume()
                }
                audioFocus = focus
                LLog.d(TAG, "AUDIOFOCUS_GAIN")
            }
            else -> {

            }
        }
    }

    /**
     * Requests focus through AudioUtils.play(false) before every preview; if the request fails, it
     * shows a toast and skips playback. The seek bar replays and setPublishPaths both come through
     * here.
     */
    fun checkFocusAndPlay(accPath: String, micPath: String) {
        if (!AudioUtils.play(false)) {
            LLog.e(TAG, "playAudio failed!")
            LeToast.show(requireContext().getString(R.string.toast_request_audio_focus_fail))
            return
        }

        playAudio(accPath, micPath)
    }

    /**
     * Writes each max into its high label as a starting value; the volume listeners later
     * overwrite these labels with the current progress.
     */
    fun initSeekBar(accomMax: Int, privinixMax: Int, alignMax: Int) {
        binding.alignSeekbar.setMax(alignMax)
        // 设置伴奏进度
        binding.accompanimentSeekbar.setMax(accomMax)
        // 设置人声进度
        binding.privinixSeekbar.setMax(privinixMax)
        binding.highAccompanimentTv.setText(accomMax.toString())
        binding.highPrivinixTv.setText(privinixMax.toString())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogPrivinixPublishBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Cancels any pending replay under the same lock the listeners use, so no delayed
     * checkFocusAndPlay runs after destruction. It then detaches the listeners and stops the
     * player.
     */
    override fun onDestroy() {
        super.onDestroy()
        synchronized(lock) {
            mHandler?.removeCallbacksAndMessages(null)
            mHandler = null
        }
        if (binding.alignSeekbar != null) {
            binding.alignSeekbar.setOnSeekBarChangeListener(null)
        }
        if (binding.privinixSeekbar != null) {
            binding.privinixSeekbar.setOnSeekBarChangeListener(null)
        }
        if (binding.accompanimentSeekbar != null) {
            binding.accompanimentSeekbar.setOnSeekBarChangeListener(null)
        }
        audioPlayer.stop()
        LLog.d(TAG, "onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LLog.d(TAG, "onDestroyView")
        // Pairs with the registerCallback in onViewCreated, so focus changes no longer drive this
        // fragment's player.
        AudioUtils.unregisterCallback(audioFocusCallback)
    }

    override fun onPause() {
        super.onPause()
        LLog.d(TAG, "onPause")
    }

    override fun onResume() {
        super.onResume()
        LLog.d(TAG, "onResume")

    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so it is sized and positioned here on every start.
        showFullScreen()
        LLog.d(TAG, "onStart")
    }

    override fun onStop() {
        super.onStop()
        LLog.d(TAG, "onStop")
        // Nothing restarts playback in onStart or onResume; after this stop, sound comes back only
        // through a focus gain or a seek bar change.
        audioPlayer.stop()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With cancel disabled, the dialog closes only through the back icon, the publish button
        // or the mic key observer.
        setCancelable(false)
        isAllowInterrupt = false

        audioPlayer.prepare(false)
        audioPlayer.setAudioPlayListener(audioPlayerListener)
        // The handler is created before the listeners are attached, so the setProgress calls below
        // can already schedule a replay.
        mHandler = Handler(Looper.getMainLooper())

        binding.alignSeekbar.setOnSeekBarChangeListener(alignProgressListener)
        binding.accompanimentSeekbar.setOnSeekBarChangeListener(accomProgressListener)
        binding.privinixSeekbar.setOnSeekBarChangeListener(privinixProgressListener)

        // The volume bars run 0..100, mapping to 0.0..1.0 volume; the align bar runs 0..1000 with
        // 500 as its centre.
        initSeekBar(100, 100, 1000)

        // If these values differ from the layout's, each setProgress fires its listener. The
        // listener copies the value back into the field, e.g. the align bar stores 500, and
        // schedules one replay a second later.
        binding.accompanimentSeekbar.setProgress((acccompanimentVolume * 100).toInt())
        binding.privinixSeekbar.setProgress((privinixVolume * 100).toInt())
        binding.alignSeekbar.setProgress((alignOffset + 500))


        binding.iconBack.setOnClickListener {
            // 取消录制
            dismiss()
            // Dismisses without uploading, then advances to the next song the same way a publish
            // does.
            playNext()
        }

        // 唱词调整，以0.1为单位
        binding.ivKeyPlus.setOnClickListener {
            val progress = binding.alignSeekbar.progress
            if (progress < binding.alignSeekbar.max) {
                // One press moves 10 progress units, which the label shows as 0.1 S; near the end
                // it clamps, e.g. 995 becomes 1000, and at 1000 it only shows a toast.
                val plusOffset = progress + 10
                if (plusOffset < binding.alignSeekbar.max) {
                    binding.alignSeekbar.setProgress(plusOffset)
                } else {
                    binding.alignSeekbar.setProgress(binding.alignSeekbar.max)
                }
            } else {
                LeToast.show("已调到最大")
            }
        }

        binding.ivKeyMinus.setOnClickListener {
            val progress = binding.alignSeekbar.progress
            if (progress != 0) {
                // Mirrors the plus button: 5 clamps to 0, and a press at 0 only shows a toast.
                val minusOffset = progress - 10
                if (minusOffset > 0) {
                    binding.alignSeekbar.setProgress(minusOffset)
                } else {
                    binding.alignSeekbar.setProgress(0)
                }
            } else {
                LeToast.show("已调到最小")
            }
        }

        binding.btnPublish.setOnClickListener {
            // Both files are checked before dismiss, so a failed check leaves the dialog open and
            // the user can still go back.
            if (!File(accPath).exists()) {
                LeToast.show("伴奏文件不存在，不能上传，请点击返回")
                return@setOnClickListener
            }
            if (!File(micPath).exists()) {
                LeToast.show("录音文件不存在，不能上传，请点击返回")
                return@setOnClickListener
            }

            // upload runs after dismiss and reads the fragment's current volume, alignment and
            // path fields.
            dismiss()
            upload()

            playNext()
        }

        LLog.d(TAG, "vmUploader test " + vmUploader.viewModelScope)

        val iHKso = ApiManager.getInstance().getApi(IKSong::class.java)

        // The navigation bar is hidden only when the IKSong API is registered and reports
        // isShow().
        if (iHKso != null && iHKso.isShow()) {
            // 隐藏导航栏
            initHideNavigationBarConfig()
        }

        AudioUtils.registerCallback(audioFocusCallback)

        mIsPauseDismiss = false

        // 监听按键消息
        vmEvent.messages.observe(viewLifecycleOwner, observerMicKeyPress)
    }

    /**
     * Shared by the three seek bar listeners and onDestroy to guard scheduling on and clearing of
     * mHandler.
     */
    private val lock: Any = Any()

    // 播放合成音频
    fun playAudio(accPath: String, micPath: String) {
        // Every call builds a new KaraokeSource from the current fields and stops the previous
        // playback before starting it. The preview uses pitch 0 and no reverb id, so it can sound
        // different from the uploaded mix. Failures are only logged.
        try {
            LLog.d(TAG, "playAudio accPath $accPath")
            LLog.d(TAG, "playAudio micPath $micPath")

            if (!File(accPath).exists()) {
                LeToast.show("伴奏文件不存在，不能播放合成音频")
                return
            }

            if (!File(micPath).exists()) {
                LeToast.show("录音文件不存在，不能播放合成音频")
                return
            }

            val privinixSource = KaraokeSource(accPath, micPath)
            val offset = (alignOffset - 500) * 10
            privinixSource.setMixConfig(acccompanimentVolume, privinixVolume, offset)
            privinixSource.setPitch(0)
            audioPlayer.stop()
            audioPlayer.play(privinixSource)
        } catch (e: FileNotFoundException) {
            LLog.e(TAG, "KaraokeSource", e)
        } catch (e: Exception) {
            LLog.e(TAG, "AacSource", e)
        }
    }

    /**
     * Does nothing when the song list value is null. An empty list asks IKSong to
     * showPriviNix(false, true) and posts a prompt whose action opens the recommend page. Any
     * other size, including one, calls clickPlayNext.
     */
    fun playNext() {
        vmSongs.songs.value?.let {
            if (it.size < 1) {
                LLog.d(TAG, "it.size < 1")
                ApiManager.getInstance().fetchApi(
                    IKSong::class.java,
                    object : ApiCenter.Listener<IKSong> {
                        override fun onFetchSuccess(iPriviNix: IKSong) {
                            iPriviNix.showPriviNix(false, true)
                        }
                    })
                vmEvent.messages.postValue(SyncMessage.ShowAfterProductPublishDialog(
                        "演唱列表当前无歌单", "知道了", "继续点歌"
                    ) {
                        vmEvent.messages.postValue(SyncMessage.GotoRecommendPage())
                    })
                LLog.d(TAG, "it.size < 1 end")
            } else {
                ApiManager.getInstance().fetchApi(
                    IKSong::class.java,
                    object : ApiCenter.Listener<IKSong> {
                        override fun onFetchSuccess(iPriviNix: IKSong) {
                            iPriviNix.clickPlayNext()
                        }
                    })
                LLog.d(TAG, "it.size  > 1 end")
            }
        }
    }

    /**
     * Replaces all four constructor values on an existing dialog, then immediately requests focus
     * and plays the new pair of files.
     */
    fun setPublishPaths(uploadInputInfo: UploadInputInfo, accPath: String, micPath: String, callback: CommonCallback<Int>) {
        LLog.d(TAG, "setPublishPaths accPath $accPath")
        this.accPath = accPath
        this.micPath = micPath
        this.callback = callback
        this.uploadInputInfo = uploadInputInfo
        checkFocusAndPlay(accPath, micPath)
    }

    fun showFullScreen() {
        dialog?.apply {
            window?.apply {
                this.attributes.apply {
                    // The window is pinned to the top-left corner. Its x and width come from the
                    // activity's visible display frame, while its height is the real screen
                    // height, so it spans the full height even when the frame is shorter.
                    gravity = Gravity.LEFT or Gravity.TOP // 将位置设置为左上角
                    val outRect = Rect()
                    requireActivity().window.decorView.getWindowVisibleDisplayFrame(outRect) // 获取View展示范围
                    val h = ScreenUtils.getRealHeight(requireContext())
                    val w = ScreenUtils.getRealWidth(requireContext())
                    LLog.e(TAG, "outRect ${outRect} h $h w $w")
                    x = outRect.left
                    y = 0
                    width = outRect.width()// 设置窗口的宽度为目标View的宽度
                    height = h
                    window!!.attributes = this
                    window!!.setBackgroundDrawable(ColorDrawable(requireContext().resources.getColor(R.color.transparent)))
                    window!!.setWindowAnimations(R.style.Animation_MaterialComponents_BottomSheetDialog)
                }
            }
        }
    }

    /**
     * Stops the preview and mixes with the same volumes and offset, adding the player's tone pitch
     * shift and reverb id 1. It creates the per-user prefix directory with a single mkdir, then
     * encodes to m4a at the per-user save path.
     */
    fun upload() {
        LLog.d(TAG, "upload begin")
        audioPlayer.stop()
        val privinixSource = KaraokeSource(accPath, micPath)
        val offset = (alignOffset - 500) * 10
        privinixSource.setMixConfig(acccompanimentVolume, privinixVolume, offset)
        privinixSource.setPitch(PriviNixPlayer.getTonePitchShift())
        privinixSource.setReverbId(1)
        val recordSavePath = PriviNixConstants.getRecordSavePath(SDKTokenEngine.get().getOpenId())
        LLog.d(TAG, "upload  saveFile $recordSavePath")

        val file = File(PriviNixConstants.getRecordSavePrefixPath(SDKTokenEngine.get().getOpenId()))
        if (!file.exists()) {
            file.mkdir()
        }
        val m4aSaver = M4aSaver(recordSavePath, privinixSource, AudioEncodeConfig.getDefaultConfig(), false)
        m4aSaver.setOnEncodingListener(object : M4aSaver.OnEncodingListener {

            override fun onComplete(m4aFilePath: String?) {
                LLog.d(TAG, "合成成功 $m4aFilePath")
                // Only a non-null output path is uploaded, and it goes with the uploadInputInfo
                // held at the moment encoding finishes; an encoding error only shows a toast.
                m4aFilePath?.let {
                    vmUploader.upload(uploadInputInfo, m4aFilePath)
                }
            }

            override fun onProgressUpdate(position: Int, length: Int) {
                // Integer percentage of encoded input, e.g. position 250 of length 1000 gives 25;
                // it is only logged.
                val mProgress = ((position) * 100) / length
                LLog.d(TAG, "onProgressUpdate mProgress $mProgress position $position length $length")
            }

            override fun onError(errorCode: Int) {
                LLog.d(TAG, "合成失败")
                LeToast.show("作品合成失败，不能上传")
            }
        })
        m4aSaver.startEncode()
        LLog.d(TAG, "upload end")
    }

    // 播放或暂停按键时关闭弹窗
    private var observerMicKeyPress = object : Observer<SyncMessage> {
        override fun onChanged(ins: SyncMessage) {
            if (ins is SyncMessage.PressMickey) {
                LLog.d(TAG, "observerMicKeyPress ..... ${ins.keyCode}")
                // The two handled key codes dismiss without uploading and without calling
                // playNext, unlike the back icon and the publish button.
                when (ins.keyCode) {
                    // play key
                    1005 -> {
                        dismiss()
                        LLog.d(TAG, "LE_MEDIA_EVENT_BTN_PLAY dismiss and cancel")
                    }
                    // pause key
                    1006 -> {
                        dismiss()
                        LLog.d(TAG, "LE_MEDIA_EVENT_BTN_PAUSE dismiss and cancel")
                    } else -> {
                        LLog.d(TAG, "no work to do")
                    }
                }
            }
        }
    }

    // Accompaniment volume seek bar; replays the mix one second after the last change
    inner class PriviNixAccomSeekBarChangeListener : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            binding.highAccompanimentTv.setText("" + progress)
            // Progress maps linearly to volume, e.g. 75 gives 0.75, which the next playAudio or
            // upload passes to setMixConfig.
            acccompanimentVolume = progress / 100.0f
            synchronized(lock) {
                // All three bars share this handler, so clearing it drops any replay scheduled by
                // any bar, and only one replay runs, one second after the last change.
                mHandler?.removeCallbacksAndMessages(null)
                mHandler?.postDelayed({ checkFocusAndPlay(accPath, micPath) }, 1000L)
            }
            seekBar.invalidate()
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
        }
    }

    // Vocal volume seek bar; replays the mix one second after the last change
    inner class PriviNixProgressListener : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            binding.highPrivinixTv.setText("" + progress)
            privinixVolume = progress / 100.0f
            synchronized(lock) {
                mHandler?.removeCallbacksAndMessages(null)
                mHandler?.postDelayed({ checkFocusAndPlay(accPath, micPath) }, 1000L)
            }
            seekBar.invalidate()
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
        }
    }

    // Vocal alignment seek bar; 500 is no offset, replays the mix one second after the last change
    inner class AlignListener : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // The label shows seconds from centre, e.g. progress 650 gives (650 - 500) / 100 =
            // 1.5S. The field stores the raw progress, not the offset.
            binding.highAlignTv.setText("${(progress - 500) / 100.0f}S")
            alignOffset = progress
            synchronized(lock) {
                mHandler?.removeCallbacksAndMessages(null)
                mHandler?.postDelayed({ checkFocusAndPlay(accPath, micPath) }, 1000L)
            }
            seekBar.invalidate()
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
        }
    }
}
