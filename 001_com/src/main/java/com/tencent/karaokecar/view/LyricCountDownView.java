/*
 * A horizontal, centred row of small white dots used as a countdown. setCount rebuilds the row
 * with that many dots, and decrease removes the last dot while count is above zero. As long as
 * only these two methods change the row, count matches the number of children. Each dot is sized
 * and spaced with percent values on PercentLinearLayout params, all measured against the width.
 */
package com.tencent.karaokecar.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.karaokecar.layout.PercentLayoutHelper;
import com.tencent.karaokecar.layout.PercentLinearLayout;
import com.tencent.karaokecar.utils.ViewsUtil;

public class LyricCountDownView extends PercentLinearLayout {

    private int count;
    /**
     * Read once when the class loads, so every instance keeps the orientation found at that
     * moment.
     */
    private static final boolean isLand = ViewsUtil.Companion.screenIsLandscape();

    public LyricCountDownView(Context context) {
        this(context, null);
    }

    public LyricCountDownView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LyricCountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Builds one dot whose params start at 0 × 0 and take their real size from percent values
     * based on width. The first dot has no left margin and later ones get 1% in landscape or 2% in
     * portrait, so gaps appear only between dots. Width and height are both 1% in either
     * orientation, so the oval shape draws a circle.
     */
    private View createShapeView(int i) {
        View view = new View(getContext());
        PercentLinearLayout.LayoutParams layoutParams = new PercentLinearLayout.LayoutParams(0, 0);
        PercentLayoutHelper.PercentLayoutInfo percentLayoutInfo = new PercentLayoutHelper.PercentLayoutInfo();
        PercentLayoutHelper.PercentLayoutInfo.PercentVal percentVal = new PercentLayoutHelper.PercentLayoutInfo.PercentVal();
        percentLayoutInfo.leftMarginPercent = percentVal;
        percentVal.basemode = PercentLayoutHelper.PercentLayoutInfo.BASEMODE.BASE_WIDTH;
        if (i == 0) {
            percentVal.percent = 0;
        } else {
            if (isLand) {
                percentVal.percent = 0.01f;
            } else {
                percentVal.percent = 0.02f;
            }
        }
        layoutParams.setPercentLayoutInfo(percentLayoutInfo);
        PercentLayoutHelper.PercentLayoutInfo.PercentVal percentVal2 = new PercentLayoutHelper.PercentLayoutInfo.PercentVal();
        percentLayoutInfo.widthPercent = percentVal2;
        percentVal2.basemode = PercentLayoutHelper.PercentLayoutInfo.BASEMODE.BASE_WIDTH;
        if (isLand) {
            percentVal2.percent = 0.01f;
        } else {
            percentVal2.percent = 0.01f;
        }

        PercentLayoutHelper.PercentLayoutInfo.PercentVal percentVal3 = new PercentLayoutHelper.PercentLayoutInfo.PercentVal();
        percentLayoutInfo.heightPercent = percentVal3;
        percentVal3.basemode = PercentLayoutHelper.PercentLayoutInfo.BASEMODE.BASE_WIDTH;
        if (isLand) {
            percentVal3.percent = 0.01f;
        } else {
            percentVal3.percent = 0.01f;
        }

        view.setLayoutParams(layoutParams);
        view.setBackground(getShapeDrawable());
        return view;
    }

    private void drawShapeView() {
        // Clears existing dots first so repeated setCount calls do not stack; a count of zero or
        // less leaves the row empty.
        removeAllViewsInLayout();
        for (int i = 0; i < count; i++) {
            View view = createShapeView(i);
            this.addView(view);
        }

    }

    public int getCount() {
        return count;
    }

    /**
     * Returns this so calls can be chained.
     */
    public LyricCountDownView setCount(int count) {
        this.count = count;
        drawShapeView();
        return this;
    }

    public void decrease() {
        if (count > 0) {
            --count;
            // Removes the last child, so the first, zero-margin dot stays at the start of the row.
            removeViewAt(getChildCount() - 1);
        }
    }

    private ShapeDrawable getShapeDrawable() {
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        shapeDrawable.setShape(new OvalShape());
        shapeDrawable.getPaint().setColor(Color.WHITE);
        return shapeDrawable;
    }

}
