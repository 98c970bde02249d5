/*
 * Shows a full-screen result dialog after a song, with the level and a matching phrase, and
 * reports the user's choice through callback: 0 to move on, or 1 to edit the recording.
 * onViewCreated wires the buttons and starts an 8-second countdown that also reports 0 when it
 * ends. It also listens for mic key presses through the activity-scoped VMSyncMessages. onStart
 * positions the window over the visible display frame. setScores refreshes the fields and views in
 * place, so it must run only after onCreateView has set binding.
 */
package com.tencent.karaokecar.dialog

import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.le.log.LLog
import com.tencent.karaokecar.R
import com.tencent.karaokecar.databinding.DialogPrivinixScoreE245Binding
import com.tencent.karaokecar.interfaces.ApiCenter
import com.tencent.karaokecar.interfaces.ApiManager
import com.tencent.karaokecar.interfaces.IKSong
import com.tencent.karaokecar.repository.bean.SongInfo
import com.tencent.karaokecar.utils.CommonCallback
import com.tencent.karaokecar.utils.LeToast
import com.tencent.karaokecar.utils.ScreenUtils
import com.tencent.karaokecar.utils.initHideNavigationBarConfig
import com.tencent.karaokecar.viewmodel.SyncMessage
import com.tencent.karaokecar.viewmodel.VMKSongList
import com.tencent.karaokecar.viewmodel.VMSyncMessages
import java.io.File

