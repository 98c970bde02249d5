// Stand-in for the maker's crash-report SDK: records the settings and reports nothing (no outside service).
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public final class CrashReport {
    private static final String TAG = "CrashReport";

    private CrashReport() {
    }

    /**
     * Only logs; Bugly's real call starts catching and uploading crashes, here none are caught.
     */
    public static void initCrashReport(Context context) {
        Log.i(TAG, "crash reporting is off in this build");
    }

    public static void setAppVersion(Context context, String version) {
        Log.i(TAG, "appVersion " + version);
    }

    public static void setAppChannel(Context context, String channel) {
        Log.i(TAG, "appChannel " + channel);
    }

    public static void setDeviceModel(Context context, String model) {
        Log.i(TAG, "deviceModel " + model);
    }

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
        Log.i(TAG, "developmentDevice " + isDevelopmentDevice);
    }
}
