/*
 * Activity that puts every content view inside one FrameLayout wrapper, which is created lazily
 * and attached as the real content view. Both setContentView overloads attach the wrapper only if
 * it has no parent yet, then replace its children. Callers can therefore swap content many times
 * without the wrapper being added again. The wrapper builds a paint whose color filter uses
 * saturation 0, a matrix that maps colors to gray.
 */
package com.lordaren.ktv.plugin.module;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

public class ColorFilterActivity extends FragmentActivity {
    private GrayscaleLayout contentLayout = null;
    private boolean initialized = false;

    private final GrayscaleLayout getContentLayout() {
        if (contentLayout == null) {
            contentLayout = new GrayscaleLayout(this);
            // The wrapper takes this activity's hash code as its view id, so it carries an id
            // other than the default.
            contentLayout.setId(hashCode());
        }
        return contentLayout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Passes null rather than the saved bundle, so the framework restores no saved fragment
        // state when the activity is recreated.
        super.onCreate(null);
        super.setContentView(getContentLayout());
    }

    @Override
    public final void setContentView(View view) {
        FrameLayout layout = getContentLayout();
        if (layout.getParent() == null) {
            super.setContentView(layout);
        }
        layout.removeAllViewsInLayout();
        // -1 by -1 is MATCH_PARENT in both directions, so the new view fills the wrapper.
        layout.addView(view, new ViewGroup.LayoutParams(-1, -1));
    }

    @Override
    public void setContentView(int layoutResID) {
        FrameLayout layout = getContentLayout();
        if (layout.getParent() == null) {
            super.setContentView(layout);
        }
        layout.removeAllViewsInLayout();
        // Inflates straight into the wrapper, which becomes the parent of the inflated views.
        View.inflate(this, layoutResID, layout);
    }

    private static class GrayscaleLayout extends FrameLayout {
        private Paint paint = null;

        public GrayscaleLayout(@NonNull Context context) {
            super(context);
            Paint paint = new Paint();
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0f);
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
            this.paint = paint;
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
        }
    }
}
