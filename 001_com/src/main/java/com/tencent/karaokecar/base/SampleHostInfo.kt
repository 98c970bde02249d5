/*
 * Gives the karaoke library fixed app identity values: constant strings for app id, key, platform,
 * channel and IMEI, null for Qua and uid, and no extra info. It reports production with dev mode
 * off.
 */
package com.tencent.karaokecar.base

import com.lordaren.ktv.api.KAppInfoAdapter

class SampleHostInfo : KAppInfoAdapter() {

    override fun getAppId(): String = "YOUR_APP_ID"

    override fun getAppKey(): String {
        val key = "YOUR_APP_KEY"
        return key
    }

    override fun getPlatformId(): String = "52"

    override fun getQua(): String? = null

    override fun getImei(): String = "test"

    override fun getChannelId(): String = "YOUR_CHANNEL_ID"

    override fun isDevMode(): Boolean = false

    override fun getExtraInfo(): Map<String, String> = emptyMap()

    override fun getUid(): String? = null

    override fun isProductEnv(): Boolean = true

}
