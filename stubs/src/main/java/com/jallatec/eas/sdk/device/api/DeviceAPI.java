// Car SDK client copy, moved here from the app beside its stand-in factory f, which builds it.
package com.jallatec.eas.sdk.device.api;

import android.content.Context;

import com.jallatec.eas.framework.sdk.ECarXAPIBase;
import com.jallatec.eas.framework.sdk.common.annotation.KeepForSdk;
import com.jallatec.eas.sdk.device.f;

@KeepForSdk
public abstract class DeviceAPI extends ECarXAPIBase implements InternalDeviceAPI {

    /**
     * Static entry point; callers get the instance here instead of constructing this abstract
     * class.
     */
    public static DeviceAPI get(Context context){
      return f.a();

    }

}
