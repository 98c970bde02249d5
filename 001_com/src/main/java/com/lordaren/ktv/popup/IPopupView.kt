/*
 * Defines what a popup exposes to its manager: create, show, hide and dismiss, plus dispatch of
 * lifecycle, key, touch and custom events, and listener registration. Type names the kinds of
 * popup as strings stored in PopupInfo. Task is a Runnable bound to one popup and one Handler.
 */
package com.lordaren.ktv.popup

import android.os.Handler
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent

interface IPopupView {

        val popupInfo: PopupInfo

        fun addPopupViewListener(listener: PopupViewListener?)

        fun create(): IPopupView

        fun dismiss()

        fun dispatchKeyEvent(keyEvent: KeyEvent): Boolean

        fun dispatchOnStart()

        fun dispatchOnStop()

        fun hide()

        fun isShown(): Boolean

        fun onReceiveEvent(event: PopupEvent): Boolean

        fun onTouchEvent(event: MotionEvent): Boolean

        fun removePopupViewListener(listener: PopupViewListener?)

        fun shouldShow(callback: PopupResultListener<Boolean, Unit>)

        fun show()

        fun showIfNeeded()

        fun setCheckShowListener(listener: PopupResultListener<IPopupView, Boolean>?)

        object Type {
            const val POPUP_WINDOW = "popup_window"
            const val DIALOG_FRAGMENT = "dialog_fragment"
            const val DIALOG = "dialog"
            const val VIEW = "view"
        }

        /**
         * run logs the task and then calls doRun; start is left to subclasses, and cancel removes
         * any pending post of this task from handler.
         */
        abstract class Task(val popup: IPopupView, val handler: Handler) : Runnable {

            val TAG = IPopupView::class.java.simpleName

            override fun run() {
                Log.i(TAG, "run $this")
                doRun()
            }

            fun cancel() {
                handler.removeCallbacks(this)
            }

            abstract fun doRun()

            abstract fun start()

            override fun toString(): String {
                // Joins the popup's string with the default identity string, so log lines can tell
                // apart tasks of the same popup.
                return popup.toString() + "-" + super.toString()
            }
        }
    }
