/*
 * Converts dp to whole pixels by multiplying by the display density and rounding to the nearest
 * pixel. For example, 1.5 dp at density 2 gives 3.
 */
package com.lordaren.ktv.midi.util;

import android.content.Context;

public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
