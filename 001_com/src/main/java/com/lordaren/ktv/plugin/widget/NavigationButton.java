/*
 * The two constructors share one setup, so views made in code and views inflated from a layout
 * look the same. Focus changes only animate scale; the layout size never changes, so neighbours
 * don't move.
 */
package com.lordaren.ktv.plugin.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A button of the module action bar (order song, clear, shuffle): focusable text that grows a
 * little while focused.
 */
public class NavigationButton extends TextView {

    public NavigationButton(Context context) {
        this(context, null);
    }

    public NavigationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setClickable(true);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        // Converts 12 dp of side padding to pixels: at density 2.0 this gives 24 px.
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Scale works about the view's pivot, the centre by default, so the text grows 10% in both
        // directions and returns to 1 when focus leaves.
        float scale = focused ? 1.1f : 1f;
        animate().scaleX(scale).scaleY(scale).setDuration(150).start();
    }
}
