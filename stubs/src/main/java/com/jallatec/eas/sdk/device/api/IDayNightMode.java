// Car SDK stand-in: the car's day/night display mode.
package com.jallatec.eas.sdk.device.api;

public interface IDayNightMode {
    /** 0 unknown, 1 day, 2 night. */
    int getDayNight();

    void registerDayNightModeCallBack(IDayNightChangeCallBack callBack);

    interface IDayNightChangeCallBack {
        /** The car switched between day (1) and night (2). */
        void onDayNightChanged(int dayNight);

        /** The driver changed the mode setting (auto, day, night). */
        void onDayNightModeChange(int mode);
    }
}
