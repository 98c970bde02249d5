/*
 * Settings dialog with three SeekBars for accompaniment volume, microphone volume and tone pitch
 * shift. Each change goes from a listener into a matching ProgressChange method. That method
 * cancels the apply task still pending under that listener as token and posts a new one 100 ms
 * later on the main looper, so a drag applies only its last value. Each change also restarts the
 * CountDownDialog countdown. The plus and minus keys move the tone SeekBar one semitone within
 * -12..12, and the tone listener then applies the new value.
 */
package com.tencent.karaokecar.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import com.le.log.LLog
import com.tencent.karaokecar.config.CommonConfig
import com.tencent.karaokecar.databinding.DialogLayoutSettingBinding
import com.tencent.karaokecar.geely.UsbMicManagerE245
import com.tencent.karaokecar.player.PriviNixPlayer
import com.tencent.karaokecar.utils.LeToast
import com.tencent.karaokecar.utils.initHideNavigationBarConfig

/**
 * 设置窗口
 */
class PriviNixSettingDialog:CountDownDialog() {
    companion object{
        const val TAG:String = "PriviNixSettingDialog"
    }

    /**
     * Maximum for both volume SeekBars; dividing progress by 100 maps it onto 0.0 to 1.0.
     */
    private val DEFAULT_SEEKBAR_MAX = 100

    /**
     * Main-looper handler; each listener object doubles as the token for
     * removeCallbacksAndMessages, so each SeekBar's pending write is cancelled separately.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    lateinit var binding:DialogLayoutSettingBinding

    private val accomProgressListener: SeekBar.OnSeekBarChangeListener = PriviNixAccomSeekBarChangeListener()

    private val mMicOnSeekBarChangeListener: SeekBar.OnSeekBarChangeListener = PriviNixMicOnSeekBarChangeListener()

    private val mToneOnSeekBarChangeListener: SeekBar.OnSeekBarChangeListener = PriviNixToneOnSeekBarChangeListener()



    /**
     * Dragging 40, 45, 50 within 100 ms leaves only the task for 50, which sets player volume 0.5
     * and stores the volume the player reports back in CommonConfig; the label updates at once.
     */
    private fun accomProgressChange(progress:Int){
        mHandler.removeCallbacksAndMessages(accomProgressListener)
        mHandler.postAtTime({
            PriviNixPlayer.setVolume((progress.toFloat()/100))
            CommonConfig.accompanyVolume= PriviNixPlayer.getVolume()
        }, accomProgressListener, SystemClock.uptimeMillis() + 100)
        binding.accompanimentMax.text=progress.toString()
        restartCountDown()
    }
    /**
     * Same 100 ms delay for the USB mic: progress 30 sets micVolume 0.3, and nothing is stored in
     * CommonConfig.
     */
    private fun micProgressChange(progress:Int){
            mHandler.removeCallbacksAndMessages(mMicOnSeekBarChangeListener)
            mHandler.postAtTime({
                UsbMicManagerE245.getInstance().micVolume = ((progress / 100.0f))
            }, mMicOnSeekBarChangeListener, SystemClock.uptimeMillis() + 100)
            binding.micMax.text = progress.toString()
        restartCountDown()
    }

    /**
     * Progress 0..24 maps to a shift of -12..+12, so 15 sets +3; the saved value is read back from
     * the player after the set, and no label is updated for tone.
     */
    private fun toneProgressChange(progress:Int){
        mHandler.removeCallbacksAndMessages(mToneOnSeekBarChangeListener)
        mHandler.postAtTime({
            PriviNixPlayer.setTonePitchShift((progress - 12))
            CommonConfig.tonePitchShift = PriviNixPlayer.getTonePitchShift()
        }, mToneOnSeekBarChangeListener, SystemClock.uptimeMillis() + 100)
        restartCountDown()
    }


    /**
     * 初始化调节控件
     */
    fun initSeekBar(accomMax:Int,micMax:Int,toneMax:Int){
        // Labels show the maxima until a progress change replaces them with the current value.
        binding.accomSeekbar.max = accomMax
        binding.micSeekbar.max = micMax
        binding.toneSeekbar.max = toneMax
        binding.accompanimentMax.text = accomMax.toString()
        binding.micMax.text = micMax.toString()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LLog.d(TAG,"onCreateView")
        binding = DialogLayoutSettingBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        LLog.d(TAG,"onDestroy lifecycle currentState ${lifecycle.currentState}")
    }

