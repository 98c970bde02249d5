/*
 * Shows three definition buttons, 1080P+HQ, 720P and 480P, in a layout inflated into this
 * FrameLayout. Every constructor runs init, which inflates the layout, labels the buttons and
 * attaches listeners. One shared focus listener scales a button whenever its focus changes and
 * records the last focused button. setConsole only stores the console.
 */
package com.lordaren.ktv.module.play.scene.console.menu.row

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.LifecycleOwner

import com.lordaren.ktv.buildaar.R
import com.lordaren.ktv.module.play.scene.console.ConsoleButton
import com.lordaren.ktv.module.play.scene.console.PlayConsole
import com.lordaren.ktv.module.play.scene.console.focusScale

class DefinitionRowView : FrameLayout {

    private var console: PlayConsole? = null

    private lateinit var definition480: ConsoleButton

    private lateinit var definition720: ConsoleButton

    private lateinit var definition1080: ConsoleButton

    private var focusView: View? = null

    // Scales the focused button and remembers it as the last focused view
    private val buttonFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
        v.focusScale.onFocusChanged(v, hasFocus)
        // focusView is updated only when a button gains focus, so it still holds the last focused
        // button after focus leaves the row.
        if (hasFocus) {
            focusView = v
        }
    }

    private fun initButtons() {
        definition1080.setTitleAndText("1080P+HQ", "极致视听")
        // Only the 1080 option shows the VIP corner badge.
        definition1080.setVipCornerVisible(true)
        definition1080.onFocusChangeListener = buttonFocusChangeListener

        definition720.setTitleAndText("720P", "高清")
        definition720.onFocusChangeListener = buttonFocusChangeListener

        definition480.setTitleAndText("480P", "标清")
        definition480.onFocusChangeListener = buttonFocusChangeListener
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    fun init() {
        LayoutInflater.from(context).inflate(R.layout.view_definition_row, this, true)
        // With clipping off, buttons enlarged by the focus scale can draw past this view's and its
        // padding's bounds instead of being cut off.
        clipChildren = false
        clipToPadding = false
        initButtons()
        setListener()
    }

    private fun setListener() {
        definition1080.setOnClickListener {

        }
    }

    fun setConsole(lifecycleOwner: LifecycleOwner, console: PlayConsole) {
        this.console = console
    }

    fun show() {

    }

    fun dismiss() {

    }
}
