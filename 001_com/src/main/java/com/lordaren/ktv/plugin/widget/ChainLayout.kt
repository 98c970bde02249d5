/*
 * Lays out adapter-supplied child views in a wrapping horizontal chain by registering their ids
 * with one Flow helper pinned to the parent's top-left.
 */
package com.lordaren.ktv.plugin.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

class ChainLayout(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private val self: ChainLayout = this

    abstract class Adapter {
        abstract fun getItemCount(): Int
        abstract fun createView(chain: ViewGroup, position: Int): View
    }

    private val flow: Flow = Flow(context)

    init {
        flow.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        flow.id = View.generateViewId()
        // WRAP_CHAIN moves items to a new row when they don't fit; CHAIN_SPREAD spreads each row
        // across the width.
        flow.setWrapMode(Flow.WRAP_CHAIN)
        flow.setHorizontalStyle(ConstraintSet.CHAIN_SPREAD)
        addView(flow)

        val constraintSet = ConstraintSet()
        constraintSet.clone(this)
        constraintSet.connect(
            flow.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID,
            ConstraintSet.TOP, 0
        )
        constraintSet.connect(
            flow.id, ConstraintSet.LEFT,
            ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0
        )
        constraintSet.applyTo(this)
    }

    fun setAdapter(adapter: Adapter) {
        // This also removes the flow helper, so it is added back before the new children.
        removeAllViewsInLayout()
        self.addView(flow)
        val list = ArrayList<Int>()
        for (i in 0 until adapter.getItemCount()) {
            val view = adapter.createView(this, i)
            // -1 is View.NO_ID; the Flow references views only by id, so each child needs one.
            if (view.id == -1) {
                view.id = View.generateViewId()
            }
            list.add(view.id)
            addView(view)
        }
        // Replaces the referenced ids with the new children, in adapter order.
        flow.setReferencedIds(list.toIntArray())
        requestLayout()
    }
}
