/*
 * Presents a popup for adjusting microphone volume, accompaniment volume and tone through a
 * PlayConsole, driven by D-pad keys, clicks or seek-bar drags. initView inflates and binds the
 * views, and initListener then wires console observers and input handlers, so it needs those
 * lateinit views to be bound first. Input flows into the console either through its
 * increase/decrease calls or by writing a VolumeInfo with isDrag set and calling sync. Console
 * observers push values back into the bars and labels, and a false return from a step shows a
 * limit toast.
 */
package com.lordaren.ktv.module.play.scene.console

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.lifecycle.LifecycleOwner

import com.lordaren.ktv.buildaar.R
import com.lordaren.ktv.popup.BasePopupView
import com.lordaren.ktv.widget.KGToast

import kotlin.math.ceil

@SuppressLint("SetTextI18n")
class ChangeVoicePopupView(val console: PlayConsole) : BasePopupView() {

    private lateinit var changeVoiceView: View

    /**
     * Each adjustable row has a name label, a value label, a focusable container and a seek bar;
     * the containers decide which value the left and right keys change.
     */
    private lateinit var micVoiceValue: TextView
    private lateinit var accVoiceValue: TextView
    private lateinit var toneVoiceValue: TextView
    private lateinit var micVoiceText: TextView
    private lateinit var accVoiceText: TextView
    private lateinit var toneVoiceText: TextView
    private lateinit var micVoiceContainer: FocusTopLinearLayout
    private lateinit var accVoiceContainer: FocusTopLinearLayout
    private lateinit var toneVoiceContainer: FocusTopLinearLayout

    /**
     * Bar progress is set from console values via toProgress or toToneProgress, and read back by
     * the seek listeners.
     */
    private lateinit var micVoiceProgress: AppCompatSeekBar
    private lateinit var accVoiceProgress: AppCompatSeekBar
    private lateinit var toneVoiceProgress: AppCompatSeekBar

    /**
     * Runs at construction, before any view exists, marking the popup as a singleton and giving
     * showRemainTime 15000.
     */
    init {
        popupInfo.apply {
            isSingleton = true
            showRemainTime = 15000L
        }
    }

    /**
     * Mic and accompaniment values are scaled by 10 for both bar and label, so 7 gives progress 70
     * and text "70%". Tone shows its raw signed value, so -3 shows "-3" and moves the bar to 38.
     */
    private fun observeConsole(lifecycleOwner: LifecycleOwner, console: PlayConsole) {
        console.micVolume.observe(lifecycleOwner) {
            // A drag-originated value leaves the bar alone, because the user's thumb already
            // placed it there; the label is still refreshed.
            if (!it.isDrag) {
                micVoiceProgress.progress = toProgress(it.volume)
            }
            micVoiceValue.text = "${toProgress(it.volume)}%"
        }
        console.accompanyVolume.observe(lifecycleOwner) {
            if (!it.isDrag) {
                accVoiceProgress.progress = toProgress(it.volume)
            }
            accVoiceValue.text = "${toProgress(it.volume)}%"
        }
        console.toneVolume.observe(lifecycleOwner) {
            if (!it.isDrag) {
                toneVoiceProgress.progress = toToneProgress(it.volume, 12)
            }
            toneVoiceValue.text = it.volume.toString()
        }
    }

    /**
     * Calls dismiss before show, so a previous message is cleared before the new limit message
     * appears.
     */
    private fun showLatestToast(msg: String) {
        KGToast.dismiss()
        KGToast.show(mContext, msg)
    }

    /**
     * Hidden popups return false; only ACTION_DOWN adjusts a value, and every event, handled or
     * not, still reaches super, so an adjustment does not consume the key.
     */
    override fun dispatchKeyEvent(keyEvent: KeyEvent): Boolean {
        if (!isShown()) {
            return false
        }

        if (keyEvent.action != KeyEvent.ACTION_DOWN) {
            return super.dispatchKeyEvent(keyEvent)
        }

        when {
            micVoiceContainer.isFocused -> {
                if (keyEvent.keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    if (!console.decreaseMicVolume()) {
                        showLatestToast("麦克风音量已调至最小~")
                    }
                } else if (keyEvent.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    if (!console.increaseMicVolume()) {
                        showLatestToast("麦克风音量已调至最大~")
                    }
                }
            }
            accVoiceContainer.isFocused -> {
                if (keyEvent.keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    if (!console.decreaseAccompanyVolume()) {
                        showLatestToast("伴奏音量已调至最小~")
                    }
                } else if (keyEvent.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    if (!console.increaseAccompanyVolume()) {
                        showLatestToast("伴奏音量已调至最大~")
                    }
                }
            }
            toneVoiceContainer.isFocused -> {
                if (keyEvent.keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    if (!console.decreaseToneVolume()) {
                        showLatestToast("音调已调至最低~")
                    }
                } else if (keyEvent.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    if (!console.increaseToneVolume()) {
                        showLatestToast("音调已调至最高~")
                    }
                }
            }
        }
        return super.dispatchKeyEvent(keyEvent)
    }

