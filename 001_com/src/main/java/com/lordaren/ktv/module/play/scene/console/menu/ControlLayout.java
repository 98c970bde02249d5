/*
 * Lays out an adapter's rows vertically, with each row's title view placed above its body view,
 * and keeps track of the selected row. setAdapter rebuilds every child. If no row was selected
 * before, it then selects row 0 without moving focus. setSelectedPosition re-marks all titles and
 * can move focus into the chosen body. Visibility changes of this layout itself are passed on to
 * the adapter.
 */
package com.lordaren.ktv.module.play.scene.console.menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * The play page's control menu: the adapter's rows top to bottom, each a title over its body. The
 * selected row's title is drawn selected and its body takes the focus.
 */
public class ControlLayout extends LinearLayout {
    private ControlAdapter adapter;
    /**
     * This is -1 until a row is selected. It is kept across setAdapter calls, so the new adapter's
     * title at the same index is built as selected.
     */
    private int selectedPosition = -1;

    public ControlLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // These calls let children draw outside their own bounds and into this layout's padding.
        setClipChildren(false);
        setClipToPadding(false);
    }

    public ControlAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ControlAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        if (adapter == null) {
            return;
        }
        // Titles and bodies alternate, so row i's title is child 2i and its body is child 2i+1.
        for (int i = 0; i < adapter.getCount(); i++) {
            addRow(adapter.getTitleView(i, this, i == selectedPosition));
            addRow(adapter.getSubView(i, this));
        }
        if (selectedPosition < 0 && adapter.getCount() > 0) {
            setSelectedPosition(0, false);
        }
    }

    private void addRow(View view) {
        // addView throws if the view still has a parent, so a view the adapter hands back again is
        // first detached from where it sits.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Selects a row; with requestFocus its body takes the focus.
     */
    public void setSelectedPosition(int position, boolean requestFocus) {
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            return;
        }
        selectedPosition = position;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each title is fetched again from the adapter with the new selection flag, and
            // setSelected is then applied to whatever view comes back.
            adapter.getTitleView(i, this, i == position).setSelected(i == position);
        }
        if (requestFocus) {
            adapter.getSubView(position, this).requestFocus();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only this layout's own visibility changes are reported, not changes that reach it
        // through an ancestor.
        if (adapter != null && changedView == this) {
            adapter.onVisibleChanged(visibility == VISIBLE);
        }
    }
}
