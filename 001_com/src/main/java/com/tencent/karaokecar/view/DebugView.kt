/*
 * A plain View that always measures itself as a square. Each axis takes the size the parent offers
 * under EXACTLY or AT_MOST, or 100 px when the spec is UNSPECIFIED. The smaller of the two becomes
 * both width and height. The parent and both computed sizes are logged on each measure pass.
 */
package com.tencent.karaokecar.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.le.log.LLog

class DebugView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    View(context, attrs, defStyleAttr, defStyleRes) {
    companion object {
        const val TAG = "DebugView"
    }

    private fun getMySize(defaultSize: Int, measureSpec: Int): Int {
        var realSize = defaultSize
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)
        when (mode) {
            MeasureSpec.EXACTLY -> {
                realSize = size
            }
            MeasureSpec.AT_MOST -> {
                realSize = size
            }
            MeasureSpec.UNSPECIFIED -> {
            }
        }
        return realSize
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val realWidth = getMySize(100, widthMeasureSpec)
        val realHeight = getMySize(100, heightMeasureSpec)
        LLog.d(
            TAG,
            "$parent onMeasure width $realWidth height $realHeight "
        )
        // Example: a width spec of AT_MOST 300 and an UNSPECIFIED height give 300 and 100, so the
        // view measures 100 by 100.
        setMeasuredDimension(Math.min(realWidth, realHeight), Math.min(realWidth, realHeight))
    }


}
