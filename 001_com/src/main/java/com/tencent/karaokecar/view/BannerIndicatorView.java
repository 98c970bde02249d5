/*
 * Draws a row or column of page-indicator cells and animates the selected one as a filling bar.
 * onMeasure sizes the view from cell count, radius and margin, and onDraw hands off to drawCells,
 * which walks the cells left to right and keeps the running right edge in pointRight.
 * setCurrentPosition resets progress1 and starts a Handler loop that adds 0.02 every delayTime
 * milliseconds and redraws; once progress1 reaches 1 the loop stops posting and reports to the
 * listener. stopBanner cancels a pending tick.
 */
package com.tencent.karaokecar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.karaokecar.R;

public class BannerIndicatorView extends View {

    private final Paint mPaint = new Paint();

    // 指示器单元数量
    private int mCellCount;
    // 指示器当前选中位置
    private int mCurrentPosition;

    // 指示器单元正常颜色值
    private int mNormalColor;
    // 指示器正选单元颜色值
    private int mSelectedColor;
    // 指示器单元间距
    private int mCellMarginSize = 10;
    // 指示器单元的半径长度
    private int mCellRadius = 10;

    //指示器样式 0/圆点 1/条形，详见INDICATOR_STYLE
    private int mIndicatorStyleCircle = 0;
    //指示器显示方式 default 横向 1-竖向，详见 INDICATOR_ORIENTATION
    private int mIndicatorHorizontal = 0;

    /**
     * Milliseconds between animation ticks; with the 0.02 step a full fill takes about fifty
     * ticks, roughly 5 seconds.
     */
    private int delayTime = 100;
    /**
     * Fill fraction of the selected bar; reset to 0 whenever the count or position changes.
     */
    private float progress1 = 0;
    private Handler handler = new Handler();
    private ProgressChangeListen listen;

