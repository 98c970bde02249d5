/*
 * Builds beacon reports that carry host and device fields on top of what KaraokeBeaconReport
 * collects. The companion's init block runs once, when the class is first loaded and before any
 * instance exists. It registers the beacon with the application and sets sdk_int and app_platform
 * as common parameters. Each instance then adds network type, qua, uid, qimei, SDK version and
 * host identifiers in fillParams, after the base class has filled its own fields.
 */
package com.lordaren.ktv.reporter.beacon

import android.os.Build
import com.lordaren.ktv.common.util.NetworkUtils
import com.lordaren.ktv.app.AppConfig
import com.lordaren.ktv.reporter.ReportConfig
import com.lordaren.qqmusic.ktv.report_trace.KaraokeBeaconReport

class KgBeaconReport(key: String) : KaraokeBeaconReport(key) {
    companion object {
        init {
            KaraokeBeaconReport.apply {
                initBeacon(AppConfig.getApplication(), "YOUR_BEACON_APP_KEY")
                setCommonParams(
                    mapOf(
                        "sdk_int" to Build.VERSION.SDK_INT.toString(),
                        "app_platform" to ReportConfig.PLATFORM
                    )
                )
            }
        }
    }

    override fun fillParams() {
        super.fillParams()
        addParams(HashMap<String, String>().apply {
            put("network_type", NetworkUtils.getNetworkTypeCode().toString())
            put("qua", AppConfig.get().qua)
            put("uid", AppConfig.get().uid)
            put("kgimei", AppConfig.get().qimei)
            put("kgsdk_version", AppConfig.get().sdkVersion)
            put("host_id", AppConfig.get().hostId)
            put("host_imei", AppConfig.get().imei)
            put("host_channel_id", AppConfig.get().hostChannelId)
        })
    }
}
