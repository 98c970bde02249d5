/*
 * Holds a process-wide high-performance flag, true by default and volatile so that a write on one
 * thread is seen by others.
 */
package com.lordaren.ktv.midi.util;

import androidx.annotation.Keep;

@Keep
public class PerformanceUtil {
    private static volatile boolean isHigh = true;

    public static boolean isHigh() {
        return isHigh;
    }

    public static void setHigh(boolean isHigh) {
        PerformanceUtil.isHigh = isHigh;
    }
}
