/*
 * Reads a system property by reflection and falls back to the given default.
 */
package com.lanvenex.devtype.utils;

import java.lang.reflect.Method;

/**
 * Reads a system property (android.os.SystemProperties, hidden from apps, so through reflection).
 */
public final class SystemProperty {
    private SystemProperty() {
    }

    public static String get(String key, String dft) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, dft);
        } catch (Exception e) {
            Logger.d("[DevType]SystemProperty", "get " + key + " failed: " + e.getMessage());
            return dft;
        }
    }
}
