/*
 * Converts between dp, sp and px and reads screen sizes. The Context-free forms round to whole
 * pixels and read the system resources' metrics. The Context forms return unrounded floats from
 * that context's metrics. getRealHeight and getRealWidth use realMetrics, and getStatusHeight
 * looks up the platform's own dimension.
 */
package com.tencent.karaokecar.utils

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.view.WindowManager

/**
 * Unit conversions and screen sizes. The forms without a Context use the display's metrics.
 */
object ScreenUtils {

    private val metrics: DisplayMetrics
        get() = Resources.getSystem().displayMetrics

    /**
     * Adding 0.5 before toInt rounds a positive result to the nearest pixel instead of cutting it
     * down: 10dp at density 1.75 is 17.5, plus 0.5 gives 18.
     */
    fun dp2px(dp: Float): Int = (dp * metrics.density + 0.5f).toInt()

    fun px2dp(px: Float): Int = (px / metrics.density + 0.5f).toInt()

    fun px2dp(px: Int): Int = px2dp(px.toFloat())

    fun sp2px(sp: Float): Int = (sp * metrics.scaledDensity + 0.5f).toInt()

    /**
     * Unlike sp2px, the result is left unrounded, so a round trip may not give back the same whole
     * number.
     */
    fun px2sp(px: Float): Float = px / metrics.scaledDensity

    fun dpToPx(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density

    fun pxToDp(context: Context, px: Float): Float = px / context.resources.displayMetrics.density

    fun pxToDp(context: Context, px: Int): Float = pxToDp(context, px.toFloat())

    /** Height of the whole display, bars included. */
    fun getRealHeight(context: Context): Int = realMetrics(context).heightPixels

    /** Width of the whole display, bars included. */
    fun getRealWidth(context: Context): Int = realMetrics(context).widthPixels

    fun getStatusHeight(context: Context): Int {
        // getIdentifier returns 0 when the platform has no such dimen, so the height falls back to
        // 0.
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /** Configuration.ORIENTATION_LANDSCAPE or ORIENTATION_PORTRAIT */
    fun getScreenOrientation(context: Context): Int = context.resources.configuration.orientation

    private fun realMetrics(context: Context): DisplayMetrics {
        val dm = DisplayMetrics()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // getRealMetrics measures the whole display including system bars; plain displayMetrics
        // can leave out the space the bars take.
        wm.defaultDisplay.getRealMetrics(dm)
        return dm
    }
}
