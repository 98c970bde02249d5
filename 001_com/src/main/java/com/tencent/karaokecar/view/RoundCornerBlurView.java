/*
 * A blur view that draws its blurred bitmap and overlay colour inside a rounded rectangle. The
 * constructor reads the corner radius from the RealtimeBlurView styleable. drawBlurredBitmap
 * paints the bitmap through a shader stretched to the view, then draws the overlay on top with the
 * same radius.
 */
package com.tencent.karaokecar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.github.mmin18.widget.RealtimeBlurView;
import com.le.log.LLog;
import com.tencent.karaokecar.R;

public class RoundCornerBlurView extends RealtimeBlurView {
    private float mRoundCornerRadius;
    private Paint mPaint;
    private RectF mRectF;

    public RoundCornerBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RealtimeBlurView);
        // Index 1 of the styleable gives the radius; the fallback of 0 dip converts to 0 px, which
        // gives square corners.
        mRoundCornerRadius = typedArray.getDimension(1, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, context.getResources().getDisplayMetrics()));
        typedArray.recycle();
        mRectF = new RectF();
        mPaint = new Paint();
    }

    @Override
    protected void drawBlurredBitmap(Canvas canvas, Bitmap thisBmp, int overlayColor) {
        // Left and top stay 0, so the rectangle covers the view from its origin at the measured
        // size.
        mRectF.right = getMeasuredWidth();
        mRectF.bottom = getMeasuredHeight();
        mPaint.reset();
        mPaint.setAntiAlias(true);
        BitmapShader shader = new BitmapShader(thisBmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Stretches the bitmap to fill the rectangle; a 100 × 50 bitmap in a 400 × 200 view is
        // scaled by 4 on each axis. CLAMP repeats the edge pixels for anything drawn outside the
        // bitmap.
        matrix.postScale(mRectF.width() / thisBmp.getWidth(), mRectF.height() / thisBmp.getHeight());
        shader.setLocalMatrix(matrix);
        mPaint.setShader(shader);
        canvas.drawRoundRect(mRectF, mRoundCornerRadius, mRoundCornerRadius, mPaint);
        // Resetting clears the shader, so the second pass fills with the plain overlay colour.
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setColor(overlayColor);
        canvas.drawRoundRect(mRectF, mRoundCornerRadius, mRoundCornerRadius, mPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LLog.d(getClass().getName(), "onDraw:");
    }
}
