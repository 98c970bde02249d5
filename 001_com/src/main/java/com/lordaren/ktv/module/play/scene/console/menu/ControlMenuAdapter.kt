/*
 * Adapts a list of MenuRow objects to the ControlAdapter interface. The count is the list size,
 * and each position's sub view and title view come from the row at that index, which builds them
 * once and returns the cached views afterwards. The isSelected argument is not passed to the row.
 */
package com.lordaren.ktv.module.play.scene.console.menu

import android.view.View
import android.view.ViewGroup

import com.lordaren.ktv.module.play.scene.console.menu.row.MenuRow

class ControlMenuAdapter : ControlAdapter {


    /**
     * Order in this list sets the position each row receives, and a row keeps the position from
     * its first view creation.
     */
    val rowList: MutableList<MenuRow> = mutableListOf()

    override fun getCount(): Int {
        return rowList.size
    }

    override fun getSubView(position: Int, parent: ViewGroup): View {
        return rowList[position].getRowView(parent, position)
    }

    override fun getTitleView(position: Int, parent: ViewGroup, isSelected: Boolean): View {
        return rowList[position].getTitleView(parent, position)
    }

    override fun setFakeFocusedView(view: View?) {
    }

    override fun onVisibleChanged(visible: Boolean) {
    }

}
