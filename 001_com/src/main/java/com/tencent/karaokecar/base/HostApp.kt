/*
 * Application subclass that sets up logging, key-value storage, crash reporting, the karaoke SDK
 * and player, skins, login and car-body control, and exposes itself through getApp.
 * attachBaseContext stamps lanuchTime first, and timeConsum measures from it for the lifecycle
 * logs of the base activity and fragment. onCreate then stores instance and initializes in a fixed
 * order, with the database set up on an IO coroutine.
 */
package com.tencent.karaokecar.base

import android.app.Application
import android.content.Context
import android.util.Log

import androidx.multidex.MultiDex

import com.le.log.LLog
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.karaoke.download.cache.AbstractCacheStrategy
import com.tencent.karaoke.download.cache.CacheStrategyFactory
import com.tencent.karaoke.download.cache.LfuCacheStrategy
import com.tencent.karaokecar.BuildConfig
import com.tencent.karaokecar.device.LeButtonEventManager
import com.tencent.karaokecar.geely.CarBodyManagerE245
import com.tencent.karaokecar.geely.EmptyMicInstaller
import com.tencent.karaokecar.geely.UsbMicInstaller
import com.tencent.karaokecar.loginimpl.SimpleLoginManger
import com.tencent.karaokecar.repository.storage.DBManager
import com.tencent.karaokecar.utils.LeToast
import com.tencent.mmkv.MMKV
import com.tencent.skin.loader.SkinManager
import com.lordaren.ktv.api.KtvInitParams
import com.lordaren.ktv.api.KtvSdk
import com.lordaren.ktv.demo.SampleAppRequestProvider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import privinix.support.player.KtvPlayerConfig

import org.jaaksi.rxcache.RxCache

class HostApp : Application() {

    private val TAG = HostApp::class.java.simpleName
    private val scope: CoroutineScope by lazy { CoroutineScope(Dispatchers.IO) }
    lateinit var lruCacheStrategy: AbstractCacheStrategy

    companion object {
        private var instance: HostApp? = null

        /**
         * Throws NullPointerException if read before onCreate stores instance.
         */
        val getApp: HostApp
            get() = instance!!

        private var lanuchTime = 0L
        fun timeConsum(): Double {
            // Nanoseconds since attachBaseContext divided by 1e6, so a 2,500,000 ns gap returns
            // 2.5 ms.
            return (System.nanoTime() - lanuchTime) / 1e6
        }
    }

    private fun getCoroutineScope() = scope

    /**
     * 初始化腾讯Bugly线上异常监控
     */
    private fun bugly() {
        // 异常信息上报至腾讯Bugly
        CrashReport.initCrashReport(this)
        CrashReport.setAppVersion(this, "1.0.20250617.0115-release")
        CrashReport.setAppChannel(this, "E245")
        CrashReport.setDeviceModel(this, "E245")
        CrashReport.setIsDevelopmentDevice(this, false)
    }

    private fun customConfig() {
        KtvPlayerConfig.getInstance()
            .setCacheStrategyFactory(object : CacheStrategyFactory {
                override fun createCacheStrategy(cacheDirPath: String): AbstractCacheStrategy {
                    // Runs when the player creates its cache, not during customConfig, so
                    // lruCacheStrategy is unset until then. The size argument is 512 * 1024 * 1024
                    // = 536,870,912.
                    lruCacheStrategy = LfuCacheStrategy(cacheDirPath, 512 * 1024 * 1024L)
                    return lruCacheStrategy
                }
            })
            .installAudioInput(UsbMicInstaller(this))
            .installAudioInput(EmptyMicInstaller())
            .commit()
    }

    // MultiDex.install() 需在 super.attachBaseContext() 之后调用
    override fun attachBaseContext(base: Context) {
        // Stamped before anything else so every timeConsum value counts from here.
        lanuchTime = System.nanoTime()
        LLog.d(TAG, "attachBaseContext()")
        super.attachBaseContext(base)
        MultiDex.install(base)
    }

    override fun onTerminate() {
        LLog.i(TAG, "onTerminate")

        if (BuildConfig.CUR_MODEL == "E245" || BuildConfig.CUR_MODEL == "v446k") {
            CarBodyManagerE245.getInstance().setKtvMode(false);
        }

        super.onTerminate()
        LLog.flush()
    }


    fun initKG() {
        val ktvInitParams = KtvInitParams(
            SampleHostInfo(), SampleAppRequestProvider(), GlideImageLoaderImpl(), SimpleLog()
        )
        with(KtvSdk) {
            // Inside with(KtvSdk), init and setProductEnv go to KtvSdk, while customConfig
            // resolves to this class's own method.
            init(this@HostApp, ktvInitParams)
            customConfig()
            setProductEnv(true)
            //保存伴奏录音pcm文件
            KtvPlayerConfig.getInstance().setEnableSavePcm(true);
        }

        LeButtonEventManager.getInstance().start(this)
    }

    override fun onCreate() {
        Log.d(TAG, "onCreate() start -> ${timeConsum()}ms")
        super.onCreate()
        // Assigned early so later setup steps can use getApp.
        instance = this
        LLog.setPrintToFile(false)
        LLog.init(this)
        LLog.setPrintToFile(false)
        LLog.setProcessName("kg")
        MMKV.initialize(this)

        bugly()
        val version = "1.0.20250617.0115"
        RxCache.initialize(this)
        val verOld = RxCache.get("ver", String::class.java)
        // On first launch no "ver" exists and nothing is cleared; when the stored value differs
        // from version the whole cache is cleared once, then version is saved.
        if (verOld != null && verOld != version) {
            LLog.d(TAG, "RxCache.clear()")
            RxCache.clear()
        }
        RxCache.put("ver", version)

        SmartScreenAdapt.getInstance().init(this)
        initKG()
        strictMode()

        // onCreate does not wait for DBManager.init, so later steps cannot assume the database is
        // ready.
        getCoroutineScope().launch {
            DBManager.init()
        }

        LeToast.init(this)
        // 初始化支持换肤应用
        SkinManager.getInstance().init(this)
        KtvPlayerConfig.getInstance().useOpenGL(true)
        SimpleLoginManger.init()

        // Only the E245 and v446k models touch CarBodyManagerE245; onTerminate sets ktv mode off
        // again for the same models.
        if (BuildConfig.CUR_MODEL == "E245" || BuildConfig.CUR_MODEL == "v446k") {
            CarBodyManagerE245.getInstance().init(this)
            CarBodyManagerE245.getInstance().setKtvMode(false)
        }

        LLog.d(TAG, "onCreate() end - > ${timeConsum()}ms")
    }

    private fun initTraceView() {
    }

    fun stopTraceView() {
    }

    private fun strictMode() {
    }
}
