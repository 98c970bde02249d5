/*
 * Routes every dialog action, whether cancel, confirm or back key, to the fragment's exitPage, so
 * any dismissal closes the play screen.
 */
package com.lordaren.ktv.module.play

import com.lordaren.ktv.widget.KGDialog

class ErrorDialogClickListener(private val fragment: KtvPlayFragment) :
    KGDialog.ClickListenerInterface {
    override fun doCancel() {
        fragment.exitPage()
    }

    override fun doConfirm() {
        fragment.exitPage()
    }

    override fun onKeyBack() {
        fragment.exitPage()
    }
}
