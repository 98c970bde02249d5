package com.tencent.karaokecar.utils

import com.le.log.LLog
import com.lordaren.ktv.network.ServerHost
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The address this device is seen from outside (the public IP), asked of an echo service.
 */
object IPUtils {
    private const val TAG = "IPUtils"
    private const val IP_ECHO_URL = "https://ip.karaoke.example/ip"

    private val client by lazy { OkHttpClient.Builder().callTimeout(5, TimeUnit.SECONDS).build() }

    /** Blocks for the answer: call off the main thread. Null when the echo can't be had. */
    fun getWifiOutIP(): String? = try {
        client.newCall(Request.Builder().url(ServerHost.of(IP_ECHO_URL)).build()).execute().use { response ->
            if (response.isSuccessful) response.body()?.string()?.trim() else null
        }
    } catch (e: Exception) {
        LLog.e(TAG, "getWifiOutIP ${e.message}")
        null
    }
}
