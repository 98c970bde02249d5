package com.lordaren.ktv.module.play.scene.console.menu;

import android.view.View;
import android.view.ViewGroup;

/**
 * The rows of a ControlLayout: each row has a title and a body (its buttons).
 */
public interface ControlAdapter {
    int getCount();

    View getSubView(int position, ViewGroup parent);

    View getTitleView(int position, ViewGroup parent, boolean isSelected);

    /** The view that looks focused while focus is elsewhere (null for none). */
    void setFakeFocusedView(View view);

    void onVisibleChanged(boolean visible);
}