    public BannerIndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mPaint.setAntiAlias(true);
        initAttrs(context, attrs);
    }

    /**
     * Right edge of the last drawn cell in pixels; drawCells resets it, and each cell starts
     * mCellMarginSize past it.
     */
    int pointRight = 0;
    private void drawCells(Canvas canvas) {
        pointRight = 0;
        Rect rect = new Rect();
        // The vertical layout ignores style, padding and progress, and draws every cell as a
        // circle stepped by 2 × radius + margin down the view.
        if (isVerticalIndicator()) {
            float hash = 0;
            for (int i = 0; i < mCellCount; i++) {
                mPaint.setColor(i == mCurrentPosition ? mSelectedColor : mNormalColor);
                canvas.drawCircle(mCellRadius, mCellRadius + hash, mCellRadius, mPaint);
                hash += mCellRadius * 2 + mCellMarginSize;
            }
            return;
        }

        for (int i = 0; i < mCellCount; i++) {
            mPaint.setColor(i == mCurrentPosition ? mSelectedColor : mNormalColor);
            // Left edge of this cell; with radius 10, margin 10 and no padding, cell 0 spans 10 to
            // 30 and the next cell starts at 40.
            int wash = pointRight + getPaddingLeft() + mCellMarginSize;

            // The selected cell is drawn here and skips the shared branch below.
            if (i == mCurrentPosition) {
                //先画底板，在根据进度画红色
                if (mIndicatorStyleCircle == 1) {
                    //底色
                    mPaint.setColor(mNormalColor);
                    // The track is 8 × radius wide, four times a normal cell; with radius 10
                    // starting at 40 it spans 40 to 120.
                    pointRight = wash + mCellRadius * 8;
                    RectF rectF = new RectF();
                    rectF.left = wash;
                    rectF.right = pointRight;
                    rectF.top = getPaddingTop() + 0;
                    rectF.bottom = rectF.top + mCellRadius * 2;
                    canvas.drawRoundRect(rectF, mCellRadius, mCellRadius, mPaint);
                    mPaint.setColor(mSelectedColor);
                    RectF rectF1 = new RectF();
                    rectF1.left = wash;
                    // The fill grows from the left edge by progress1 of the track, e.g. 0.5 covers
                    // 40 to 80.
                    rectF1.right = wash + (pointRight - wash) * progress1;
                    rectF1.top  = getPaddingTop() + 0;
                    rectF1.bottom = rectF1.top + mCellRadius * 2;
                    canvas.drawRoundRect(rectF1, mCellRadius, mCellRadius, mPaint);
                } else {//默认0  画圆
                    //步长
                    pointRight = wash + (mCellRadius * 2);
                    // Circles are centred on half the view height, while bar cells hang from the
                    // top padding.
                    canvas.drawCircle(wash + mCellRadius, getHeight() / 2, mCellRadius, mPaint);
                }
                continue;
            }

            if (mIndicatorStyleCircle == 0) {
                    pointRight = wash + (mCellRadius * 2);
                    canvas.drawCircle(wash + mCellRadius, getHeight() / 2, mCellRadius, mPaint);
            } else if (mIndicatorStyleCircle == 1) {

                // Unselected bar-style cells are plain squares of side 2 × radius, not rounded.
                pointRight = wash + (mCellRadius * 2);

                rect.left = wash;
                rect.right = pointRight;
                rect.top = getPaddingTop() + 0;
                rect.bottom = rect.top + mCellRadius * 2;
                canvas.drawRect(rect, mPaint);
            }
        }
    }

    private void initAttrs(Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IndicatorView);
        mCellCount = typedArray.getInt(R.styleable.IndicatorView_cellCount, 0);
        mCurrentPosition = typedArray.getInt(R.styleable.IndicatorView_currentPosition, 0);
        // The attribute default is 1, so a view without indicatorStylecircle draws bars despite
        // the field initializer of 0.
        mIndicatorStyleCircle = typedArray.getInt(R.styleable.IndicatorView_indicatorStylecircle, 1);
        mIndicatorHorizontal = typedArray.getInt(R.styleable.IndicatorView_indicatorHorizontal, INDICATOR_ORIENTATION_HORIZONTAL);
        mCellRadius = typedArray.getDimensionPixelOffset(R.styleable.IndicatorView_cellRadius, 10);
        mCellMarginSize = typedArray.getDimensionPixelOffset(R.styleable.IndicatorView_cellMargin, 10);
        mNormalColor = typedArray.getColor(R.styleable.IndicatorView_normalColor, 0xffffffff);
        mSelectedColor = typedArray.getColor(R.styleable.IndicatorView_selectedColor, 0xfff0f0f0);
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCells(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (mCellCount == 0) {
            return;
        }

        // Reserves 16 × radius beyond the cells plus the gaps between them; 3 cells of radius 10,
        // margin 10 and no padding ask for 60 + 160 + 20 = 240 px, which resolveSize then fits to
        // the parent's spec.
        int desireWidth = (mCellRadius * 2) * mCellCount + (mCellRadius * 16) + (mCellCount - 1) * mCellMarginSize + getPaddingLeft() + getPaddingRight();
        int desireHeight = mCellRadius * 2 + getPaddingBottom() + getPaddingTop();
        if (isVerticalIndicator()) {
            desireWidth = mCellRadius * 2;
            desireHeight = (mCellRadius * 2) * mCellCount + (mCellCount - 1) * mCellMarginSize + getPaddingBottom() + getPaddingTop();
        }

        setMeasuredDimension(resolveSize(desireWidth, widthMeasureSpec), resolveSize(desireHeight, heightMeasureSpec));
    }

    /**
     * An unchanged count returns without resetting progress; otherwise a layout pass is requested
     * because the measured size depends on the count.
     */
    public void setCellCount(int cellCount) {
        if (this.mCellCount == cellCount) {
            return;
        }
        progress1 = 0;
        this.mCellCount = cellCount;
        requestLayout();
    }

    /**
     * Every call, even with the same position, restarts the fill from empty and reschedules the
     * tick.
     */
    public void setCurrentPosition(int currentPosition) {
        this.mCurrentPosition = currentPosition;
        progress1 = 0;
        invalidate();
        startBanner();
    }

    public void setIndicatorColor(int normalColor, int selectedColor) {
        this.mNormalColor = normalColor;
        this.mSelectedColor = selectedColor;
        invalidate();
    }

    /**
     * Removing first keeps at most one tick pending, so repeated calls do not speed up the
     * animation.
     */
    public void startBanner() {
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, delayTime);
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Context context = getContext();
            if (context == null) {
                return;
            }
            // A full bar posts no further tick, which ends the loop; the listener receives the
            // final value.
            if (progress1 >= 1) {
                if (listen != null) {
                    listen.onProgressChange(progress1);
                }
            } else {
                progress1 = progress1 + 0.02f;
                invalidate();
                startBanner();
            }
        }
    };

    public interface ProgressChangeListen {
        void onProgressChange(float progress);
    }

    public final static int INDICATOR_STYLE_CIRCLE = 0;//圆点
    public final static int INDICATOR_STYLE_RECT = 1;//长条
    public final static int INDICATOR_ORIENTATION_HORIZONTAL = 0;//水平
    public final static int INDICATOR_ORIENTATION_VERTICAL = 1;//竖直
    private boolean isVerticalIndicator() {
        return mIndicatorHorizontal == INDICATOR_ORIENTATION_VERTICAL;
    }

    public int getCellCount() {
        return mCellCount;
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public void setProgressChangeListen(ProgressChangeListen listen) {
        this.listen = listen;
    }

    public void stopBanner() {
        handler.removeCallbacks(runnable);
    }
}
