package com.jallatec.eas.sdk.vehicle.api.sensor;

import com.jallatec.eas.framework.sdk.common.annotation.KeepForSdk;

/**
 * The Class IGearEvent. This class represents Gear Information.
 */
@KeepForSdk
public interface IGearEvent {


    /**
     * Unknown Gear Event Value.
     *
     */
    int SENSOR_EVENT_UNKNOWN = -1;


    /**
     * This is the Gear type.
     */
    int SENSOR_TYPE_GEAR = 0x200200;

    /**
     * Gear Unknown.
     */
    int GEAR_UNKNOWN = -1;

    /**
     * Gear First.
     */
    int GEAR_FIRST = 0x200201;

    /**
     * Gear Second.
     */
    int GEAR_SECOND = 0x200202;

    /**
     * Gear Third.
     */
    int GEAR_THIRD = 0x200203;

    /**
     * Gear Fourth.
     */
    int GEAR_FOURTH = 0x200204;

    /**
     * Gear Fifth.
     */
    int GEAR_FIFTH = 0x200205;

    /**
     * Gear Sixth.
     */
    int GEAR_SIXTH = 0x200206;

    /**
     * Gear Seventh.
     */
    int GEAR_SEVENTH = 0x200207;

    /**
     * Gear Eighth.
     */
    int GEAR_EIGHTH = 0x200208;

    /**
     * Gear Ninth.
     */
    int GEAR_NINTH = 0x200209;

    /**
     * Gear Tenth.
     */
    int GEAR_TENTH = 0x20020a;

    /**
     * Gear Neutral.
     */
    int GEAR_NEUTRAL = 0x200210;

    /**
     * Gear Park.
     */
    int GEAR_PARK = 0x200230;

    /**
     * Gear Reverse.
     */
    int GEAR_REVERSE = 0x200240;

    /**
     * Gear Drive.
     */
    int GEAR_DRIVE = 0x200220;

}
