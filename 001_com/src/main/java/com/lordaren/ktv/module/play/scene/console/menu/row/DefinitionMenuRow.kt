/*
 * Supplies a menu row for choosing the video definition. Its content is a DefinitionRowView given
 * the shared PlayConsole, and its title reads 清晰度. Both views are built once through MenuRow's
 * caching, and clicking the title selects this row's position in the ControlLayout.
 */
package com.lordaren.ktv.module.play.scene.console.menu.row

import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import com.lordaren.ktv.module.play.scene.console.PlayConsole
import com.lordaren.ktv.module.play.scene.console.menu.ControlLayout

class DefinitionMenuRow(private val lifecycleOwner: LifecycleOwner, controlLayout: ControlLayout) : MenuRow(controlLayout) {

    override fun onCreateRowView(parent: ViewGroup, position: Int): ViewGroup {
        val context = parent.context
        val rowView: ViewGroup = DefinitionRowView(context).apply {
            setConsole(lifecycleOwner, PlayConsole.get())
        }
        return rowView
    }

    override fun onCreateTitleView(parent: ViewGroup, position: Int): View {
        return createDefaultTitleView(parent, "清晰度") {
            controlLayout.setSelectedPosition(position, true)
        }
    }
}
