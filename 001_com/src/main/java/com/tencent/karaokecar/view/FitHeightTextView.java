/*
 * A single-line text view that shrinks its font until one line fits the view's inner height.
 * initialise snapshots the starting text size as the upper bound. refitText steps down from that
 * bound in whole pixels, stopping at the lower bound, and runs on measurement, on a height change
 * and on a text change. onMeasure settles the height first, refits, then sizes the width from the
 * refitted paint. resetMaxTextSize must be called after the text size is set from outside;
 * otherwise the bound from construction is kept.
 */
package com.tencent.karaokecar.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class FitHeightTextView extends AppCompatTextView {

    /**
     * Scratch paint copied from the view's paint, used to probe line heights at candidate sizes
     * without touching the view's own paint.
     */
    private Paint mTextPaint;
    /**
     * mMaxTextSize is the px size at construction or at the last resetMaxTextSize; mMinTextSize is
     * the px floor where the shrink loop stops.
     */
    private float mMaxTextSize, mMinTextSize = 8;
    private float mTitleTextSize = 8;
    private String TAG = "FitHeightTextView";

    public FitHeightTextView(Context context) {
        super(context);
        setGravity(getGravity() | Gravity.BOTTOM | Gravity.LEFT);
        setLines(1);
        initialise();
    }

    public FitHeightTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(getGravity() | Gravity.CENTER_VERTICAL);
        setLines(1);
        initialise();
    }

    private void initialise() {
        mTextPaint = new TextPaint();
        mTextPaint.set(this.getPaint());
        mMaxTextSize = this.getTextSize();
    }

    /**
     * Returns without change for a non-positive height. Example: height 60 with padding 5 top and
     * bottom gives a target of 50; starting at mMaxTextSize the size drops by 1 px until descent
     * minus ascent is at most 50, or it is clamped to mMinTextSize.
     */
    private void refitText(String text, int textViewHeight) {
        if (textViewHeight <= 0) {
            return;
        }
        int targetHeight = textViewHeight - this.getPaddingTop() - this.getPaddingBottom();
        float high = mMaxTextSize, low = mMinTextSize;
        float testSize;
        testSize = high;
        mTextPaint.setTextSize(testSize);
        // Shrink the text size until one line fits into the available height
        while ((mTextPaint.descent() - mTextPaint.ascent()) > targetHeight) {
            testSize--;
            if (testSize <= low) {
                testSize = low;
                break;
            }
            mTextPaint.setTextSize(testSize);
        }
        // setTextSize(float) takes sp, so the px result is converted back; this also updates the
        // view's own paint, which onMeasure later uses for the width.
        setTextSize(px2sp(this.getContext(), testSize));
    }

    /**
     * Sums each character's width rounded up, so the result is never below the true width; e.g.
     * widths 10.2 and 7.5 give 11 + 8 = 19. Null or empty text gives 0.
     */
    public int getTextWidth(Paint paint, String str) {
        float iRet = 0;
        if (str != null && !"".equals(str)) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iRet += Math.ceil(widths[j]);
            }
        }
        return (int) iRet;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width, height;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        // Without an exact height, the height comes from the full line height at mMaxTextSize
        // plus padding, so refitting does not shrink the text on each layout pass.
        if (heightSpecMode != MeasureSpec.EXACTLY) {
            Path path = new Path();
            String textContent = this.getText().toString();
            this.getPaint().getTextPath(textContent, 0, textContent.length(), 0, 0, path);
            RectF rectF = new RectF();
            path.computeBounds(rectF, true);
            mTextPaint.setTextSize(mMaxTextSize);
            height = (int) Math.ceil(mTextPaint.descent() - mTextPaint.ascent()
                    + this.getPaddingTop() + this.getPaddingBottom());
        } else {
            height = heightSpecSize;
        }
        // Refitting before the width branch makes the width below use the shrunk size.
        refitText(this.getText().toString(), height);
        if (widthSpecMode != MeasureSpec.EXACTLY) {
            int w = getTextWidth(getPaint(), getText().toString());
            width = getCompoundPaddingLeft() + w + getCompoundPaddingRight();
        } else {

            width = widthSpecSize;
        }
        this.setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only height matters for fitting, so width-only changes skip the refit.
        if (h != oldh) {
            refitText(this.getText().toString(), h);
        }
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start,
                                 final int before, final int after) {
        // getHeight is 0 before the first layout, so refitText returns at once and fitting is left
        // to onMeasure.
        refitText(text.toString(), this.getHeight());
        super.onTextChanged(text, start, before, after);
    }

    /**
     * Converts pixels to sp by dividing by the font scale density; e.g. 40 px at scaledDensity 2
     * gives 20 sp.
     */
    public static float px2sp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (pxValue / scale);
    }

    /**
     * Re-reads the current size as the upper bound; after a refit that is the shrunk size, so
     * calling it then lowers the cap rather than restoring the original.
     */
    public void resetMaxTextSize(){
        mMaxTextSize = this.getTextSize();
    }
}
