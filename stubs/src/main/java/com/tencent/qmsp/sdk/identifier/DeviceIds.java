// Stand-in for the phone vendors' device-id (OAID) service: this machine has none, so ids are unsupported and empty.
package com.tencent.qmsp.sdk.identifier;

import android.content.Context;

public final class DeviceIds {
    private DeviceIds() {
    }

    public static void init(Context context) {
    }

    public static boolean isSupported() {
        return false;
    }

    public static String getOaid(Context context) {
        return "";
    }

    public static String getAaid(Context context) {
        return "";
    }
}
