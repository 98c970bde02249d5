/*
 * A row of playback console buttons that sits inside a FrameLayout; each constructor calls init,
 * which inflates the layout, binds the buttons, sets their starting labels and wires their click
 * handlers. Some clicks act directly on the shared PlayConsole (origin toggle, pause, replay,
 * next, score). Others call dismiss and then a host callback (order, voice, mic). setConsole must
 * run before any click, because it supplies the console. It also observes the console's LiveData
 * so the origin, pause and score labels follow playback state, and it keeps the MediaProperties
 * score flag equal to the console's openScore value.
 */
package com.lordaren.ktv.module.play.scene.console

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.lordaren.ktv.buildaar.R
import com.lordaren.ktv.widget.KGDialog
import com.lordaren.ktv.widget.KGToast
import privinix.support.video.MediaProperties

class PlayConsoleRowView : FrameLayout {
    /**
     * Assigned only in setConsole; a click handled before that reads an uninitialized lateinit and
     * throws.
     */
    private lateinit var console: PlayConsole

    private var focusView: View? = null

    /**
     * One listener shared by every button except score, so all focus changes go through
     * FocusScale.onFocusChanged.
     */
    private val buttonFocusChangeListener = View.OnFocusChangeListener { view: View, hasFocus: Boolean ->
        FocusScale.onFocusChanged(view, hasFocus)
    }

    fun init() {
        val inflater = LayoutInflater.from(context)
        val view: View = inflater.inflate(R.layout.view_console_row, this, true)
        orderButton = view.findViewById(R.id.order_button)
        originButton = view.findViewById(R.id.origin_button)
        nextButton = view.findViewById(R.id.next_button)
        pauseButton = view.findViewById(R.id.pause_button)
        voiceButton = view.findViewById(R.id.voice_button)
        replayButton = view.findViewById(R.id.replay_button)
        micButton = view.findViewById(R.id.mic_button)
        scoreButton = view.findViewById(R.id.score_button)

        // The score button stays hidden, but initButtons and setListener still give it a label and
        // a click handler.
        scoreButton.visibility = View.GONE

        // With clipping off, drawing by child views is not cut at this row's bounds or padding.
        clipChildren = false
        clipToPadding = false

        // Order matters: every lateinit button must be bound above before these two calls touch
        // it.
        initButtons()
        setListener()
    }

    private fun initButtons() {
        // These labels are only defaults; once setConsole runs, its observers replace them with
        // the console's current state.
        originButton.setIconAndText(R.drawable.kg_ic_console_origin_close, "原唱关")
        originButton.setOnFocusChangeListener(buttonFocusChangeListener)

        nextButton.setIconAndText(R.drawable.kg_ic_console_next, "切歌")
        nextButton.setOnFocusChangeListener(buttonFocusChangeListener)

        pauseButton.setIconAndText(R.drawable.kg_ic_console_pause, "暂停")
        pauseButton.setOnFocusChangeListener(buttonFocusChangeListener)

        replayButton.setIconAndText(R.drawable.kg_ic_console_replay, "重唱")
        replayButton.setOnFocusChangeListener(buttonFocusChangeListener)

        voiceButton.setIconAndText(R.drawable.kg_ic_console_voice, "调音")
        voiceButton.setOnFocusChangeListener(buttonFocusChangeListener)

        micButton.setIconAndText(R.drawable.kg_ic_console_mic, "麦克风")
        micButton.setOnFocusChangeListener(buttonFocusChangeListener)

        orderButton.setIconAndText(R.drawable.kg_ic_console_order, "已点")
        orderButton.setOnFocusChangeListener(buttonFocusChangeListener)

        // The starting score label comes from the stored MediaProperties flag, not from the
        // console, which may not be set yet.
        if (MediaProperties.getInstance().isOpenScore()) {
            scoreButton.setIconAndText(R.drawable.control_icon_score, "打分开")
        } else {
            scoreButton.setIconAndText(R.drawable.control_icon_score_off, "打分关")
        }
    }

    private fun setListener() {
        // The toggle is refused with a toast when only one audio track exists; any other
        // audioCount, including AUDIO_ALL, calls switchOrigin.
        originButton.setOnClickListener { v: View? ->
            val audioType = console.audioCount
            if (audioType == MediaMetaInfo.AUDIO_ONLY_ORI) {
                KGToast.show("歌曲暂无伴奏")
            } else if (audioType == MediaMetaInfo.AUDIO_ONLY_ACC) {
                KGToast.show("歌曲暂无原唱")
            } else {
                console.switchOrigin()
            }
        }
        pauseButton.setOnClickListener { v: View? ->
            console.switchPause()
        }
        replayButton.setOnClickListener { v: View? ->
            console.replay()
        }

        // Voice, order and mic call dismiss first and then the host callback if one is set; a null
        // callback leaves only the dismiss.
        voiceButton.setOnClickListener { v: View? ->
            dismiss()
            if (onVolumeClick != null) {
                onVolumeClick!!()
            }
        }
        orderButton.setOnClickListener { v: View? ->
            dismiss()
            if (onOrderClick != null) {
                onOrderClick!!()
            }
        }
        micButton.setOnClickListener { v: View? ->
            dismiss()
            if (onMicClick != null) {
                onMicClick!!()
            }
        }

        // The string passed to playNext names this view as the caller.
        nextButton.setOnClickListener { v: View? -> console.playNext("PlayConsoleView") }

        // Turning scoring on goes through a confirmation dialog. Turning it off happens at once:
        // the stored flag and the LiveData are both set to false, and the openScore observer then
        // changes the label.
        scoreButton.setOnClickListener {
            if (!MediaProperties.getInstance().isOpenScore()) {
                showOpenScoreConfirmDialog()
            } else {
                MediaProperties.getInstance().setOpenScore(false)
                console.openScore.value = false
            }
        }
    }

