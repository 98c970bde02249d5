// Stand-in for the device-id SDK's vendor interface, with the members OaidProvider implements.
package com.tencent.qmsp.sdk.base;

import android.content.Context;

public interface IVendor {
    String getOaid();

    void init(Context context, IVendorCallback callback);

    String getAaid();

    void requestIds();

    boolean isSync();

    boolean isSupported();

    void release();
}
