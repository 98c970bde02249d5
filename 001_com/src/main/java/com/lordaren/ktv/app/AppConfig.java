/*
 * Holds the process-wide Application and a single AppConfig whose getters merge two sources: the
 * host's IKAppInfo and the SDK's AppInfoProvider. AppConfig.init must run before the static
 * getters or the context field return anything; the host info and provider are set afterwards
 * through the chained setters. Getters that both sources can answer ask the provider first. They
 * fall back to the host only where the code checks for null, and the product switch comes from
 * ConfigHolder rather than from either source.
 */
package com.lordaren.ktv.app;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.lordaren.ktv.api.IKAppInfo;
import com.lordaren.ktv.common.util.ConfigHolder;
import com.lordaren.ktv.network.core.SDKToken;

/**
 * One place for the application, the host's info (IKAppInfo) and the SDK's own info
 * (AppInfoProvider). Filled by KtvSdk.init; every getter reads the current value.
 */
public class AppConfig {

    /**
     * Created eagerly, so get(), getInstance() and config() return the same object even before
     * init; its fields stay null until set.
     */
    private static final AppConfig INSTANCE = new AppConfig();
    private static Application application;

    /** Read from Kotlin as AppConfig.get().context. */
    public Context context;
    private IKAppInfo hostInfo;
    private AppInfoProvider infoProvider;
    private String version;

    public static void init(Application app) {
        application = app;
        INSTANCE.context = app;
    }

    public static AppConfig get() {
        return INSTANCE;
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public static AppConfig config() {
        return INSTANCE;
    }

    public static Application getApplication() {
        return application;
    }

    public static Application application() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static Application getAppContext() {
        return application;
    }

    public static RuntimeInfo getRuntimeInfo() {
        return new RuntimeInfo();
    }

    public AppConfig setHostInfo(IKAppInfo hostInfo) {
        this.hostInfo = hostInfo;
        return this;
    }

    public AppConfig setInfoProvider(AppInfoProvider infoProvider) {
        this.infoProvider = infoProvider;
        return this;
    }

    public AppConfig setVersion(String version) {
        this.version = version;
        return this;
    }

    public String getAppId() {
        return hostInfo == null ? null : hostInfo.getAppId();
    }

    public String getAppKey() {
        return hostInfo == null ? null : hostInfo.getAppKey();
    }

    public String getHostChannelId() {
        return hostInfo == null ? null : hostInfo.getChannelId();
    }

    public boolean isDebug() {
        return hostInfo != null && hostInfo.isDevMode();
    }

    public boolean isDebugEnabled() {
        return isDebug();
    }

    public boolean isRelease() {
        return !isDebug();
    }

    /** The one product/test switch of the SDK (KtvSdk.setProductEnv). */
    public boolean isProduction() {
        // Comes from ConfigHolder, not from the host's isProductEnv or the provider's, so those
        // two answers do not change it.
        return ConfigHolder.instance.isProductEnv();
    }

    public String getUserId() {
        String uid = infoProvider == null ? null : infoProvider.getUid();
        // The provider's uid wins; only a null from it, or no provider at all, falls back to the
        // host's uid.
        return uid != null ? uid : hostInfo == null ? null : hostInfo.getUid();
    }

    public String getUid() {
        return getUserId();
    }

    public String getOpenId() {
        return infoProvider == null ? null : infoProvider.getOpenId();
    }

    public String getImei() {
        // Unlike getUserId, a set provider is final here: if it returns null, the host's imei is
        // not asked.
        if (infoProvider != null) {
            return infoProvider.getImei();
        }
        return hostInfo == null ? null : hostInfo.getImei();
    }

    public String getQimei() {
        return getImei();
    }

    public String getDeviceId() {
        return getImei();
    }

    public String getQua() {
        String qua = infoProvider == null ? null : infoProvider.getQua();
        return qua != null ? qua : hostInfo == null ? null : hostInfo.getQua();
    }

    public String getVersionName() {
        return infoProvider == null ? null : infoProvider.getVersionName();
    }

    public String getSdkVersion() {
        return getVersionName();
    }

    public String getAppVersion() {
        return getVersionName();
    }

    /** The version name's digits, e.g. "2.2.06.13" gives 220613. */
    public int getVersionCode() {
        String name = getVersionName();
        String digits = name == null ? "" : name.replaceAll("\\D", "");
        // Keeps at most nine digits so parseInt cannot overflow an int: "1.2.3.4.5.6.7.8.9.10" has
        // the digits 12345678910 and gives 123456789, and a name with no digits gives 0.
        return digits.isEmpty() ? 0 : Integer.parseInt(digits.substring(0, Math.min(9, digits.length())));
    }

    public String getChannel() {
        // Same rule as getImei: with a provider set, its channel is used even when it is null.
        return infoProvider == null ? getHostChannelId() : infoProvider.getChannelId();
    }

    public String getHostId() {
        return infoProvider == null ? null : infoProvider.getHostId();
    }

    /** The route scheme is "ktvsdk_" + this: the host's app id in lower case (schemes match case-sensitively). */
    public String getSchemeSuffix() {
        String appId = getAppId();
        return appId == null ? null : appId.toLowerCase(java.util.Locale.ROOT);
    }

    public String getToken() {
        return SDKToken.INSTANCE.getSDKToken();
    }

    public static class RuntimeInfo {
        public String describe() {
            // Reads the singleton at call time, so the text shows the values set by then, not
            // those current when getRuntimeInfo was called.
            AppConfig config = INSTANCE;
            return "RuntimeInfo{model=" + Build.MODEL + ", sdkInt=" + Build.VERSION.SDK_INT
                    + ", sdkVersion=" + config.getSdkVersion() + ", build=" + config.version
                    + ", product=" + config.isProduction() + "}";
        }
    }
}
