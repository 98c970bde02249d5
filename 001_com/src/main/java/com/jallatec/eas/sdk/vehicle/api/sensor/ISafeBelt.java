package com.jallatec.eas.sdk.vehicle.api.sensor;

import com.jallatec.eas.framework.sdk.common.annotation.KeepForSdk;

/**
 * This class represents SafeBelt event constants, it's for the type of {@link ISensor}.
 */
@KeepForSdk
public interface ISafeBelt {

    /**
     * Define unknown state {@code int} value, it can be assigned to {@code value} in
     * {@link ISensorListener#onSensorValueChanged(int, float)}
     */
    int SAFE_BELT_STATE_UNKNOWN = -1;

    /**
     * The Safe Belt Type,{@code TYPE_SAFE_BELT_DRIVER} means DRIVER.
     */
    int TYPE_SAFE_BELT_DRIVER = 0x201200;

    /**
     * The Safe Belt Type, {@code TYPE_SAFE_BELT_PASSENGER} means PASSENGER.
     */
    int TYPE_SAFE_BELT_PASSENGER = 0x201300;

    /**
     * The Safe Belt state is not Bucked.
     */
    int SAFE_BELT_STATE_UNBUCKLED = 0x201201;

    /**
     * The Safe Belt state is Bucked.
     */
    int SAFE_BELT_STATE_BUCKED = 0x201202;
}
