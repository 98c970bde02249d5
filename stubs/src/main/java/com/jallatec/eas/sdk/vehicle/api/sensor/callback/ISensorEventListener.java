// Car SDK stand-in (compile only): the vehicle sensor event callback.
package com.jallatec.eas.sdk.vehicle.api.sensor.callback;

public interface ISensorEventListener {
    void onSensorEventChanged(int value);
}
