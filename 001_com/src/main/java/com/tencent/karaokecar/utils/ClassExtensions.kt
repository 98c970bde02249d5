/*
 * Extensions for dialogs and constraint-layout groups: the dialog helpers hide the navigation and
 * status bars in immersive sticky mode each time a dialog is shown, and the group helper sets one
 * click listener on every view the group references.
 */
package com.tencent.karaokecar.utils

import android.app.Dialog
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.LeDialogFragment

/**
 * 隐藏虚拟按键
 */
private fun hideNavigationBar(dialog: Dialog) {
    dialog.window?.also { window ->
        val decorView = window.decorView
        decorView.systemUiVisibility =  (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }
}

/**
 * 对话框显示时隐藏导航栏
 */
fun DialogFragment.initHideNavigationBarConfig() {
    // Does nothing if the dialog has not been created yet, so call it once dialog exists.
    dialog?.also { dialog ->

        dialog.window?.also { window ->
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        }

        // The window stays unfocusable until shown and is made focusable again in this listener,
        // where the bars are hidden; this replaces any show listener set earlier.
        dialog.setOnShowListener {
            dialog.window?.also { window ->
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            }
            hideNavigationBar(dialog)
        }
    }
}

/**
 * Group控制referencedIds所有id的点击事件
 */
fun Group.setAllOnClickListener(listener: View.OnClickListener?) {
    referencedIds.forEach {
        // Throws if an id is not found under rootView; a null listener clears the click handlers.
        rootView.findViewById<View>(it)!!.setOnClickListener(listener)
    }
}

/**
 * 对话框显示时隐藏导航栏
 */
fun LeDialogFragment.initHideNavigationBarConfig() {
    dialog?.also { dialog ->

        dialog.window?.also { window ->
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        }

        dialog.setOnShowListener {
            dialog.window?.also { window ->
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            }
            hideNavigationBar(dialog)
        }
    }
}

/**
 * 对话框显示时隐藏导航栏
 */
fun Dialog.initHideNavigationBarConfig() {

    this.window?.also { window ->
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

    this.setOnShowListener{
        this.window?.also { window ->
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        }
        hideNavigationBar(this)
    }
}
