/*
 * Draws a single rounded pill that slides across the view to mark the current page out of
 * mCellCount. The pill is three times the view height wide, and its left edge moves linearly from
 * 0 to width minus pill width as the position goes from the first page to the last. setCellCount
 * hides the view when there is at most one page, and setCurrentPosition only triggers a redraw.
 */
package com.tencent.karaokecar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.le.log.LLog;
import com.tencent.karaokecar.R;

// 轮播下面的标签控件
public class BannerIndicatorView2 extends View {
    public final static int INDICATOR_STYLE_CIRCLE = 0;//圆点
    private static String TAG = "BannerIndicatorView2";
    private final Paint mPaint = new Paint();

    // 指示器单元数量
    private int mCellCount;
    // 指示器当前选中位置
    private int mCurrentPosition;

    // 指示器正选单元颜色值
    private int mSelectedColor;
    // 指示器单元间距
    private int mCellMarginSize = 10;

    public BannerIndicatorView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mPaint.setAntiAlias(true);
        initAttrs(context, attrs);
    }


    private void drawCells(Canvas canvas) {
        mPaint.setColor(mSelectedColor);
        if (mCellCount == 0) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        // Width 300 and height 10 give a 30 px pill; with 4 cells at position 2, left = 270 × 2 /
        // 3 = 180.
        int cellWidth = height * 3;
        RectF rectF = new RectF();
        float left = 0;
        // A single cell keeps the pill at the left edge and avoids dividing by zero.
        if (mCellCount > 1) {
            left = (float) (width-cellWidth) * mCurrentPosition / (float) (mCellCount - 1);
        }
        LLog.d(TAG, mCellCount + "-" + mCurrentPosition + "-" + left + " ---- width " + width + " height " + height);
        rectF.left = left;
        rectF.right = left + cellWidth;
        rectF.bottom = height;
        rectF.top = 0;
        canvas.drawRoundRect(rectF, height, height, mPaint);
    }

    private void initAttrs(Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IndicatorView2);
        mSelectedColor = typedArray.getColor(R.styleable.IndicatorView2_selectedColor2, 0xfff0f0f0);
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCells(canvas);
    }

    // 总共有几个坑
    public void setCellCount(int cellCount) {
        if (this.mCellCount == cellCount) {
            return;
        }
        LLog.d(TAG, "setCellCount " + cellCount);
        this.mCellCount = cellCount;
        requestLayout();
        // INVISIBLE still keeps the view's space in the layout.
        if (mCellCount <= 1) {
            setVisibility(View.INVISIBLE);
        } else {
            setVisibility(View.VISIBLE);
        }

    }

    // 第几页
    public void setCurrentPosition(int currentPosition) {
        this.mCurrentPosition = currentPosition;
        invalidate();
    }

    public int getCellCount() {
        return mCellCount;
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }
}