    /**
     * Only doConfirm changes state. It stores the flag, publishes true to openScore and calls
     * console.replay. Cancel and back only close the dialog, so scoring stays off.
     */
    private fun showOpenScoreConfirmDialog() {
        val strTitle: String = context.getString(R.string.ktv_control_open_score_tip)
        val strConfirm: String = context.getString(R.string.ktv_control_open_score_confirm)
        val strCancel: String = context.getString(R.string.ktv_control_open_score_cancel)
        val dialog = KGDialog(context, strTitle, strConfirm, strCancel, 0)
        dialog.setClickListener(object : KGDialog.ClickListenerInterface {
            override fun doConfirm() {
                MediaProperties.getInstance().setOpenScore(true)
                console.openScore.value = true
                console.replay()
                dialog.dismiss()
            }

            override fun doCancel() {
                dialog.dismiss()
            }

            override fun onKeyBack() {
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    private lateinit var micButton: ConsoleButton
    private lateinit var voiceButton: ConsoleButton
    private lateinit var replayButton: ConsoleButton
    private lateinit var pauseButton: ConsoleButton
    private lateinit var nextButton: ConsoleButton
    private lateinit var originButton: ConsoleButton
    private lateinit var orderButton: ConsoleButton
    private lateinit var scoreButton: ConsoleButton

    /**
     * Host hooks for the order, mic and voice buttons; each may stay null.
     */
    var onOrderClick: (() -> Unit)? = null

    fun show() {
    }

    fun dismiss() {
    }

    var onMicClick: (() -> Unit)? = null
    var onVolumeClick: (() -> Unit)? = null

    /**
     * The focusOn methods let the host choose which button takes focus, for example when the row
     * is shown.
     */
    fun focusOnOrder() {
        orderButton.requestFocus()
    }

    fun focusOnOrigin() {
        originButton.requestFocus()
    }

    fun focusOnPause() {
        pauseButton.requestFocus()
    }

    /**
     * Call once with the console and an owner; each observer runs only while the owner is at least
     * started and is removed when it is destroyed.
     */
    fun setConsole(lifecycleOwner: LifecycleOwner, console: PlayConsole) {
        this.console = console
        console.audioInfo.observe(lifecycleOwner) {
            // With both tracks present the label follows openOrigin. With only the original it
            // always shows open, and with only the accompaniment it always shows closed. Any other
            // audioCount leaves the label as it was.
            if (it.audioCount == MediaMetaInfo.AUDIO_ALL) {
                if (it.openOrigin) {
                    originButton.setIconAndText(R.drawable.kg_ic_console_origin_open, "原唱开")
                } else {
                    originButton.setIconAndText(R.drawable.kg_ic_console_origin_close, "原唱关")
                }
            } else if (it.audioCount == MediaMetaInfo.AUDIO_ONLY_ORI) {
                originButton.setIconAndText(R.drawable.kg_ic_console_origin_open, "原唱开")
            } else if (it.audioCount == MediaMetaInfo.AUDIO_ONLY_ACC) {
                originButton.setIconAndText(R.drawable.kg_ic_console_origin_close, "原唱关")
            }
        }
        console.pause.observe(lifecycleOwner) {
            // A null pause value is treated the same as playing, so the button offers pause.
            if (it != null && it.isPause) {
                pauseButton.setIconAndText(R.drawable.kg_ic_console_play, "播放")
            } else {
                pauseButton.setIconAndText(R.drawable.kg_ic_console_pause, "暂停")
            }
        }
        // A null or false value counts as off. MediaProperties is written only when its value
        // differs, so the write the score click already made is not repeated.
        console.openScore.observe(lifecycleOwner) {
            if (it == true) {
                scoreButton.setIconAndText(R.drawable.control_icon_score, "打分开")
                if (!MediaProperties.getInstance().isOpenScore()) {
                    MediaProperties.getInstance().setOpenScore(true)
                }
            } else {
                scoreButton.setIconAndText(R.drawable.control_icon_score_off, "打分关")
                if (MediaProperties.getInstance().isOpenScore()) {
                    MediaProperties.getInstance().setOpenScore(false)
                }
            }
        }
    }

    /**
     * All three constructors call init, so a row made in code and one made from XML are set up the
     * same way.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }
}
