package com.jallatec.eas.sdk.vehicle.api.sensor;

import com.jallatec.eas.framework.sdk.common.annotation.KeepForSdk;

/**
 * This class represents warning state constants, it's for the value of Sensor .
 */
@KeepForSdk
public interface IWarningState {

    /**
     * The warning is off.
     */
    int WARNING_OFF = 0x300000;

    /**
     * The warning is On.
     */
    int WARNING_ON = 0x300001;

    /**
     * The warning is in Level 1 state.
     */
    int WARNING_LEVEL_1 = 0x300002;

    /**
     * The warning is in Level 2 state.
     */
    int WARNING_LEVEL_2 = 0x300003;
}
