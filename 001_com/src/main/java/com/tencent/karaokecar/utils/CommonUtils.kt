package com.tencent.karaokecar.utils

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.core.content.ContextCompat
import com.tencent.karaokecar.BuildConfig
import com.tencent.karaokecar.base.HostApp

/**
 * Small helpers shared by screens, adapters and repositories.
 */
object CommonUtils {

    /** Taps closer together than this count as one. */
    private const val FAST_CLICK_INTERVAL_MS = 500L
    private var lastClickTime = 0L

    /** One main-thread handler shared by the views that redraw while a song plays. */
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    private val app: Application
        get() = HostApp.getApp

    /** True when this tap follows the previous one too closely; the tap is then to be ignored. */
    @JvmStatic
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        val fast = now - lastClickTime < FAST_CLICK_INTERVAL_MS
        if (!fast) {
            lastClickTime = now
        }
        return fast
    }

    @JvmStatic
    fun getString(resId: Int): String = app.getString(resId)

    @JvmStatic
    fun getColor(resId: Int): Int = ContextCompat.getColor(app, resId)

    @JvmStatic
    fun isE245(): Boolean = BuildConfig.CUR_MODEL == "E245"

    @JvmStatic
    fun isV446k(): Boolean = BuildConfig.CUR_MODEL == "v446k"

    @JvmStatic
    fun isEmptyList(list: Collection<*>?): Boolean = list.isNullOrEmpty()

    @JvmStatic
    fun getPlayingHandler(): Handler = handler

    /** A system property (android.os.SystemProperties), "" when unset or unreadable. */
    @JvmStatic
    fun getSystemProp(key: String): String = try {
        Class.forName("android.os.SystemProperties")
            .getMethod("get", String::class.java).invoke(null, key) as String
    } catch (e: Exception) {
        ""
    }
}
