package com.lanvenex.devtype.utils;

import androidx.annotation.Nullable;

/**
 * Vendor fields when a vendor source has none (the build's manufacturer, brand and model), and the
 * number-filtered form of a value that the "filterNumber" getters return.
 */
public final class DeviceInfo2 {
    private DeviceInfo2() {
    }

    public static String getModel() {
        return DeviceInfo.getModel();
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
