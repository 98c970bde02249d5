package com.jallatec.eas.sdk.vehicle.api.sensor;

import com.jallatec.eas.framework.sdk.common.annotation.KeepForSdk;

/**
 * This class represents virtual sensor types, it's for the type of {@link ISensor}.
 */
@KeepForSdk
public interface IVirtualSensor {

    /**
     * This is the AVG fuel consumption type.
     */
    int TYPE_AVG_FUEL_CONSUMPTION = 0x400100;

    /**
     * This is the Instantaneous Fuel Consumption type.
     */
    int TYPE_INS_FUEL_CONSUMPTION = 0x400200;

    /**
     * This is the EV Battery percentage type.
     */
    int TYPE_EV_BATTERY_PERCENTAGE = 0x404000;

    /**
     * This is the maintenance mileage type.
     */
    int TYPE_MAINTENANCE_MILEAGE = 0x403000;
}
