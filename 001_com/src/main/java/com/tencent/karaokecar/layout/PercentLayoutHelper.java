package com.tencent.karaokecar.layout;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes and margins given as a fraction of the parent's width or height. The Percent* layouts
 * write them into each child's layout params before they measure their children.
 */
public class PercentLayoutHelper {

    /** Layout params that carry a PercentLayoutInfo. */
    public interface PercentLayoutParams {
        PercentLayoutInfo getPercentLayoutInfo();
    }

    /** A child's percent width, height and left/top margins; a null value leaves the plain one. */
    public static class PercentLayoutInfo {

        /** Which side of the parent a fraction is taken of. */
        public enum BASEMODE {
            BASE_WIDTH, BASE_HEIGHT
        }

        public static class PercentVal {
            public float percent;
            public BASEMODE basemode = BASEMODE.BASE_WIDTH;

            public PercentVal() {
            }

            public PercentVal(float percent, BASEMODE basemode) {
                this.percent = percent;
                this.basemode = basemode;
            }

            int toPixels(int baseWidth, int baseHeight) {
                return Math.round(percent * (basemode == BASEMODE.BASE_HEIGHT ? baseHeight : baseWidth));
            }
        }

        public PercentVal widthPercent;
        public PercentVal heightPercent;
        public PercentVal leftMarginPercent;
        public PercentVal topMarginPercent;
    }

    /**
     * Writes each child's percent sizes and margins into its params, taking the parent's size from
     * its measure specs. A child whose params change is asked to lay out again, so a
     * ConstraintLayout rebuilds its constraints from them.
     */
    public static void adjustChildren(ViewGroup parent, int widthMeasureSpec, int heightMeasureSpec) {
        int baseWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int baseHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (!(params instanceof PercentLayoutParams)) {
                continue;
            }
            PercentLayoutInfo info = ((PercentLayoutParams) params).getPercentLayoutInfo();
            if (info == null) {
                continue;
            }
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            boolean changed = false;
            if (info.widthPercent != null) {
                int width = info.widthPercent.toPixels(baseWidth, baseHeight);
                changed |= params.width != width;
                params.width = width;
            }
            if (info.heightPercent != null) {
                int height = info.heightPercent.toPixels(baseWidth, baseHeight);
                changed |= params.height != height;
                params.height = height;
            }
            if (info.leftMarginPercent != null) {
                int left = info.leftMarginPercent.toPixels(baseWidth, baseHeight);
                changed |= margins.leftMargin != left;
                margins.leftMargin = left;
            }
            if (info.topMarginPercent != null) {
                int top = info.topMarginPercent.toPixels(baseWidth, baseHeight);
                changed |= margins.topMargin != top;
                margins.topMargin = top;
            }
            if (changed) {
                child.requestLayout();
            }
        }
    }
}
