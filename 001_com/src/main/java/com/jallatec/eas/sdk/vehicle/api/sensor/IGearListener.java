package com.jallatec.eas.sdk.vehicle.api.sensor;

import com.jallatec.eas.framework.sdk.common.annotation.KeepForSdk;
import com.jallatec.eas.sdk.vehicle.api.sensor.callback.ISensorEventListener;

/**
 * The listener that receives notifications when Gear value state changes.
 */
@KeepForSdk
public interface IGearListener extends ISensorEventListener {

    /**
     * Called when {@code Sensor} value is changed.
     * <p>Notice:the updating event must be based on {@link ISensor#getState()} to distinguish it's valid.
     *
     * @param value The new value for this {@code Sensor}, one of {@code IGearEvent.GEAR_*}.
     */
    @Override
    void onSensorEventChanged(int value);
}