    override fun initListener() {
        observeConsole(owner, console)

        // A focused row scales to 1.1 and bolds both labels; losing focus restores the normal
        // typeface.
        micVoiceContainer.setOnFocusChangeListener { v, hasFocus ->
            FocusScale.onFocusChanged(v, hasFocus, 1.1f)
            setTextStyle(micVoiceText, hasFocus)
            setTextStyle(micVoiceValue, hasFocus)
        }

        accVoiceContainer.setOnFocusChangeListener { v, hasFocus ->
            FocusScale.onFocusChanged(v, hasFocus, 1.1f)
            setTextStyle(accVoiceText, hasFocus)
            setTextStyle(accVoiceValue, hasFocus)
        }

        toneVoiceContainer.setOnFocusChangeListener { v, hasFocus ->
            FocusScale.onFocusChanged(v, hasFocus, 1.1f)
            setTextStyle(toneVoiceText, hasFocus)
            setTextStyle(toneVoiceValue, hasFocus)
        }

        // Clicking a name label steps its value down and clicking its value label steps it up,
        // mirroring the left and right keys.
        micVoiceText.setOnClickListener {
            if (!console.decreaseMicVolume()) {
                showLatestToast("麦克风音量已调至最小~")
            }
        }
        micVoiceValue.setOnClickListener {
            if (!console.increaseMicVolume()) {
                showLatestToast("麦克风音量已调至最大~")
            }
        }
        accVoiceText.setOnClickListener {
            if (!console.decreaseAccompanyVolume()) {
                showLatestToast("伴奏音量已调至最小~")
            }
        }
        accVoiceValue.setOnClickListener {
            if (!console.increaseAccompanyVolume()) {
                showLatestToast("伴奏音量已调至最大~")
            }
        }
        toneVoiceText.setOnClickListener {
            if (!console.decreaseToneVolume()) {
                showLatestToast("音调已调至最低~")
            }
        }
        toneVoiceValue.setOnClickListener {
            if (!console.increaseToneVolume()) {
                showLatestToast("音调已调至最高~")
            }
        }

        // Only user drags write back; programmatic progress set by the observer has fromUser
        // false, so it does not loop back into the console. Progress 75 becomes tone 6; isDrag
        // true keeps the observer from moving the bar.
        toneVoiceProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    console.toneVolume.value = VolumeInfo(progressToToneVolume(progress, 12), true)
                    console.sync()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })

        // Integer division truncates, so progress 57 stores 5 and the label then reads "50%" while
        // the thumb stays at 57.
        micVoiceProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    console.micVolume.value = VolumeInfo(progress / 10, true)
                    console.sync()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })

        // Same scaling as the microphone bar: progress 0..9 maps to 0, 10..19 to 1, and so on.
        accVoiceProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    console.accompanyVolume.value = VolumeInfo(progress / 10, true)
                    console.sync()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })
    }

    override fun initView() {
        // Inflates with mContainerView as parent only for layout parameters (attach false);
        // setRootView then takes the view.
        changeVoiceView = LayoutInflater.from(mContext)
            .inflate(
                R.layout.view_change_voice,
                mContainerView as ViewGroup,
                false
            )
        setRootView(changeVoiceView)
        micVoiceContainer = changeVoiceView.findViewById(R.id.mic_voice_container)
        accVoiceContainer = changeVoiceView.findViewById(R.id.acc_voice_container)
        toneVoiceContainer = changeVoiceView.findViewById(R.id.tone_voice_container)
        micVoiceText = changeVoiceView.findViewById(R.id.mic_voice_text)
        micVoiceValue = changeVoiceView.findViewById(R.id.mic_voice_value)
        accVoiceText = changeVoiceView.findViewById(R.id.acc_voice_text)
        accVoiceValue = changeVoiceView.findViewById(R.id.acc_voice_value)
        toneVoiceText = changeVoiceView.findViewById(R.id.tone_voice_text)
        toneVoiceValue = changeVoiceView.findViewById(R.id.tone_voice_value)
        micVoiceProgress = changeVoiceView.findViewById(R.id.mic_voice_progress)
        accVoiceProgress = changeVoiceView.findViewById(R.id.acc_voice_progress)
        toneVoiceProgress = changeVoiceView.findViewById(R.id.tone_voice_progress)
    }

    /**
     * Focus starts on the accompaniment row after showing, so the first left or right press
     * adjusts accompaniment.
     */
    override fun show() {
        super.show()
        accVoiceContainer.requestFocus()
    }

    // Maps seek bar progress 0..100 to a tone value in -valueRange..valueRange
    private fun progressToToneVolume(progress: Int, valueRange: Int): Int {
        // Integer math: progress 0 gives -12, 50 gives 0, 100 gives 12; progress 30 gives 360/50 =
        // 7, then -5.
        return (progress * valueRange / 50 - valueRange)
    }

    private fun setTextStyle(view: TextView, focus: Boolean) {
        view.typeface = if (focus) {
            Typeface.DEFAULT_BOLD
        } else {
            Typeface.DEFAULT
        }
    }

    /**
     * Converts a console volume step to bar progress, e.g. 5 becomes 50.
     */
    private fun toProgress(value: Int): Int {
        return 10 * value
    }

    // Maps a tone value in -valueRange..valueRange to seek bar progress 0..100
    private fun toToneProgress(value: Int, valueRange: Int): Int {
        // Rounds up, so -12 maps to 0, 12 to 100, and -3 to ceil(37.5) = 38;
        // progressToToneVolume(38, 12) gives 456/50 = 9, minus 12 = -3, so the round trip holds
        // here.
        return ceil(50f + value * 50.0 / valueRange).toInt()
    }

}
