package com.lordaren.ktv.app

/**
 * The SDK's own answers (login open id, imei, qua, versions) that AppConfig serves next to the
 * host's IKAppInfo.
 */
interface AppInfoProvider {
    fun getQua(): String?
    fun getVersionName(): String?
    fun getChannelId(): String?
    fun isProductEnv(): Boolean
    fun getUid(): String?
    fun getOpenId(): String?
    fun getFixedManufacturer(): String?
    fun getFixedModel(): String?
    fun getImei(): String?
    fun getHostId(): String?
}
