/*
 * Clips the image to an oval through an outline provider, and turns clipping on in the
 * constructor.
 */
package com.tencent.karaokecar.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/** Image view clipped to the oval of its bounds (a circle when square), as for a song cover. */
public class RoundImageView extends AppCompatImageView {

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The oval is taken from the current bounds each time, so a 100×50 view shows an
                // ellipse, not a circle.
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        // The outline alone only affects shadows; this flag makes drawing clip to it.
        setClipToOutline(true);
    }
}
