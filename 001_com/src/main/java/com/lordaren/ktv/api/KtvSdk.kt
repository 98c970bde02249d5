/*
 * Public entry point of the SDK. init times initInternal, which stores the host info in AppConfig,
 * validates the parameters and then sets up logging, image loading, storage, routing, reporting,
 * toasts, permissions, device info, the thread pool, player providers and login observation, in
 * that order. After setup, reportSdkInit posts delayed startup and device reports. The remaining
 * members read or write shared configuration held by AppConfig, ConfigHolder, CustomConfigHolder
 * and RoutePath.
 */
package com.lordaren.ktv.api

import android.app.Application
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import com.tencent.news.qnrouter.DynamicModuleLoader
import com.tencent.news.qnrouter.FragmentUtils
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.qnrouter.service.IModuleLoadCallback
import com.tencent.news.qnrouter.service.IServicePageFaultListener
import com.tencent.news.qnrouter.service.Services
import com.tencent.threadpool.ThreadPoolInitializer
import com.lordaren.base.thread.pool.impl.ThreadPoolAdapter
import com.lordaren.ktv.log.Logger
import com.lordaren.ktv.app.AppConfig
import com.lordaren.ktv.common.device.DeviceInfo
import com.lordaren.ktv.common.util.AppUtil
import com.lordaren.ktv.common.util.ConfigHolder
import com.lordaren.ktv.common.util.CustomConfigHolder
import com.lordaren.ktv.common.util.KServiceManager
import com.lordaren.ktv.permission.PermissionManager
import com.lordaren.ktv.plugin.module.user.IKUser
import com.lordaren.ktv.player.PlayerManager
import com.lordaren.ktv.reporter.KgReporter
import com.lordaren.ktv.reporter.ReportHub
import com.lordaren.ktv.reporter.ReportMarker
import com.lordaren.ktv.reporter.beacon.BeaconReportHelper
import com.lordaren.ktv.reporter.beacon.KgBeaconReport
import com.lordaren.ktv.reporter.superset.KgReportManager
import com.lordaren.ktv.reporter.superset.ReportDataProvider
import com.lordaren.ktv.route.api.RoutePath
import com.lordaren.ktv.route.api.SdkRouteInterceptor
import com.lordaren.ktv.storage.StorageManager
import com.lordaren.ktv.widget.KGToast
import com.lordaren.ktv.widget.ToastWindow
import com.lordaren.qqmusic.ktv.report_trace.ReportConfig
import com.lordaren.qqmusic.ktv.report_trace.ReportEventBuilder
import com.lordaren.qqmusic.ktv.report_trace.ReportTrace
import com.lordaren.qqmusic.ktv.report_trace.ReportTraceFactory
import privinix.support.player.KtvPlayerConfig

object KtvSdk {

    private const val TAG = "KtvSdk"

    /**
     * Returns true or throws IllegalArgumentException. appId, imei and channelId from hostInfo
     * must each be non-null and non-empty, and must not be the literal text "null", so a value of
     * "null" is rejected the same way as a missing one.
     */
    private fun checkKtvInitParams(ktvInitParams: KtvInitParams): Boolean {
        val hostInfo = ktvInitParams.hostInfo ?: throw IllegalArgumentException("hostInfo is null")


        if (hostInfo.getAppId().isNullOrEmpty() || hostInfo.getAppId() == "null") {
            throw IllegalArgumentException("appid isNullOrEmpty")
        }
        if (hostInfo.getImei().isNullOrEmpty() || hostInfo.getImei() == "null") {
            throw IllegalArgumentException("imei isNullOrEmpty")
        }
        if (hostInfo.getChannelId().isNullOrEmpty() || hostInfo.getChannelId() == "null") {
            throw IllegalArgumentException("channelId isNullOrEmpty")
        }

        if ("lefen".isNullOrEmpty())
            throw IllegalArgumentException("sdkFlavor isNullOrEmpty")

        if (ktvInitParams.appRequestProvider == null) {
            throw IllegalArgumentException("appRequestProvider is null")
        }


        return true
    }

