package com.tencent.karaokecar.geely;

/**
 * Told when the car switches between day and night (see CarBodyManagerE245.getDayNight: 0 unknown,
 * 2 night, any other value day).
 */
public interface DayNightModeCallBack {
    void onDayNightChanged(int mode);
}
