/*
 * Opens a debug deep link from a view when debug mode is on, either on a long press or after a run
 * of DPAD_UP presses counted by a key listener installed on attach. The counter and timer are
 * singleton state shared by every bound view.
 */
package com.lordaren.ktv.plugin.module.util

import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import com.lordaren.ktv.app.AppConfig

object DebugGesture {

    private var lastResetTime = 0L
    private var clickCount = 0

    fun bindDebugGesture(view: View) {
        if (!isDebugEnabled()) {
            return
        }
        view.setOnLongClickListener {
            openDebugPage(view)
            // Returning false leaves the long press unconsumed.
            false
        }
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View?) {
                // Attaching restarts the count and the 60s window.
                resetTimer()
                view.setOnKeyListener { v, keyCode, event -> onDebugKey(view, v, keyCode, event) }
            }

            override fun onViewDetachedFromWindow(v: View?) {
                view.removeOnAttachStateChangeListener(this)
            }
        })
    }

    // A sixth DPAD_UP press while the view has focus, within 60s of the last reset,
    // opens the debug page; any other key starts the count over.
    private fun onDebugKey(rootView: View, view: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && rootView.hasFocus()) {
            // Only key-down events count, so a press is not counted twice on key-up.
            if (event.action != KeyEvent.ACTION_DOWN) return false
            // E.g. a sixth press 61,000 ms after the last reset finds wait60s true and opens
            // nothing; nothing here resets the timer, so later presses fail the same way until
            // another key is pressed.
            val wait60s = (SystemClock.uptimeMillis() - lastResetTime) > 60000
            val clicks = clickCount
            clickCount += 1
            if (clicks >= 5 && !wait60s) {
                openDebugPage(rootView)
                resetTimer()
            }
        } else {
            resetTimer()
        }
        return false
    }

    private fun resetTimer() {
        lastResetTime = SystemClock.uptimeMillis()
        clickCount = 0
    }

    private fun openDebugPage(view: View) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("ktvapp://app.example/ktv/debug")
        view.context.startActivity(intent)
    }

    private fun isDebugEnabled(): Boolean = AppConfig.getInstance().isDebugEnabled()
}
