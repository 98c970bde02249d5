/*
 * Converts density-independent pixels to whole pixels and bounds a level to the range 0 to 2.
 */
package com.lordaren.ktv.midi.util;

import android.content.Context;

public class DisplayUtil {
    private static final int DECIMAL_HUNDRED = (int) Math.pow(10, 2);
    private static final int DECIMAL_THOUSAND = (int) Math.pow(10, 3);
    private static final int DECIMAL_TEN_THOUSAND = (int) Math.pow(10, 4);
    private static final int DECIMAL_HUNDRED_THOUSAND = (int) Math.pow(10, 5);
    private static final int DECIMAL_MILLION = (int) Math.pow(10, 6);
    private static final int DECIMAL_TEN_MILLION = (int) Math.pow(10, 7);


    /**
     * Assumes a density of 3 instead of reading the device; adding 0.5 before truncation rounds
     * non-negative values, e.g. 10.2 dp gives 30.6 + 0.5 = 31.1, truncated to 31.
     */
    public static int dpToPxFixed(double dp) {
        return (int) (dp * 3 + 0.5);
    }
    /**
     * Uses the context's actual display density, with the same rounding.
     */
    public static int dpToPx(Context context, double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    public static int clampLevel(int level) {
        if (level < 0) {
            return 0;
        } else if (level > 2) {
            return 2;
        }
        return level;
    }
}
