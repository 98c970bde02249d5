/*
 * Names the active network's kind and picks the mobile carrier from the SIM operator code.
 */
package com.lordaren.ktv.common.os.info

import android.content.Context
import android.telephony.TelephonyManager
import com.lordaren.ktv.app.AppConfig
import com.lordaren.ktv.common.util.NetworkUtils

object NetworkMonitor {

    /** e.g. "wifi", "mobile", "none". */
    @JvmStatic
    fun getCurrentState(): String = when (NetworkUtils.getNetworkTypeCode()) {
        NetworkUtils.TYPE_WIFI -> "wifi"
        NetworkUtils.TYPE_MOBILE -> "mobile"
        NetworkUtils.TYPE_ETHERNET -> "ethernet"
        NetworkUtils.TYPE_OTHER -> "other"
        else -> "none"
    }

    @JvmStatic
    fun getServiceProvider(): ServiceProvider {
        // Without a context or telephony service tm is null, so simOperator is null and the result
        // is NONE.
        val tm = AppConfig.getContext()?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // simOperator is the MCC+MNC pair; each listed code begins with 460, China's country code,
        // so any other SIM, or none, gives NONE.
        return when (tm?.simOperator) {
            "46000", "46002", "46004", "46007", "46008" -> ServiceProvider.CHINA_MOBILE
            "46001", "46006", "46009" -> ServiceProvider.CHINA_UNICOM
            "46003", "46005", "46011" -> ServiceProvider.CHINA_TELECOM
            else -> ServiceProvider.NONE
        }
    }
}
