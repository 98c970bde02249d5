/*
 * Shows a full-screen, non-cancelable result screen with song count, score and grade, choosing the
 * grade artwork by the exact level string. The caller's callback gets 0 from the back icon, the
 * left button or the end of an 8-second countdown, and 1 from the right button; each of these also
 * dismisses the dialog. The countdown runs only when the activity-scoped song list already holds a
 * value. setScores refreshes an existing instance in place and needs the view to be created first.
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
import androidx.fragment.app.activityViewModels
import com.le.log.LLog
import com.tencent.karaokecar.R
import com.tencent.karaokecar.databinding.DialogPrivinixScoreBinding
import com.tencent.karaokecar.utils.CommonCallback
import com.tencent.karaokecar.utils.GlideUtils
import com.tencent.karaokecar.utils.ScreenUtils
import com.tencent.karaokecar.viewmodel.VMKSongList

class PriviNixScoreDialog(
    var songNum: Int,
    var score: Int,
    var level: String,
    var callback: CommonCallback<Int>
) : BaseDialogFragment() {
    private val TAG = PriviNixScoreDialog::class.simpleName

    /**
     * Assigned in onCreateView, so setScores called before the view exists throws an
     * uninitialized-property error.
     */
    lateinit var binding: DialogPrivinixScoreBinding

    private var timer: CountDownTimer? = null

    private val vmSongs: VMKSongList by activityViewModels()
    private val levelStr = arrayOf("C", "B", "A", "S", "SS", "SSS")
    /**
     * Keys must match level exactly, including case; any other level falls back to the C artwork
     * in onViewCreated and setScores.
     */
    private val mapStr2Img = mapOf(
        "C" to R.mipmap.privinix_score_c_img,
        "B" to R.mipmap.privinix_score_b_img,
        "A" to R.mipmap.privinix_score_a_img,
        "S" to R.mipmap.privinix_score_s_img,
        "SS" to R.mipmap.privinix_score_ss_img,
        "SSS" to R.mipmap.privinix_score_sss_img
    )
    private val mapStr2Txt = mapOf(
        "C" to R.mipmap.privinix_score_c_txt,
        "B" to R.mipmap.privinix_score_b_txt,
        "A" to R.mipmap.privinix_score_a_txt,
        "S" to R.mipmap.privinix_score_s_txt,
        "SS" to R.mipmap.privinix_score_ss_txt,
        "SSS" to R.mipmap.privinix_score_sss_txt
    )
    private val levelRImg = arrayOf(
        R.mipmap.privinix_score_c_img,
        R.mipmap.privinix_score_b_img,
        R.mipmap.privinix_score_a_img,
        R.mipmap.privinix_score_s_img,
        R.mipmap.privinix_score_ss_img,
        R.mipmap.privinix_score_sss_img
    )
    private val levelRTxt = arrayOf(
        R.mipmap.privinix_score_c_txt,
        R.mipmap.privinix_score_b_txt,
        R.mipmap.privinix_score_a_txt,
        R.mipmap.privinix_score_s_txt,
        R.mipmap.privinix_score_ss_txt,
        R.mipmap.privinix_score_sss_txt
    )

    init {
        LLog.d(TAG, "${score}分 /  评价$level")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogPrivinixScoreBinding.inflate(layoutInflater)
        return binding.root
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
        // Resizes the window on every start, so it is fitted to the visible frame again each time
        // the dialog comes back into view.
        showFullScreen()
        LLog.d(TAG, "onStart")
    }

    override fun onStop() {
        super.onStop()
        LLog.d(TAG, "onStop")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With cancel disabled, back key and outside touches do nothing; only the buttons or the
        // timer close the dialog.
        this.setCancelable(false)
        this.isAllowInterrupt = false

        binding.iconBack.setOnClickListener {
            // Cancelling first stops a later onFinish from calling the callback and dismiss a
            // second time.
            timer?.cancel()
            callback.onCall(0)
            dismiss()
        }
        binding.btnLeft.setOnClickListener {
            timer?.cancel()
            callback.onCall(0)
            dismiss()
        }
        binding.btnRight.setOnClickListener {
            timer?.cancel()
            // The right button is the only path that reports 1.
            callback.onCall(1)
            dismiss()
        }

        binding.tvScore.text = "${score}分 /  评价${level}"
        binding.songNum = songNum
        GlideUtils.loadView(binding.ivScore, mapStr2Img[level] ?: R.mipmap.privinix_score_c_img)
        GlideUtils.loadView(binding.ivScoreTxt, mapStr2Txt[level] ?: R.mipmap.privinix_score_c_txt)

        // A null list leaves no timer running, so the left button keeps its layout text and
        // nothing closes the dialog automatically.
        vmSongs.songs.value?.let {
            if(it.size>=2) {
                binding.btnLeft.text = "下一首(8)"
            } else {
                binding.btnLeft.text = "继续点歌(8)"
            }

            // Counts down on the left button and continues automatically after 8 seconds
            timer = object : CountDownTimer(8000, 1000) {
                override fun onFinish() {
                    callback.onCall(0)
                    dismiss()
                }

                override fun onTick(millisUntilFinished: Long) {
                    // Integer division truncates, e.g. 7998 ms left shows 7 and 2500 ms shows 2.
                    val t = millisUntilFinished/1000
                    // `it` is the list captured when the timer was built, so the label does not
                    // follow later changes to the song list.
                    if(it.size>=2) {
                        binding.btnLeft.text = "下一首($t)"
                    } else {
                        binding.btnLeft.text = "继续点歌($t)"
                    }
                }
            }.start()
        }
    }

    /**
     * Replaces the callback last, so a click already queued still reaches the previous one; the
     * timer is left as it is.
     */
    fun setScores(songNum: Int, score: Int, level: String, callback: CommonCallback<Int>) {
        this.score = score
        this.level = level
        this.songNum = songNum
        LLog.d(TAG, "${score}分 /  评价$level")

        binding.tvScore.text = "${score}分 /  评价${level}"
        binding.songNum = songNum
        GlideUtils.loadView(binding.ivScore, mapStr2Img[level] ?: R.mipmap.privinix_score_c_img)
        GlideUtils.loadView(binding.ivScoreTxt, mapStr2Txt[level] ?: R.mipmap.privinix_score_c_txt)

        this.callback = callback
    }

    fun showFullScreen() {
        // Null when the dialog or its window is missing, in which case the window keeps its
        // default size.
        val params = dialog?.window?.attributes
        if (null != params) {
            // TOP|LEFT makes x and y absolute offsets from the screen's top-left corner.
            params.gravity = Gravity.TOP or Gravity.LEFT
            val outRect = Rect()
            // The visible frame leaves out system bars, e.g. a frame of (0,48)-(1920,1080) gives y
            // 48, width 1920 and height 1032.
            requireActivity().window.decorView.getWindowVisibleDisplayFrame(outRect)
            LLog.e(TAG, "outRect ${outRect.toString()} h ${ScreenUtils.getRealHeight(requireContext())} w ${ScreenUtils.getRealWidth(requireContext())}")
            params.x = outRect.left
            params.y = outRect.top
            params.width = outRect.width()
            params.height = outRect.height()
            // The attributes are set back on the window so the changed position and size take
            // effect.
            dialog?.window?.attributes = params
            dialog?.window?.setBackgroundDrawable(
                ColorDrawable(requireContext().resources.getColor(R.color.transparent))
            )
            dialog?.window?.setWindowAnimations(R.style.Animation_MaterialComponents_BottomSheetDialog)
        }
    }
}
