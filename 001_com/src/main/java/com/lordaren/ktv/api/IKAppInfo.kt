package com.lordaren.ktv.api

/**
 * What the host tells the SDK about itself; KtvSdk.init refuses an empty app id, imei or channel.
 */
interface IKAppInfo {
    fun getAppId(): String?
    fun getAppKey(): String?
    fun getPlatformId(): String?
    fun getQua(): String?
    fun getImei(): String?
    fun getChannelId(): String?
    fun isDevMode(): Boolean
    fun getExtraInfo(): Map<String, String>?
    fun getUid(): String?
    fun isProductEnv(): Boolean
}
