// Stand-in for the device-id SDK's callback: receives whether ids are supported and the OAID/AAID.
package com.tencent.qmsp.sdk.base;

public interface IVendorCallback {
    void onResult(boolean isSupported, String oaid, String aaid);
}
