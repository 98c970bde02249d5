/*
 * A seek bar that paints a shape-drawable thumb over the framework's drawing, using float
 * geometry. Only the middle validRatio share of the view height counts as the usable band, and the
 * thumb is drawn inside that band. onLayout caches the laid-out size, sets the thumb width to
 * height × whRatio × validRatio and sets the thumb offset to half of it. onDraw positions the
 * thumb centre from progress/max across the width left after reserving one thumb width.
 */
package com.tencent.karaokecar.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatSeekBar

import com.le.log.LLog
import com.tencent.karaokecar.R

import kotlin.math.roundToInt

class LeSettingSeekBarE245 : AppCompatSeekBar {
    private val TAG: String = LeSettingSeekBarE245::class.java.simpleName

    private var thisThumb: GradientDrawable? = null
    private var seekBarWidth = 0f
    private var seekBarHeight = 0f
    private var barWidth = 0f
    private var whRatio = 1f
    private var validRatio = 0.8055556f
    private fun init(context: Context) {
        thisThumb = context.resources.getDrawable(R.drawable.shape_e245_thumb_setting) as GradientDrawable
        whRatio = 0.36206895f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val progressRatio = progress.toFloat() / max
        // With height 360 the band is 290 and barWidth is 105, so progress 0 puts the centre at
        // 52.5 and max puts it at seekBarWidth - 52.5.
        var cx = (progressRatio * (seekBarWidth - barWidth)).toInt() + barWidth / 2
        var cy = seekBarHeight / 2
        val realBarHeight = seekBarHeight * validRatio
        // This is the margin above and below the band; for height 360 it is (360 - 290) / 2 = 35.
        val uselessHeight = (seekBarHeight-realBarHeight)/2
        LLog.d(
            TAG,
            "progress $progress max $max cx $cx cy $cy width $width height $height "
        )
        if (canvas != null) {

            thisThumb?.let {
                // Rounding comes first and integer halving second, so a width of 105 gives radius
                // 52; with height 360 the bounds run vertically from 35 to 325.
                var radius = (realBarHeight * whRatio).roundToInt() / 2
                it.setBounds((cx - radius).toInt(), uselessHeight.roundToInt(), (cx + radius).toInt(), (uselessHeight+realBarHeight).roundToInt())
                it.draw(canvas)
                LLog.d(
                    TAG,
                    "cx $cx cy $cy width $width height $height thisThumb.bounds ${thisThumb!!.bounds}"
                )

            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

    }
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        seekBarWidth = (right-left).toFloat()
        seekBarHeight = (bottom - top).toFloat()
        barWidth = seekBarHeight * whRatio * validRatio
        setThumbOffset(((barWidth/2).toInt()))
    }

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }


}
