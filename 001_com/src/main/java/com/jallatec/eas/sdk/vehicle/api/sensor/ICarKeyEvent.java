package com.jallatec.eas.sdk.vehicle.api.sensor;

import com.jallatec.eas.framework.sdk.common.annotation.KeepForSdk;

/**
 * This class represents Car Key types
 */
@KeepForSdk
public interface ICarKeyEvent {

    /**
     * Sensor type Ignition State.
     */
    int SENSOR_TYPE_IGNITION_STATE = 0x200100;

    /**
     * Ignition State Unknown.
     */
    int IGNITION_STATE_UNDEFINED = 0x200101;

    /**
     * Ignition State Lock.
     */
    int IGNITION_STATE_LOCK = 0x200102;

    /**
     * Ignition State Off.
     */
    int IGNITION_STATE_OFF = 0x200103;

    /**
     * Ignition state ACC.
     */
    int IGNITION_STATE_ACC = 0x200104;

    /**
     * Ignition state on.
     */
    int IGNITION_STATE_ON = 0x200105;

    /**
     * Ignition state start.
     */
    int IGNITION_STATE_START = 0x200106;

    /**
     * Ignition state driving.
     */
    int IGNITION_STATE_DRIVING = 0x200107;
}
