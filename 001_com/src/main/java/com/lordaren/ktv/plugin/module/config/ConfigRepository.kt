/*
 * Fetches the global key-value configuration from the server and hands it to ConfigHolder.
 * updateConfig passes through canUpdate, which lets a request through whenever ConfigHolder
 * reports no ready config, and otherwise at most once per hour of uptime and not while a request
 * is in flight. A success copies the returned parameters into configMap, stamps lastUpdateTime and
 * pushes the whole map to ConfigHolder inside a Task. A failure calls itself again until four
 * attempts have been made.
 */
package com.lordaren.ktv.plugin.module.config

import android.os.Build
import android.os.SystemClock
import com.lordaren.ktv.log.Logger
import com.lordaren.ktv.app.AppConfig
import com.lordaren.ktv.common.util.ConfigHolder
import com.lordaren.ktv.network.KtvRetrofitService
import com.lordaren.ktv.network.api.GlobalConfigApi
import com.lordaren.ktv.network.api.bean.GlobalConfigInfo
import com.lordaren.ktv.network.core.TmeCall
import com.lordaren.ktv.network.core.TmeCallback
import com.lordaren.ktv.thread.Task
import java.util.concurrent.ConcurrentHashMap

/**
 * 全局配置仓库
 */
object ConfigRepository {
    /**
     * Uptime of the last successful fetch; zero means none yet, which skips the hourly check.
     */
    private var lastUpdateTime: Long = 0

    /**
     * Set before each request and cleared only after the success task or the failure handler has
     * run.
     */
    @Volatile
    private var updating: Boolean = false
    /**
     * Entries are added or overwritten but never removed, so a key missing from a later response
     * keeps its older value.
     */
    private val configMap = ConcurrentHashMap<String, String>()
    private val configCache = ConcurrentHashMap<String, String>()

    private fun canUpdate() : Boolean {
        // Readiness is checked first, so while config is not ready both the interval check and the
        // in-flight check are bypassed.
        if (!ConfigHolder.isConfigReady()) {
            return true
        }

        if (lastUpdateTime > 0) {
            val now = SystemClock.uptimeMillis()
            // 1000 * 60 * 60 = 3,600,000 ms, one hour; uptimeMillis does not advance during deep
            // sleep.
            val fill = (now - lastUpdateTime) >= 1000 * 60 * 60
            if (!fill) {
                return false
            }
        }

        if (updating) {
            return false
        }

        return true
    }

    fun updateConfig() {
        doUpdateConfig(1)
    }

    private fun doUpdateConfig(retryTime: Int) {
        if (!canUpdate()) {
            Logger.debug("kg/configRepo", "updateConfig ignored, lastUpdateTime: $lastUpdateTime")
            return
        }

        Logger.debug("kg/configRepo", "updateConfig retryTime: $retryTime")

        updating = true
        KtvRetrofitService.get()
            .getService(GlobalConfigApi::class.java)
            .getGlobalConfig(
                Build.VERSION.SDK_INT.toString(),
                AppConfig.getInstance().getAppId(),
                AppConfig.getInstance().getAppVersion(),
                AppConfig.getInstance().getChannel(),
                AppConfig.getInstance().getDeviceId()
            ).enqueue(object : TmeCallback<GlobalConfigInfo>() {
                override fun onSuccess(call: TmeCall<*>?, data: GlobalConfigInfo?) {
                    Task.execute({
                        try {
                            data?.mapParams?.let {
                                it.forEach { entry ->
                                    Logger.debug("kg/configRepo", "configKey ${entry.key} -> ${entry.value?.value}")
                                    entry.key?.let { configMap[it] = entry.value.value }
                                }
                            }
                        } catch (e: Exception) {
                            Logger.error("kg/configRepo", "updateConfig fillData error: $e")
                        }
                        // Stamped even if copying entries threw, so a partly filled map still
                        // blocks refetching for an hour.
                        lastUpdateTime = SystemClock.uptimeMillis()
                        try {
                            ConfigHolder.updateConfigMap(configMap)
                        } catch (e: Exception) {
                            Logger.error("kg/configRepo", "updateConfig fillData error: $e")
                        }
                        Logger.info("kg/configRepo", "updateConfig: onCompletion，mConfigMap=${configMap.size}")
                        updating = false
                    }, 128)
                }

                override fun onFail(call: TmeCall<*>?, throwable: Throwable?) {
                    Logger.error("kg/configRepo", "updateConfig fillData error($retryTime): $throwable")
                    updating = false
                    // retryTime starts at 1 and is tested after each failure: 1, 2 and 3 lead to a
                    // retry and 4 stops, so at most four requests are sent.
                    if (retryTime > 3) {
                        return
                    }
                    val nextRetryTime = retryTime + 1
                    doUpdateConfig(nextRetryTime)
                }
            })
    }
}
