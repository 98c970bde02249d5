/*
 * Shows a prompt that the current song has no score and reports the user's choice through
 * callback: 0 for moving on, 1 for editing the recording. An eight-second countdown picks 0 on its
 * own when it ends. Mic-key messages from the activity-scoped VMSyncMessages also close the
 * dialog. The timer field is the shared flag here: each exit path that has already reported clears
 * it, and onDestroyView reports 0 only while it is still set.
 */
package com.tencent.karaokecar.dialog

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.le.log.LLog
import com.tencent.karaokecar.databinding.DialogCommonBinding
import com.tencent.karaokecar.interfaces.ApiManager
import com.tencent.karaokecar.interfaces.IKSong
import com.tencent.karaokecar.utils.CommonCallback
import com.tencent.karaokecar.utils.LeToast
import com.tencent.karaokecar.utils.initHideNavigationBarConfig
import com.tencent.karaokecar.viewmodel.SyncMessage
import com.tencent.karaokecar.viewmodel.VMKSongList
import com.tencent.karaokecar.viewmodel.VMSyncMessages
import java.io.File

class PriviNixNoScoreDialog(var songNum :Int, var accomPath :String, var micPath :String,
                         var callback : CommonCallback<Int>) : BaseDialogFragment() {
    lateinit var binding : DialogCommonBinding
    private var timer : CountDownTimer? = null
    private val vmSongs :VMKSongList by activityViewModels()
    private val vmEvent : VMSyncMessages by activityViewModels()
    private val TAG = PriviNixNoScoreDialog::class.java.simpleName

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogCommonBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * A timer still set here means neither a button nor the countdown's end cleared it, so closing
     * by mic key is reported as choice 0.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LLog.d(TAG, "onDestroyView")
        if (timer != null) {
            callback.onCall(0)
            timer?.cancel()
        }
        timer = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LLog.d(TAG, "onViewCreated")
        binding.tvContent.text = "当前歌曲暂且无评分"
        val songList = vmSongs.songs.value
        if (songList != null) {
            // The left label depends on whether the song list has entries, and the countdown
            // suffix starts at 8.
            binding.btnLeft.text = if (songList.size >= 1) "下一首(8)" else "继续点歌(8)"
        }
        binding.btnRight.text = "编辑录音"
        val songList1 = vmSongs.songs.value
        // With no song list value, no timer is created, so nothing closes the dialog automatically
        // and onDestroyView never reports a choice.
        if (songList1 != null) {
            // Total is 8000 ms with 1000 ms ticks; onTick shows millisUntilFinished / 1000, so
            // 7990 ms remaining displays as 7.
            timer = object: CountDownTimer(8 * 1000, 1000) {
                override fun onFinish() {
                    callback.onCall(0)
                    dismiss()
                    // Clearing the timer stops onDestroyView from calling the callback a second
                    // time.
                    timer = null
                }
                override fun onTick(millisUntilFinished: Long) {
                    val times = millisUntilFinished / 1000
                    binding.btnLeft.text = if (songList1.size >= 1) "下一首($times)" else "继续点歌($times)"
                }
            }
        }
        binding.btnLeft.setOnClickListener {
            callback.onCall(0)
            dismiss()
            timer?.cancel()
            timer = null
        }
        binding.btnRight.setOnClickListener {
            // Editing needs both the accompaniment and the mic recording on disk. If either is
            // missing, a toast is shown and the dialog stays open with the countdown still
            // running.
            if ((File(accomPath)).exists() == false){
                LeToast.show("伴奏文件不存在，不能编辑录音")
                return@setOnClickListener
            }
            if ((File(micPath)).exists() == false){
                LeToast.show("录音文件不存在，不能编辑录音")
                return@setOnClickListener
            }
            callback.onCall(1)
            dismiss()
            timer?.cancel()
            timer = null
        }
        // This does nothing when no timer was created.
        timer?.start()
        if (ApiManager.getInstance().getApi(IKSong::class.java)?.isShow() == true) {
            initHideNavigationBarConfig()
        }
        // Bound to the view lifecycle, so key events stop arriving once the view is destroyed.
        vmEvent.messages.observe(viewLifecycleOwner,observerMicKeyPress)
    }

    /**
     * Replaces the constructor values. The click listeners read these fields at click time, so
     * calling this before a click takes effect.
     */
    fun setDatas(songNum: Int, accomPath: String, micPath: String, callback: CommonCallback<Int>){
        this.songNum = songNum
        this.callback = callback
        this.accomPath = accomPath
        this.micPath = micPath
    }

    private val observerMicKeyPress = Observer<SyncMessage> {
        if (it is SyncMessage.PressMickey) {
            LLog.d(TAG, "observerMicKeyPress ..... ${it.keyCode}")
            // 1006: pause key, 1005: play key
            when (it.keyCode) {
                // The timer is cancelled but not cleared here, so onDestroyView still sees it and
                // reports choice 0.
                1006 -> {
                    dismiss()
                    timer?.cancel()
                    LLog.d(TAG, "LE_MEDIA_EVENT_BTN_PAUSE dismiss and cancel")
                }
                1005 -> {
                    dismiss()
                    timer?.cancel()
                    LLog.d(TAG, "LE_MEDIA_EVENT_BTN_PLAY dismiss and cancel")
                }
                else -> LLog.d(TAG, "no work to do")
            }
        }
    }
}
