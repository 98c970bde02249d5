/*
 * A ConstraintLayout whose PercentLayoutHelper writes percent sizes and margins into the
 * children's params just before each measure pass; the pass then runs as usual. Children inflated
 * from XML get this class's LayoutParams, whose PercentLayoutInfo the helper reads.
 */
package com.tencent.karaokecar.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * ConstraintLayout whose children may take their size and left/top margins as a fraction of this
 * layout's width or height (PercentLayoutHelper).
 */
public class PercentConstraintLayout extends ConstraintLayout {

    /**
     * The helper takes this layout as its host for the children and the screen metrics.
     */
    public final PercentLayoutHelper mHelper = new PercentLayoutHelper(this);

    public PercentConstraintLayout(Context context) {
        super(context);
    }

    public PercentConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Must come before super.onMeasure, so the constraint pass measures with this pass's
        // pixels and not those of the one before.
        mHelper.adjustChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Children inflated from XML get these params too, so code may cast theirs. */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends ConstraintLayout.LayoutParams
            implements PercentLayoutHelper.PercentLayoutParams {

        /**
         * Starts with every value null, so the helper changes nothing until its fields are set.
         */
        private final PercentLayoutHelper.PercentLayoutInfo percentLayoutInfo = new PercentLayoutHelper.PercentLayoutInfo();

        public LayoutParams(int width, int height) {
            // For children made in code; their info also starts empty.
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public PercentLayoutHelper.PercentLayoutInfo getPercentLayoutInfo() {
            return percentLayoutInfo;
        }
    }
}