    private fun initInternal(application: Application, ktvInitParams: KtvInitParams) {
        // AppConfig is set up before anything else because later steps read from it; for example,
        // initReport takes the user id and app id from AppConfig.
        AppConfig.init(application)
        AppConfig.get().setHostInfo(ktvInitParams.hostInfo).setInfoProvider(KtvSdkInfoProvider())
        AppConfig.get().setVersion("125_2025_06_13 12:25:56")
        if (!checkKtvInitParams(ktvInitParams)) {
            Log.d(TAG, "init sdk fail, params illegal")
            return
        }

        // Whatever logger the host supplied, including null, is handed to Logger unchanged.
        Logger.setLogger(ktvInitParams.logger)
        KtvProxyCenter.setImageLoader(ktvInitParams.imageLoader)

        StorageManager.instance.init(application)

        initRouter()
        initReport(application, ktvInitParams)
        initToast(application)

        PermissionManager.getInstance().init(application)
        DeviceInfo.init()
        ThreadPoolInitializer.init(application, ThreadPoolAdapter())
        initAudioChannel()

        // Both player providers are built from the host's appRequestProvider, and the permission
        // provider also receives hostInfo.
        PlayerManager.setPlayPermissionProvider(KGPlayPermissionProvider(ktvInitParams.appRequestProvider, ktvInitParams.hostInfo))
        PlayerManager.setGotoPlayPageProvider(KGGoToPlayPageProvider(ktvInitParams.appRequestProvider))
        // Login observation is started last, and its init refreshes config and user info right
        // away, before waiting for later logins.
        KtvLoginObserver.init()

    }

    private fun initReport(app: Application, ktvInitParams: KtvInitParams) {
        // Beacon is started before ReportEventBuilder is configured, and the device id, user id
        // and app id are read when this method runs.
        BeaconReportHelper.startBeacon(false)

        val reportConfig = ReportConfig()
        reportConfig.setQimei(AppUtil.instance.getDeviceId())
        reportConfig.setDebugProvider { tag, msg -> Logger.info(tag, "$msg") }
        reportConfig.setUid(AppConfig.get().getUserId())
        reportConfig.setAppId(AppConfig.get().getAppId())
        reportConfig.setReportTraceFactory(object : ReportTraceFactory {
            // Each trace key is turned into its own KgBeaconReport.
            override fun create(key: String): ReportTrace {
                return KgBeaconReport(key)
            }
        })
        ReportEventBuilder.instance.init(app, reportConfig)

        ReportHub.getInstance().addListener(object :ReportMarker{
            override fun onReport(reportEvent: String, kv: Map<String, String>) {
                // Every event raised on ReportHub is forwarded to the host app through
                // appRequestProvider, tagged with the strings "type_report" and "host_report".
                ktvInitParams.appRequestProvider.request(app, "type_report", "host_report", reportEvent, kv)
            }
        })
        KgReportManager.get().setReportDataProvider(object : ReportDataProvider {
            override fun isVip(): Boolean {
                // VIP status is looked up on each call; when no IKUser service is registered, the
                // result is false.
                return KServiceManager.getService(IKUser::class.java)?.isVipStatus() ?: false
            }
        })
    }

    /**
     * Router debugging is turned off, and both dynamic-module hooks only log the request; neither
     * calls its IModuleLoadCallback.
     */
    private fun initRouter() {

        FragmentUtils.setDebug(false)

        FragmentUtils.setDynamicModuleLoader(object : DynamicModuleLoader {
            override fun onNeedDynamicModule(
                moduleName: String?,
                componentRequest: ComponentRequest?,
                callback: IModuleLoadCallback
            ) {
                Logger.debug(TAG, "onNeedDynamicModule, moduleName:$moduleName, componentRequest:$componentRequest")
            }
        })

        Services.setPageFaultListener(object : IServicePageFaultListener {
            override fun onNeedDynamicModule(moduleName: String, serviceName: String, implName: String?, callback: IModuleLoadCallback) {
                Logger.debug(TAG, "onNeedDynamicModule, moduleName:$moduleName, serviceName:$serviceName, implName:$implName")
            }
        })

    }

