package com.lanvenex.devtype.utils;

import android.os.Build;

import androidx.annotation.Nullable;

/**
 * The build's device fields; the vendor fields when a vendor source has none (the build's
 * manufacturer, brand and model), and the number-filtered form of a value that the "filterNumber"
 * getters return.
 */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    /** The value without its digits, so one model series reads the same in every size: "55A950" gives "A". */
    public static String encode(@Nullable String value) {
        return value == null ? "" : value.replaceAll("[0-9]", "");
    }

    public static String getDefaultName() {
        return DeviceInfo.getManufacturer();
    }

    public static String getDefaultAlias() {
        return DeviceInfo.getBrand();
    }

    public static String getDefaultCode() {
        return DeviceInfo.getModel();
    }
}
