package com.jallatec.eas.sdk.vehicle.api.sensor;

import com.jallatec.eas.framework.sdk.common.annotation.KeepForSdk;

/**
 * This class represents Battery State event constants, it's for the value of {@link ISensor#TYPE_BATTERY_STATE}.
 */
@KeepForSdk
public interface IBatteryStateEvent {

    /**
     * If Battery State is unknown.
     */
    int BATTERY_STATE_UNKNOWN = -1;

    /**
     * If Ac is in prepared state.
     */
    int BATTERY_STATE_CHARGING_PREPARED = 0x201501;

    /**
     * If Battery is Charging.
     */
    int BATTERY_STATE_CHARGING = 0x201502;

    /**
     * In this state, the battery in the car is full or the battery is not enough, no longer take electricity.
     */
    int BATTERY_STATE_CHARGING_COMPLETED = 0x201503;

    /**
     * If Battery is in error state.
     */
    int BATTERY_STATE_CHARGING_ERROR = 0x201504;

    /**
     * If battery discharging is in prepared state.
     */
    int BATTERY_STATE_DISCHARGING_PREPARED = 0x201505;

    /**
     * If battery is discharging recently.
     */
    int BATTERY_STATE_DISCHARGING = 0x201506;

    /**
     * In this state, the battery in the car is full or the battery is not enough, no longer take electricity.
     * This status is similar to {@link #BATTERY_STATE_CHARGING_COMPLETED}.
     */
    int BATTERY_STATE_DISCHARGING_COMPLETED = 0x201507;

    /**
     * If battery is in error state.
     */
    int BATTERY_STATE_DISCHARGING_ERROR = 0x201508;


    /**
     * Unknown Event Value.
     * <p>
     * If {@code value} returned in {@link ISensorEventListener#onSensorEventChanged(int)}
     * is {@code SENSOR_EVENT_UNKNOWN}, it means that {@code Sensor} is in "Unknown" state.
     *
     */
    int SENSOR_EVENT_UNKNOWN = -1;
}