    private fun initToast(app: Application) {
        ToastWindow.init(app)
        KGToast.init(app)
    }


    /**
     * Both reports are posted to a Handler bound to the calling thread's Looper, so init has to
     * run on a thread that has one, such as the main thread. The terminal-equipment report fires
     * after 3000 ms, and the startup reports fire after 5000 ms.
     */
    private fun reportSdkInit(ktvInitParams: KtvInitParams, startTime: Long, endTime: Long) {
        val delay = 5000L
        Handler().postDelayed({
            if (!isProductEnv()) {
                Logger.info(TAG, "KtvSDK当前处于测试环境!  KtvSDK not run in product env!")
            }
            // The startup event carries the elapsedRealtime values taken around initInternal. For
            // example, a start of 1000 and an end of 1250 record a setup that took 250 ms.
            ReportEventBuilder.instance.event("kiot_apm_startup").build()
                    .setStartTime(startTime)
                    .setEndTime(endTime)
                    .report(0, null)
            ReportEventBuilder.instance.event("kiot_apm_start")
                    .build().addParam("app_id", ktvInitParams.hostInfo.getAppId()).report(0, null)

            // The DAU report is sent together with the startup events, inside the same delayed
            // block.
            KgReporter.reportDau()
        }, delay)
        Handler().postDelayed({
            KgReporter.reportTerminalEquipment()
        }, 3000L)

    }

    fun setProductEnv(isProductEnv: Boolean) {
        ConfigHolder.instance.setProductEnv(isProductEnv)
    }

    fun isProductEnv() = ConfigHolder.instance.isProductEnv

    fun init(application: Application, ktvInitParams: KtvInitParams) {
        // elapsedRealtime is unaffected by wall-clock changes, so end minus start is the true
        // duration of initInternal.
        val start = SystemClock.elapsedRealtime()
        initInternal(application, ktvInitParams)
        val end = SystemClock.elapsedRealtime()
        reportSdkInit(ktvInitParams, start, end)
    }

    fun updateSdkImei() {
        // "111111" is the fallback imei used while the real one is not yet known
        if (AppConfig.get().getImei().equals("111111")) {
            // Restarting Beacon is how the device id gets refreshed. Nothing happens when the
            // stored imei already differs from the fallback.
            Logger.warn(TAG, "Qimei is wrong, refresh it")
            BeaconReportHelper.startBeacon(false)
        }
    }

    private fun initAudioChannel() {
        // This must run after AppConfig.init, because it reads AppConfig.getAppContext().
        KtvPlayerConfig.init(AppConfig.getAppContext())
    }

    /**
     * 获取自定义参数
     *
     * */
    fun getCustomConfig(key: String?): String? {
        // Delegates to the shared CustomConfigHolder, passing a null key through unchanged.
        return CustomConfigHolder.instance.getValue(key)
    }

    /**
     * 设置自定义配置
     *
     * @param key    配置key
     * @param value  配置value
     */
    fun setCustomConfig(key: String?, value: String?) {
        CustomConfigHolder.instance.setValue(key, value)
    }

    /**
     * 获取路由scheme
     */
    fun getRouteScheme() = "ktvsdk_${AppConfig.get().getSchemeSuffix()}"

    /**
     * 设置路由拦截器
     */
    fun setRouteInterceptor(routeInterceptor: SdkRouteInterceptor?) {
        // The value is stored in a static RoutePath field, so each call replaces the interceptor
        // set before it.
        RoutePath.routeInterceptor = routeInterceptor
    }

    val versionName: String
        get() = AppConfig.get().getVersionName() ?: "0.0.1"

    /**
     * Sdk当前imei
     */
    val sdkImei: String?
        get() = AppConfig.get().getImei()
}