    /**
     * Detaches the three SeekBar listeners when the view is torn down.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (binding.accomSeekbar != null) {
            binding.accomSeekbar.setOnSeekBarChangeListener(null)
        }
        if (binding.micSeekbar != null) {
            binding.micSeekbar.setOnSeekBarChangeListener(null)
        }
        if (binding.toneSeekbar != null) {
            binding.toneSeekbar.setOnSeekBarChangeListener(null)
        }
        LLog.d(TAG,"onDestroyView")
    }

    override fun onStart() {
        super.onStart()
        LLog.d(TAG,"onStart")
    }
    override  fun onStop() {
        super.onStop()
        LLog.d(TAG,"onStop")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LLog.d(TAG,"onViewCreated")
        binding.ivClose.setOnClickListener {
            dismiss()
        }

        binding.accomSeekbar.setOnSeekBarChangeListener(accomProgressListener)
        binding.micSeekbar.setOnSeekBarChangeListener(mMicOnSeekBarChangeListener)
        binding.toneSeekbar.setOnSeekBarChangeListener(mToneOnSeekBarChangeListener)

        binding.ivKeyPlus.setOnClickListener{
            // Reads the shift from the player, not the SeekBar; at +12 it shows a toast and stops,
            // otherwise shift 3 becomes progress 16 (4 + 12).
            val tone = PriviNixPlayer.getTonePitchShift()
            val plus = if (tone >= 12) {
                LeToast.show("音调已调到最大")
                return@setOnClickListener
            } else if (tone < 12) {
                tone + 1
            } else {
                tone
            }
            LeToast.show("音调加")
            LLog.d(TAG, "plus tone $plus")
            binding. toneSeekbar.progress = plus + 12
        }

        binding.ivKeyMinus.setOnClickListener {
            // Mirrors the plus key: at -12 it stops, otherwise shift -4 becomes progress 7 (-5 +
            // 12).
            val tone = PriviNixPlayer.getTonePitchShift()
            val minus = if (tone <= -12) {
                LeToast.show("音调已调到最小")
                return@setOnClickListener
            } else if (tone > -12) {
                tone - 1
            } else {
                tone
            }
            LeToast.show("音调减")
            LLog.d(TAG, "minus tone $minus")
            binding.toneSeekbar.progress = (minus + 12)
        }
        // The countdown starts before the SeekBars are seeded, and each seeding change restarts it
        // through the ProgressChange methods.
        startCountDown(5)
        // Listeners are already attached, so the progress assignments below fire them and set the
        // labels. The values come from the player, so only the tone is written back.
        initSeekBar(DEFAULT_SEEKBAR_MAX,DEFAULT_SEEKBAR_MAX,24)
        val accom = PriviNixPlayer.getVolume()
        val mic = UsbMicManagerE245.getInstance().micVolume

        val tone = PriviNixPlayer.getTonePitchShift()
        LLog.d(TAG,"PriviNixPlayer.getTonePitchShift CommonConfig.tonePitchShift ${CommonConfig.tonePitchShift} tone ${tone}")
        // Player volume 0.5 becomes progress 50.
        binding.accomSeekbar.progress = (accom *100).toInt()
        // The Int conversion truncates. For example, mic 0.299 shows as 29.
        binding.micSeekbar.progress = (mic * 100).toInt()
        binding.toneSeekbar.progress = tone + 12// 0-24，对应降12-升12个半音
        // Dropping these keeps a ducked or truncated volume from being written back and saved.
        mHandler.removeCallbacksAndMessages(accomProgressListener)
        mHandler.removeCallbacksAndMessages(mMicOnSeekBarChangeListener)
        initHideNavigationBarConfig()
    }

    /**
     * Forwards every change, from the user or from code, because isFromUser is ignored.
     */
    inner class PriviNixAccomSeekBarChangeListener: SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, isFromUser: Boolean) {
            accomProgressChange(progress)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}
        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    }

    inner class PriviNixMicOnSeekBarChangeListener : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, isFromUser: Boolean) {
            micProgressChange(progress)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}
        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    }

    /**
     * Asks the tone SeekBar to redraw after each change.
     */
    inner class PriviNixToneOnSeekBarChangeListener : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, isFromUser: Boolean) {
            toneProgressChange(progress)
            seekBar.invalidate()
        }

        override  fun onStartTrackingTouch(seekBar: SeekBar) {}
        override  fun onStopTrackingTouch(seekBar: SeekBar) {}
    }

    /**
     * 设置伴奏音量
     */
    fun setAccomProgress(progress:Int){
        // Posts directly and again through the listener when the progress actually changes; both
        // posts use the same token, so the later one replaces the earlier.
        accomProgressChange(progress)
        binding.accomSeekbar.progress =progress
    }
    /**
     * 设置麦克风音量
     */
    fun setMicProgress(progress:Int){
        // Sets the SeekBar first, unlike the accompaniment and tone setters, but the result is the
        // same because the later post replaces the earlier.
        binding.micSeekbar.progress =progress
        micProgressChange(progress)
    }

    /**
     * 设置音调调节
     */
    fun setToneProgress(progress:Int){
        // Takes progress on the 0..24 SeekBar scale, not a shift, so 12 means no shift.
        toneProgressChange(progress)
        binding.toneSeekbar.progress =progress
    }
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    fun showReLoad(message: String?) {
    }
    fun showLoading(){
    }
}
