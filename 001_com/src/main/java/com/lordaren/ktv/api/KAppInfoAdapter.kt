package com.lordaren.ktv.api

/**
 * IKAppInfo with empty answers, so a host overrides only what it knows.
 */
abstract class KAppInfoAdapter : IKAppInfo {
    override fun getAppId(): String? = null
    override fun getAppKey(): String? = null
    override fun getPlatformId(): String? = null
    override fun getQua(): String? = null
    override fun getImei(): String? = null
    override fun getChannelId(): String? = null
    override fun isDevMode(): Boolean = false
    override fun getExtraInfo(): Map<String, String>? = null
    override fun getUid(): String? = null
    override fun isProductEnv(): Boolean = true
}
