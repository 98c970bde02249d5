package com.jallatec.eas.sdk.vehicle.api.sensor;

import com.jallatec.eas.framework.sdk.common.annotation.KeepForSdk;
import com.jallatec.eas.sdk.vehicle.FunctionStatus;

/**
 * It is used to monitor the changes of sensor equipment in the car.
 */
@KeepForSdk
public interface ISensorListenerPer {
    /**
     * Unlike ISensorListener, no sensor type is passed; only the status arrives.
     */
    void onSensorSupportChanged(FunctionStatus info);
}
