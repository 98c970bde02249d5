/*
 * Screen width and density from the system display metrics, and a local IPv4 address.
 */
package com.lordaren.ktv.common.util

import android.content.res.Resources
import java.net.Inet4Address
import java.net.NetworkInterface

object Devices {
    @JvmStatic
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    @JvmStatic
    fun getDensity(): Float = Resources.getSystem().displayMetrics.density

    /** The first non-loopback IPv4 address of this device, or "" with none. */
    @JvmStatic
    fun getLocalIp(): String = try {
        // Interfaces are walked in enumeration order; a null enumeration or any exception, such as
        // SocketException, yields an empty string.
        NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { it is Inet4Address && !it.isLoopbackAddress }?.hostAddress ?: ""
    } catch (e: Exception) {
        ""
    }
}
