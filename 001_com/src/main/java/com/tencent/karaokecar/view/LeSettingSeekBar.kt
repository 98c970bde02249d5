/*
 * A seek bar that, after the framework draws it, paints its own bitmap thumb whose width is scaled
 * from the bar's laid-out height. init reads the bitmap's width-to-height ratio once during
 * construction. onLayout caches the view size, derives the thumb width from it and sets the thumb
 * offset to half that width. onDraw then places the thumb centre along the track from
 * progress/max. Until the first onLayout the cached sizes are still 0, so the thumb has no height.
 */
package com.tencent.karaokecar.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatSeekBar

import com.le.log.LLog
import com.tencent.karaokecar.R

class LeSettingSeekBar : AppCompatSeekBar {
    private val TAG = "LeSettingSeekBar"

    private var thisThumb: BitmapDrawable? = null
    private var seekBarWidth = 0
    private var seekBarHeight = 0
    private var barWidth = 0
    private var whRatio = 1f
    private fun init(context: Context) {
        thisThumb = context.resources.getDrawable(R.mipmap.seekbar_progress_bar) as BitmapDrawable
        // Width over height of the bitmap, so a 40x80 bitmap gives 0.5; the !! throws if the
        // drawable has no bitmap.
        whRatio = thisThumb?.bitmap?.width!! * 1f / thisThumb?.bitmap?.height!!
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val progressRatio = progress.toFloat() / max
        // The centre runs from barWidth/2 to seekBarWidth - barWidth/2 so the thumb stays inside
        // the view; width 500, barWidth 40 and progress 50 of 100 give 230 + 20 = 250.
        var cx = (progressRatio * (seekBarWidth - barWidth)).toInt() + barWidth / 2
        var cy = seekBarHeight / 2
        LLog.d(
            TAG,
            "progress $progress max $max cx $cx cy $cy width $width height $height "
        )
        if (canvas != null) {

            thisThumb?.let {
                var radius = (seekBarHeight * whRatio).toInt() / 2
                // The thumb spans the full view height, and its width is the scaled bar width.
                it.setBounds(cx - radius, 0, cx + radius, seekBarHeight)
                it?.draw(canvas)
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
        seekBarWidth = right-left
        seekBarHeight = bottom - top
        barWidth = (seekBarHeight * whRatio).toInt()
        setThumbOffset(barWidth/2)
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
