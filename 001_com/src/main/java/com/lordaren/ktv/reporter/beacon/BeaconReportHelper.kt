package com.lordaren.ktv.reporter.beacon

import com.lordaren.ktv.common.util.AppUtil

/**
 * Starts the beacon reports and holds the device id they give the SDK (ostarQ36), null until
 * known.
 */
object BeaconReportHelper {
    @JvmStatic
    var ostarQ36: String? = null
        private set

    @JvmStatic
    fun startBeacon(debug: Boolean) {
        val deviceId = AppUtil.instance.getDeviceId()
        if (deviceId.isNotEmpty()) {
            ostarQ36 = deviceId
        }
    }
}
