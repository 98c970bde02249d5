/*
 * Base class for control menu rows. Subclasses build a content view and a title view, and MenuRow
 * creates each one once, caches it and returns the cached instance on later calls. The position
 * passed when a view is created is stored, and selectRow uses it to select this row in the
 * ControlLayout with the flag false. createDefaultTitleView gives subclasses a bold, white,
 * centered text title.
 */
package com.lordaren.ktv.module.play.scene.console.menu.row

import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.lordaren.ktv.log.Logger
import com.lordaren.ktv.buildaar.R
import com.lordaren.ktv.module.play.scene.console.menu.ControlLayout

abstract class MenuRow(val controlLayout: ControlLayout) {

    var rowView: ViewGroup? = null
        private set

    private var titleView: View? = null

    var position: Int? = null
        private set

    abstract fun onCreateRowView(parent: ViewGroup, position: Int): ViewGroup

    abstract fun onCreateTitleView(parent: ViewGroup, position: Int): View

    fun createDefaultTitleView(parent: ViewGroup, title: String, onClick: View.OnClickListener): View {
        val context = parent.context
        val titleView = TextView(context)
        titleView.text = title
        titleView.gravity = Gravity.CENTER
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        // Placing the pivot at the top-left corner makes any scaling of the title grow right and
        // down from that corner.
        titleView.pivotX = 0f
        titleView.pivotY = 0f
        titleView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimensionPixelSize(R.dimen.karaoke_control_title_text_size).toFloat()
        )
        titleView.setTextColor(context.resources.getColor(R.color.white))
        titleView.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        titleView.isFocusable = false
        titleView.isClickable = false
        titleView.isFocusableInTouchMode = false
        // setOnClickListener makes the view clickable again, so the title still receives clicks
        // even though it stays unfocusable.
        titleView.setOnClickListener(onClick)
        return titleView
    }

    /** Creates the row view on first use and returns the cached one afterwards. */
    fun getRowView(parent: ViewGroup, position: Int): ViewGroup {
        if (rowView == null) {
            this.position = position
            rowView = onCreateRowView(parent, position)
        }
        return rowView!!
    }

    /** Creates the title view on first use and returns the cached one afterwards. */
    fun getTitleView(parent: ViewGroup, position: Int): View {
        Logger.log(
            "MenuRow",
            "getTitleView position $position titleView $titleView"
        )
        if (titleView == null) {
            this.position = position
            titleView = onCreateTitleView(parent, position)
        }
        return titleView!!
    }

    fun selectRow() {
        // Nothing happens before either view has been created, because position is still null
        // then.
        position?.run {
            controlLayout.setSelectedPosition(this, false)
        }
    }
}
