package com.jallatec.eas.sdk.vehicle.api.sensor;

import com.jallatec.eas.framework.sdk.common.annotation.KeepForSdk;
import com.jallatec.eas.sdk.vehicle.FunctionStatus;

/**
 * This class is used to monitor the changes in the sensor value data and the state of the vehicle sensor equipment,
 * please register in {@link VehicleManager}.
 */
@KeepForSdk
public interface ISensorListener {

    /**
     * Called when {@code Sensor} is connected state is changed.
     *
     * @param type the Sensor type, one of {@code ISensor.TYPE_*}.
     * @param info Please refer to {@link FunctionStatus} for details.
     */
    void onSensorSupportChanged(int type, FunctionStatus info);

    /**
     * Called when {@code Sensor} value is changed.
     *
     * @param type  the Sensor type, one of {@code ISensor.TYPE_*}.
     * @param value The new value for this {@code Sensor}, one of {@code ISensor.TYPE_*_*} or the actual value.
     */
    void onSensorValueChanged(int type, float value);

    /**
     * Called when {@code Sensor} value is changed.
     * <p>Notice:the updating event must be based on {@link ISensor#getState()} to distinguish it's valid.
     *
     * @param type  the Sensor type, one of {@code ISensor.TYPE_*}.
     * @param value The new value for this {@code Sensor}.
     */
    void onSensorEventChanged(int type, int value);
}
