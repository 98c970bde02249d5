/*
 * Classifies the active network by its transport, checked in the order wifi, cellular, ethernet; a
 * network with none of these counts as other.
 */
package com.lordaren.ktv.common.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.lordaren.ktv.app.AppConfig

/**
 * The active network's kind: 0 none, 1 wifi, 2 mobile, 3 ethernet, 4 other.
 */
object NetworkUtils {
    const val TYPE_NONE = 0
    const val TYPE_WIFI = 1
    const val TYPE_MOBILE = 2
    const val TYPE_ETHERNET = 3
    const val TYPE_OTHER = 4

    @JvmStatic
    fun getNetworkTypeCode(): Int {
        // A missing context or connectivity service counts as no network.
        val cm = AppConfig.getContext()?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return TYPE_NONE
        // No active network, or no capabilities for it, also gives TYPE_NONE.
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return TYPE_NONE
        return when {
            // A network with both wifi and cellular transports reports wifi, since wifi is checked
            // first.
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> TYPE_WIFI
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> TYPE_MOBILE
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> TYPE_ETHERNET
            else -> TYPE_OTHER
        }
    }

    @JvmStatic
    fun getNetworkType(): Int = getNetworkTypeCode()

    /**
     * True for any active network; whether it reaches the internet is not checked.
     */
    @JvmStatic
    fun isNetworkAvailable(): Boolean = getNetworkTypeCode() != TYPE_NONE
}
