/*
 * Callback base class whose state-change method does nothing, so a subclass overrides it to react
 * to changes.
 */
package com.jallatec.eas.sdk.device.api;

import com.jallatec.eas.framework.sdk.common.annotation.KeepForSdk;

@KeepForSdk
public class JoyLimitListener {
    private final static String TAG = "JoyLimitListener";

    public void onJoyLimitStateChanged(int device, int state){

    }
}
