/*
 * Reorders child drawing so that the focused child trades places with the last-drawn child, and
 * keeps the default order when no child has focus.
 */
package com.lordaren.ktv.module.play.scene.console;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 子view之间可能有重合，为了保证获得焦点的view绘制在最上层，在这个层面实现一层焦点置顶的方案。
 */
public class FocusTopLinearLayout extends LinearLayout {

    public FocusTopLinearLayout(Context context) {
        super(context);
        init();
    }

    public FocusTopLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FocusTopLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Without this flag the framework never calls getChildDrawingOrder, so the swap below
        // would have no effect.
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        View focusedChild = getFocusedChild();
        if (focusedChild == null) {
            return super.getChildDrawingOrder(childCount, drawingPosition);
        }
        int index = indexOfChild(focusedChild);
        if (index < 0) {
            return super.getChildDrawingOrder(childCount, drawingPosition);
        }
        // Only two slots are swapped: with 4 children and focus on index 1, positions 0 to 3 draw
        // children 0, 3, 2, 1.
        if (drawingPosition == (childCount - 1)) {
            return index;
        } else if (drawingPosition == index) {
            return childCount - 1;
        }
        return super.getChildDrawingOrder(childCount, drawingPosition);
    }
}
