package com.tencent.karaokecar.layout;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Sizes and margins given as a fraction of the host layout's or the screen's width or height. The
 * Percent* layouts write them into each child's layout params before they measure their children.
 */
public class PercentLayoutHelper {

    private static final Pattern PERCENT = Pattern.compile("^([0-9]+(?:[.][0-9]+)?|[.][0-9]+)%(s?)([wh])$");

    /** Layout params that carry a PercentLayoutInfo. */
    public interface PercentLayoutParams {
        PercentLayoutInfo getPercentLayoutInfo();
    }

    /** A child's percent width, height and left/top margins; a null value leaves the plain one. */
    public static class PercentLayoutInfo {

        /** What a fraction is taken of: the host layout's width or height, or the screen's. */
        public enum BASEMODE {
            BASE_WIDTH, BASE_HEIGHT, BASE_SCREEN_WIDTH, BASE_SCREEN_HEIGHT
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

            int toPixels(int baseWidth, int baseHeight, DisplayMetrics screen) {
                int base;
                switch (basemode) {
                    case BASE_HEIGHT:
                        base = baseHeight;
                        break;
                    case BASE_SCREEN_WIDTH:
                        base = screen.widthPixels;
                        break;
                    case BASE_SCREEN_HEIGHT:
                        base = screen.heightPixels;
                        break;
                    default:
                        base = baseWidth;
                }
                return Math.round(percent * base);
            }
        }

        public PercentVal widthPercent;
        public PercentVal heightPercent;
        public PercentVal leftMarginPercent;
        public PercentVal topMarginPercent;
    }

    private final ViewGroup host;

    public PercentLayoutHelper(ViewGroup host) {
        this.host = host;
    }

    /**
     * Pixels of a value such as "3.125%sw": a percent of the screen width (sw) or height (sh), or of
     * the host layout's current width (w) or height (h).
     */
    public int getPercentToPx(String value) {
        Matcher m = PERCENT.matcher(value.trim());
        if (!m.matches()) {
            throw new IllegalArgumentException("not a percent value: " + value);
        }
        boolean screen = !m.group(2).isEmpty();
        boolean width = m.group(3).equals("w");
        PercentLayoutInfo.BASEMODE mode = screen
                ? (width ? PercentLayoutInfo.BASEMODE.BASE_SCREEN_WIDTH : PercentLayoutInfo.BASEMODE.BASE_SCREEN_HEIGHT)
                : (width ? PercentLayoutInfo.BASEMODE.BASE_WIDTH : PercentLayoutInfo.BASEMODE.BASE_HEIGHT);
        return new PercentLayoutInfo.PercentVal(Float.parseFloat(m.group(1)) / 100f, mode)
                .toPixels(host.getWidth(), host.getHeight(), host.getResources().getDisplayMetrics());
    }

    /**
     * Writes each child's percent sizes and margins into its params, taking the host's size from
     * its measure specs. A child whose params change is asked to lay out again, so a
     * ConstraintLayout rebuilds its constraints from them.
     */
    public void adjustChildren(int widthMeasureSpec, int heightMeasureSpec) {
        int baseWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int baseHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        DisplayMetrics screen = host.getResources().getDisplayMetrics();
        for (int i = 0; i < host.getChildCount(); i++) {
            View child = host.getChildAt(i);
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
                int width = info.widthPercent.toPixels(baseWidth, baseHeight, screen);
                changed |= params.width != width;
                params.width = width;
            }
            if (info.heightPercent != null) {
                int height = info.heightPercent.toPixels(baseWidth, baseHeight, screen);
                changed |= params.height != height;
                params.height = height;
            }
            if (info.leftMarginPercent != null) {
                int left = info.leftMarginPercent.toPixels(baseWidth, baseHeight, screen);
                changed |= margins.leftMargin != left;
                margins.leftMargin = left;
            }
            if (info.topMarginPercent != null) {
                int top = info.topMarginPercent.toPixels(baseWidth, baseHeight, screen);
                changed |= margins.topMargin != top;
                margins.topMargin = top;
            }
            if (changed) {
                child.requestLayout();
            }
        }
    }
}
