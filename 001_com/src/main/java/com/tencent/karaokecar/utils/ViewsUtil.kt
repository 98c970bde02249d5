/*
 * Wraps InputMethodManager calls for showing and hiding the soft keyboard, reads the orientation,
 * and clips views to rounded rectangles. Both keyboard calls get the manager through
 * inputMethodManager from the view's own context.
 */
package com.tencent.karaokecar.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.view.inputmethod.InputMethodManager

/**
 * View helpers: soft keyboard, orientation, rounded corners.
 */
class ViewsUtil {
    companion object {

        /**
         * Reads the system resources' configuration, not an activity's, so it follows the device
         * rather than any per-activity override.
         */
        fun screenIsLandscape(): Boolean =
            Resources.getSystem().configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        fun showSoftInput(view: View) {
            // The input method only shows for the view that holds focus, so focus is requested
            // first.
            view.requestFocus()
            inputMethodManager(view.context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }

        fun hideSoftInput(view: View) {
            inputMethodManager(view.context).hideSoftInputFromWindow(view.windowToken, 0)
        }

        fun hideKeyboard(activity: Activity) {
            // When nothing in the activity has focus, the decor view still carries the window
            // token that hideSoftInput needs.
            val view = activity.currentFocus ?: activity.window.decorView
            hideSoftInput(view)
        }

        /** Clips the view to a rounded rectangle of the given corner radius in px. */
        fun addCornerOutline(view: View, radius: Int) {
            view.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(v: View, outline: Outline) {
                    // The outline is rebuilt from the view's current width and height whenever it
                    // is asked for, so the rounding follows size changes.
                    outline.setRoundRect(0, 0, v.width, v.height, radius.toFloat())
                }
            }
            // Without this the outline only shapes shadows, and the content would not be clipped.
            view.clipToOutline = true
        }

        private fun inputMethodManager(context: Context) =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }
}
