package com.lordaren.ktv.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * What an image shows while it loads or when it fails: a plain dark square.
 */
public final class PlaceHolders {
    private static final int COLOR = 0xFF2A2A33;

    private PlaceHolders() {
    }

    public static Drawable getPlaceHolder(Context context) {
        return new ColorDrawable(COLOR);
    }
}
