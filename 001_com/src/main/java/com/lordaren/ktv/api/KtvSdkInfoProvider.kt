/*
 * Supplies AppConfig with the SDK's identity values: a cached qua string, fixed version, channel
 * and host ids, a uid and openId taken from the login state, device manufacturer and model, and an
 * imei from Beacon with a fallback.
 */
package com.lordaren.ktv.api

import com.lordaren.ktv.app.AppConfig
import com.lordaren.ktv.app.AppInfoProvider
import com.lordaren.ktv.common.device.DeviceInfo
import com.lordaren.ktv.common.util.ConfigHolder
import com.lordaren.ktv.login.api.KtvLoginService
import com.lordaren.ktv.reporter.beacon.BeaconReportHelper

class KtvSdkInfoProvider : AppInfoProvider {
    private val TAG = "KtvSdkInfoProvider"
    private val DEFAULT_IMEI = "111111"
    private var qua: String? = null

    override fun getQua(): String? {
        // The string is built once and cached, and it is rebuilt only while it is empty. For
        // example, appId "123" and versionCode 5 give "V1_ATV_KG_123_5_100080_A".
        if (qua.isNullOrEmpty()) {
            qua = "V1_ATV_KG_${AppConfig.get().getAppId()}_${AppConfig.get().getVersionCode()}_${getChannelId()}_A"
        }
        return qua ?: ""
    }

    override fun getVersionName(): String {
        return "2.2.06.13"
    }

    override fun getChannelId(): String {
        if ("100080".isNotEmpty())
            return "100080"

        return "null"
    }

    override fun isProductEnv(): Boolean {
        return ConfigHolder.instance.isProductEnv
    }

    override fun getUid(): String? {
        // getUid and getOpenId both return the login open id.
        return KtvLoginService.getLoginOpenId()
    }

    override fun getOpenId(): String {
        return KtvLoginService.getLoginOpenId()
    }

    override fun getFixedManufacturer(): String? {
        // Manufacturer and model fall back to an empty string when DeviceInfo has none.
        return DeviceInfo.manufacturer ?: ""
    }

    override fun getFixedModel(): String? {
        return DeviceInfo.model ?: ""
    }

    override fun getImei(): String {
        // DEFAULT_IMEI is returned while BeaconReportHelper has no value.
        return BeaconReportHelper.ostarQ36 ?: DEFAULT_IMEI
    }

    override fun getHostId(): String {
        return "lefen"
    }

    fun getExtraInfo(): Map<String, String> {
        return emptyMap()
    }
}
