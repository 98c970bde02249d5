/*
 * Supplies a menu row whose content is a PlayConsoleRowView bound to the shared PlayConsole, and
 * whose title reads 控制中心. The click callbacks are copied into the view only when it is created, so
 * they must be set before the row view is first requested. Each focusOn method first selects this
 * row in the ControlLayout and then moves focus inside the view. They do nothing while the view
 * does not exist yet.
 */
package com.lordaren.ktv.module.play.scene.console.menu.row

import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import com.lordaren.ktv.module.play.scene.console.PlayConsole
import com.lordaren.ktv.module.play.scene.console.PlayConsoleRowView
import com.lordaren.ktv.module.play.scene.console.menu.ControlLayout

class ConsoleMenuRow(private val lifecycleOwner: LifecycleOwner, controlLayout: ControlLayout) : MenuRow(controlLayout) {

    var onVolumeClick: (() -> Unit)? = null

    var onOrderClick: (() -> Unit)? = null

    var onMicClick: (() -> Unit)? = null

    fun focusOnOrder() {
        val rowView = rowView
        if (rowView is PlayConsoleRowView) {
            selectRow()
            rowView.focusOnOrder()
        }
    }

    fun focusOnOrigin() {
        val rowView = rowView
        if (rowView is PlayConsoleRowView) {
            selectRow()
            rowView.focusOnOrigin()
        }
    }

    fun focusOnPause() {
        val rowView = rowView
        if (rowView is PlayConsoleRowView) {
            selectRow()
            rowView.focusOnPause()
        }
    }

    override fun onCreateRowView(parent: ViewGroup, position: Int): ViewGroup {
        val context = parent.context
        val rowView = PlayConsoleRowView(context).apply {
            onVolumeClick = this@ConsoleMenuRow.onVolumeClick
            onOrderClick = this@ConsoleMenuRow.onOrderClick
            onMicClick = this@ConsoleMenuRow.onMicClick
            setConsole(lifecycleOwner, PlayConsole.get())
        }
        return rowView
    }

    override fun onCreateTitleView(parent: ViewGroup, position: Int): View {
        return createDefaultTitleView(parent, "控制中心") {
            // Clicking the title selects this row with the flag set to true, while selectRow
            // passes false.
            controlLayout.setSelectedPosition(position, true)
        }
    }
}
