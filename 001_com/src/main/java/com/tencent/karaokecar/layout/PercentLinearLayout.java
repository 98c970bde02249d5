/*
 * A LinearLayout whose PercentLayoutHelper writes percent sizes and margins into the children's
 * params just before each measure pass; the pass then runs as usual. Children inflated from XML
 * get this class's LayoutParams, whose PercentLayoutInfo may also be replaced in code.
 */
package com.tencent.karaokecar.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout whose children may take their size and left/top margins as a fraction of this
 * layout's width or height (PercentLayoutHelper).
 */
public class PercentLinearLayout extends LinearLayout {

    public final PercentLayoutHelper mHelper = new PercentLayoutHelper(this);

    public PercentLinearLayout(Context context) {
        super(context);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Must come before super.onMeasure, so the linear pass measures with this pass's pixels.
        mHelper.adjustChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Only children with these params are adjusted; a child added in code with plain
        // LinearLayout params is skipped by the helper.
        return new LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends LinearLayout.LayoutParams
            implements PercentLayoutHelper.PercentLayoutParams {

        /**
         * Not final, unlike the ConstraintLayout version, so setPercentLayoutInfo can replace it.
         */
        private PercentLayoutHelper.PercentLayoutInfo percentLayoutInfo = new PercentLayoutHelper.PercentLayoutInfo();

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public PercentLayoutHelper.PercentLayoutInfo getPercentLayoutInfo() {
            return percentLayoutInfo;
        }

        public void setPercentLayoutInfo(PercentLayoutHelper.PercentLayoutInfo percentLayoutInfo) {
            // A null info makes the helper skip this child; new values take effect at the next
            // measure pass.
            this.percentLayoutInfo = percentLayoutInfo;
        }
    }
}
