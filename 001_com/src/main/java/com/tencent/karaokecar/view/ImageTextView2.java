/*
 * A text view whose four compound drawables share one size taken from XML, either as fixed pixel
 * dimensions or as two percent strings scaled against a fixed reference size. init reads the
 * attributes, then setDrawableIv resolves the size, sets each drawable's bounds and installs them
 * with the tint list. The view listens to its own layout changes and calls setDrawableIv again
 * while both sizes are still zero. setTopDrawable swaps the top drawable and re-applies the same
 * sizing.
 */
package com.tencent.karaokecar.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.karaokecar.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageTextView2 extends androidx.appcompat.widget.AppCompatTextView implements View.OnLayoutChangeListener{

    private Drawable mTopDrawable;
    private Drawable mRightDrawable;
    private Drawable mLeftDrawable;
    private Drawable mBottomDrawable;
    /**
     * Pixel size for every compound drawable; zero in both means no size was resolved and the
     * drawables are not installed.
     */
    private int mDrawableHeight;
    private int mDrawableWidth;
    private ColorStateList mColorStateList;

    /**
     * Raw percent strings such as "50%h"; both must be non-empty before either is used.
     */
    private String mHeightPercent;
    private String mWidthPercent;

    public ImageTextView2(Context context) {
        super(context);
    }

    /**
     * Parses a percent string into a fraction. The accepted form is digits with an optional
     * fraction, or a bare fraction, then "%", then an optional "s" and an optional "w" or "h".
     * "25.5%w" gives 0.255 and ".5%h" gives 0.005; a string of any other form throws
     * LayoutException.
     */
    private float getPercent(String s) {
        Matcher m = Pattern.compile("^(([0-9]+)([.]([0-9]+))?|([.]([0-9]+))?)%([s]?[wh]?)$").matcher(s);
        if (!m.matches()) {
            throw new LayoutException("the value of layout_xxxPercent invalid! ==>" + s);
        }
        float val = Float.parseFloat(m.group(1));
        return val / 100f;
    }

    private void init(Context context, AttributeSet attributeSet) {
        // Attributes are read by index within the imageTextView2 styleable; a missing drawable or
        // tint gives null and a missing size gives 0.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.imageTextView2);
        if (typedArray != null) {
            mLeftDrawable = typedArray.getDrawable(3);
            mTopDrawable = typedArray.getDrawable(6);
            mRightDrawable = typedArray.getDrawable(4);
            mBottomDrawable = typedArray.getDrawable(0);
            mDrawableHeight = typedArray.getDimensionPixelOffset(1, 0);
            mDrawableWidth = typedArray.getDimensionPixelOffset(7, 0);
            mColorStateList = typedArray.getColorStateList(5);
            mHeightPercent = typedArray.getString(2);
            mWidthPercent = typedArray.getString(8);
        }
        if (typedArray != null) {
            typedArray.recycle();
        }
        setDrawableIv();
        // Registered after the first sizing attempt, so later layouts can retry when that attempt
        // resolved nothing.
        addOnLayoutChangeListener(this);
    }

    private void setDrawableIv() {
        if (!TextUtils.isEmpty(mHeightPercent) && !TextUtils.isEmpty(mWidthPercent)) {
            float mHeightPer = getPercent(mHeightPercent);
            float mWidthPer = getPercent(mWidthPercent);
            // Fixed reference screen size; a "w" suffix scales by width, "h" by height
            int windowHeight = 1440;
            int windowWidth = 1400;
            Log.d(getClass().getName()+"-"+getId(), "windowHeight:" + windowHeight + "- windowWidth:" + windowWidth);
            Log.d(getClass().getName()+"-"+getId(), "mHeightPercent:" + mHeightPercent + "- mWidthPercent:" + mWidthPercent);
            // The suffix picks the base: "50%h" gives 0.5 × 1440 = 720 px and "10%w" gives 0.1 ×
            // 1400 = 140 px. A string with neither suffix leaves the value read from the
            // attribute.
            if (mHeightPercent.endsWith("w")) {
                mDrawableHeight = (int) (windowWidth * mHeightPer);
            } else if (mHeightPercent.endsWith("h")) {
                mDrawableHeight = (int) (windowHeight * mHeightPer);
            }
            if (mWidthPercent.endsWith("w")) {
                mDrawableWidth = (int) (windowWidth * mWidthPer);
            } else if (mWidthPercent.endsWith("h")) {
                mDrawableWidth = (int) (windowHeight * mWidthPer);
            }
        }
        Log.d(getClass().getName()+"-"+getId(), "mDrawableHeight:" + mDrawableHeight + "- mDrawableWidth:" + mDrawableWidth);
        // With no size the drawables are never installed, including one passed to setTopDrawable.
        if (mDrawableHeight == 0 && mDrawableWidth == 0) {
            return;
        }
        // setCompoundDrawables draws each drawable at its existing bounds, so the bounds are set
        // first, all four to the same size.
        if (mLeftDrawable != null)
            mLeftDrawable.setBounds(0, 0, mDrawableWidth, mDrawableHeight);
        if (mRightDrawable != null)
            mRightDrawable.setBounds(0, 0, mDrawableWidth, mDrawableHeight);
        if (mTopDrawable != null)
            mTopDrawable.setBounds(0, 0, mDrawableWidth, mDrawableHeight);
        if (mBottomDrawable != null)
            mBottomDrawable.setBounds(0, 0, mDrawableWidth, mDrawableHeight);
        setCompoundDrawables(mLeftDrawable, mTopDrawable, mRightDrawable, mBottomDrawable);
        setCompoundDrawableTintList(mColorStateList);
    }

    public ImageTextView2(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet);
    }

    public ImageTextView2(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context, attributeSet);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Log.d(getClass().getName()+"-"+getId(), "onLayoutChange:");
        // Retries only while no size is known; once either dimension is non-zero, later layouts
        // leave the drawables alone.
        if (mDrawableHeight == 0 && mDrawableWidth == 0) {
            setDrawableIv();
        }
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        Log.d(getClass().getName()+"-"+getId(), "setText:");
    }

    public void setTopDrawable(int  res){
        // Replaces the top drawable, then re-applies sizing, bounds and tint to all four.
        mTopDrawable = getResources().getDrawable(res);
        setDrawableIv();
        invalidate();
    }

    @Override
    public void setVisibility(int  visibility){
        super.setVisibility(visibility);
        Log.d(getClass().getName()+"-"+getId(), "setVisibility:");
    }
}
