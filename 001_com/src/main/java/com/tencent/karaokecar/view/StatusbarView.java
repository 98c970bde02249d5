/*
 * A spacer view whose height is forced to the status bar height. The constructors measure that
 * height only when the context is an Activity and SystemBarUtil reports mode 6 or 7. They take it
 * from the decor view's root insets, or from the framework status_bar_height dimension when those
 * insets are null. In every other case the height stays 1 px. The value is fixed during
 * construction and applied whenever layout params are set.
 */
package com.tencent.karaokecar.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.annotation.Nullable;

import com.tencent.karaokecar.utils.SystemBarUtil;

public class StatusbarView extends View {
    /**
     * 1 px is kept when no measurement is made or none is found.
     */
    private int mStatubarHeight = 1;

    public StatusbarView(Context context) {
        super(context);
        init();
    }

    public StatusbarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StatusbarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A context that is not directly an Activity skips the lookup, so the height stays 1 px.
        if (getContext() instanceof Activity) {
            setStatusbarPadding(((Activity) getContext()).getWindow().getDecorView());
        }
    }

    private void setStatusbarPadding(View decorView) {
        int systemMode = SystemBarUtil.getSystemBarMode(getContext());
        Log.d("StatubarView", "setStatusbarPadding:" + systemMode);
        // Only modes 6 and 7 trigger measuring; any other mode keeps the current height.
        if (systemMode == 6 || systemMode == 7) {
            // getRootWindowInsets returns null while the view tree is not attached, which is
            // common during construction.
            if (decorView.getRootWindowInsets() != null) {
                WindowInsets rootWindowInsets = decorView.getRootWindowInsets();
                Log.d("StatubarView", "getSystemWindowInsetTop:" + rootWindowInsets.getSystemWindowInsetTop());
                mStatubarHeight = rootWindowInsets.getSystemWindowInsetTop();
            } else {
                int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                // getIdentifier returns 0 when the name is not found, so the height is left
                // unchanged in that case.
                if (resourceId > 0) {
                    mStatubarHeight = getResources().getDimensionPixelSize(resourceId);
                }

            }
            Log.d("StatubarView", "mStatubarHeight:" + mStatubarHeight);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public int getStatubarHeight() {
        Log.d("StatubarView", "getStatubarHeight:" + mStatubarHeight);
        return mStatubarHeight;
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Whatever height the caller or XML set is replaced, and the passed params object itself
        // is changed.
        params.height = mStatubarHeight;
        Log.d("StatubarView", "setLayoutParams:" + params.height);
        super.setLayoutParams(params);
    }
}
