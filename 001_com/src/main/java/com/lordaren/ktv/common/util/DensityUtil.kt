/*
 * Converts dp to pixels and gives the screen size, from the system display metrics.
 */
package com.lordaren.ktv.common.util

import android.content.res.Resources

object DensityUtil {
    /**
     * Read again on each call; e.g. dp(10f) at density 1.5 gives 15.5, cut to 15.
     */
    private val metrics get() = Resources.getSystem().displayMetrics

    /** dp to whole pixels, rounded. */
    @JvmStatic
    fun dp(dp: Float): Int = (dp * metrics.density + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(dp: Float): Int = dp(dp)

    @JvmStatic
    fun dp2px(dp: Float): Int = dp(dp)

    @JvmStatic
    fun getScreenWidth(): Int = metrics.widthPixels

    @JvmStatic
    fun getScreenHeight(): Int = metrics.heightPixels
}