class PriviNixScoreDialogE245(var songNum : Int,
                           var score: Int,
                           var level : String,
                           var songInfo: SongInfo,
                           var accomPath : String,
                           var micPath : String,
                           var callback: CommonCallback<Int>
) : BaseDialogFragment() {
    val TAG = PriviNixScoreDialogE245::class.simpleName
    /**
     * Set only when the song list value is non-null, so otherwise it stays null and every
     * timer?.cancel() and timer?.start() does nothing.
     */
    private var timer : CountDownTimer?  = null;

    init {
        LLog.d(TAG, "${score}分 /  评价${level}")
    }
    /**
     * Assigned in onCreateView; touching it earlier, for example through setScores, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogPrivinixScoreE245Binding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DialogPrivinixScoreE245Binding.inflate(layoutInflater);
        return binding.root;
    }

    override fun onDestroy() {
        super.onDestroy()
        LLog.d(TAG, "onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LLog.d(TAG, "onDestroyView")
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
        showFullScreen()
        LLog.d(TAG, "onStart")
    }

    override fun onStop() {
        super.onStop()
        LLog.d(TAG, "onStop")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LLog.d(TAG, "onViewCreated")
        // Back press and outside touches no longer close the dialog, so only the buttons, the
        // countdown or a mic key can end it.
        isCancelable = false
        isAllowInterrupt = false
        // The back icon and the left button behave the same: report 0, close, and stop the
        // countdown so onFinish cannot report 0 a second time.
        binding.iconBack.setOnClickListener {
            callback.onCall(0)
            dismiss()
            timer?.cancel()
        }
        binding.btnLeft.setOnClickListener {
            callback.onCall(0)
            dismiss()
            timer?.cancel()
        }
        binding.btnRight.setOnClickListener{
            // Both files must exist before reporting 1; a missing one shows a toast and leaves the
            // dialog open with the countdown still running.
            if (!File(accomPath).exists()) {
                LeToast.show("伴奏文件不存在，不能编辑录音");
                return@setOnClickListener
            }

            if (!File(micPath).exists()) {
                LeToast.show("录音文件不存在，不能编辑录音");
                return@setOnClickListener
            }

            callback.onCall(1)
            dismiss()
            timer?.cancel()
        }
        binding.songSinging.setOnClickListener{
            // The song is restarted once the IKSong API is fetched, but the dialog closes right
            // away without calling callback.
            ApiManager.getInstance().fetchApi(IKSong::class.java, object : ApiCenter.Listener<IKSong> {
                override fun onFetchSuccess(t: IKSong) {
                    LLog.d(TAG, "cwzsongid ${songInfo.song_id}")
                    t.startSong(songInfo)
                    t.showPriviNix(true, true)
                }
            })
            dismiss()
            timer?.cancel()

        }
        binding.setSong(songInfo)
        binding.tvScore.text = level
        // Levels outside C, B, A, S, SS and SSS map to null.
        binding.tvScoreDetail.text = mapStr2Txt[level]
        // 已点歌曲列表决定按钮文字，8秒倒计时结束后自动继续
        val songs = vmSongs.songs.value
        // The list is read once here, and the ticks below reuse that snapshot, so later changes to
        // the song list do not change the label.
        if (songs != null) {
            if (songs.size >= 1) {
                binding.btnLeft.text = "下一首(8)";
            }else {
                binding.btnLeft.text = "继续点歌(8)"
            }
            // The timer runs for 8000 ms and ticks every 1000 ms. Integer division floors the
            // value, so a tick at 7990 ms left shows 7.
            timer = object : CountDownTimer(8*1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    val sec = millisUntilFinished/1000;
                    if (songs.size >= 1) {
                        binding.btnLeft.text = "下一首(${sec})";
                    }else {
                        binding.btnLeft.text = "继续点歌(${sec})"
                    }
                }

                // Ending the countdown acts like pressing the left button: it reports 0 and closes
                // the dialog.
                override fun onFinish() {
                    LLog.d(TAG, "onFinish")
                    callback.onCall(0)
                    dismiss();
                }
            }
        }
        timer?.start()
        val api = ApiManager.getInstance().getApi(IKSong::class.java)
        api?.let {
            if (api.isShow()) {
                initHideNavigationBarConfig();
            }
        }
        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed, so a
        // later key press cannot dismiss a dead view.
        vmEvent.messages.observe(viewLifecycleOwner, observerMicKeyPress)
    }

    /**
     * Overwrites all constructor values and rebinds the views, but it does not restart or relabel
     * the countdown.
     */
    fun setScores(songNum : Int, score: Int, level : String, songInfo: SongInfo, accomPath:String, micPath : String, callback: CommonCallback<Int>) {
        this.score = score
        this.level = level
        this.songNum = songNum
        this.accomPath = accomPath
        this.micPath = micPath
        this.songInfo = songInfo
        LLog.d(TAG, "${score}分 /  评价${level}")

        // The song number reaches the binding only here; onViewCreated never sets it.
        binding.setSongNum(songNum)
        binding.setSong(songInfo)
        binding.tvScore.text = level
        binding.tvScoreDetail.text = mapStr2Txt.get(level)
        this.callback = callback;
    }

    /**
     * Both view models are shared with the host activity, so the messages and the song list come
     * from the same instances other screens use.
     */
    private val vmEvent: VMSyncMessages by activityViewModels()

    private val vmSongs: VMKSongList by activityViewModels()

    private val mapStr2Txt = mapOf(
        "C" to "声音优美~",
        "B" to "音准良好~",
        "A" to "再接再厉~",
        "S" to "激情澎湃~",
        "SS" to "天籁之音~",
        "SSS" to "无懈可击~",
    )

    // 麦克风按键：播放/暂停键关闭弹窗并取消倒计时
    private val observerMicKeyPress = object : Observer<SyncMessage> {
        override fun onChanged(ins: SyncMessage) {
            // Messages other than PressMickey are ignored. Among key presses, only the two codes
            // below close the dialog, and neither one calls callback.
            if (ins !is SyncMessage.PressMickey) return
            LLog.d(TAG, "observerMicKeyPress ..... ${ins.keyCode}")
            when (ins.keyCode) {
                1005 ->{
                    dismiss()
                    timer?.cancel()
                    LLog.d(TAG, "LE_MEDIA_EVENT_BTN_PLAY dismiss and cancel")
                }
                1006 ->{
                    dismiss()
                    timer?.cancel()
                    LLog.d(TAG, "LE_MEDIA_EVENT_BTN_PAUSE dismiss and cancel")
                }
                else -> {
                    LLog.d(TAG, "no work to do")
                }
            }
        }

    }

    fun showFullScreen() {
        // Before the dialog or its window exists there is nothing to size, so the method quietly
        // returns.
        val dlg = dialog ?: return;
        val window = dlg.window ?: return;

        val params: WindowManager.LayoutParams = window.attributes
        params.gravity = Gravity.LEFT or Gravity.TOP // 左上角显示

        val outRect = Rect();
        requireActivity().window.decorView.getWindowVisibleDisplayFrame(outRect);

        // The real screen size is only logged; the window size comes from outRect.
        val realHeight = ScreenUtils.getRealHeight(requireContext())
        val realWidth = ScreenUtils.getRealWidth(requireContext())

        LLog.e(TAG, "outRect ${outRect} h ${realHeight} w ${realWidth}")

        // Anchoring the window at the top left of the visible frame and giving it the frame's size
        // makes it cover exactly the area not taken by system bars.
        params.x = outRect.left
        params.y = outRect.top
        params.width = outRect.width()
        params.height = outRect.height()

        window.attributes = params

        window.setBackgroundDrawable(ColorDrawable(requireContext().resources.getColor(R.color.transparent)))
        window.setWindowAnimations(R.style.Animation_MaterialComponents_BottomSheetDialog);
    }
}
