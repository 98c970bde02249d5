package com.lordaren.ktv.widget;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Where a view sits in the view tree, for focus moves.
 */
public final class FocusUtils {
    private FocusUtils() {
    }

    /** Whether view is parent itself or lies inside it. */
    public static boolean isWithin(View view, ViewGroup parent) {
        if (view == null || parent == null) {
            return false;
        }
        View current = view;
        while (current != null) {
            if (current == parent) {
                return true;
            }
            ViewParent next = current.getParent();
            current = next instanceof View ? (View) next : null;
        }
        return false;
    }

    /** The nearest of view and its ancestors that is a type, or null. */
    public static View findAncestor(View view, Class<?> type) {
        View current = view;
        while (current != null) {
            if (type.isInstance(current)) {
                return current;
            }
            ViewParent next = current.getParent();
            current = next instanceof View ? (View) next : null;
        }
        return null;
    }
}
