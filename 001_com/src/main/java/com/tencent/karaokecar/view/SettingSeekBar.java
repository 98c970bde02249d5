/*
 * A seek bar that hides the stock thumb and paints its own round thumb: a circle filled with a
 * vertical two-colour gradient and given a soft shadow. onMeasure records the bar size, derives
 * the thumb radius from the height and builds the gradient and shadow on the shared paint. onDraw
 * places the circle at the progress fraction of the width, clamped so it stays inside the bar.
 * onMeasure must therefore run before the first onDraw, or the paint has no shader and the sizes
 * are zero.
 */
package com.tencent.karaokecar.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.tencent.karaokecar.R;

/**
 * Suppresses the lint warning about allocating in measure and draw paths, since onMeasure builds a
 * new LinearGradient on every pass.
 */
@SuppressLint("DrawAllocation")
public class SettingSeekBar extends AppCompatSeekBar {

    private Context mContext;
    private Paint mThumbPaint;
    private int thumbRadius;
    private Shader mShader;
    private int seekBarWidth;
    private int seekBarHeight;
    private int shadowRadius;

    public SettingSeekBar(Context context) {
        this(context, null);
    }

    public SettingSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        setBackgroundColor(Color.TRANSPARENT);
        mThumbPaint = new Paint();
        mThumbPaint.setDither(true);
        mThumbPaint.setAntiAlias(true);
        // An empty BitmapDrawable makes the built-in thumb draw nothing, so the circle painted in
        // onDraw is the only visible thumb.
        setThumb(new BitmapDrawable());
        // Software layer so the thumb's shadow layer is rendered
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The size comes straight from the spec values passed in, not from the measured
        // dimensions.
        seekBarWidth = MeasureSpec.getSize(widthMeasureSpec);
        seekBarHeight = MeasureSpec.getSize(heightMeasureSpec);
        // The thumb diameter equals the bar height, so a 40 px tall bar gives a radius of 20.
        thumbRadius = seekBarHeight / 2;
        shadowRadius = thumbRadius / 2;

        // The gradient runs from the top (y 0) to the bottom (y seekBarHeight), going from the
        // start colour to the end colour.
        mShader = new LinearGradient(thumbRadius, 0, thumbRadius, seekBarHeight,
                new int[]{mContext.getResources().getColor(R.color.thumb_start_color), mContext.getResources().getColor(R.color.thumb_end_color)},
                null, Shader.TileMode.REPEAT);

        mThumbPaint.setShader(mShader);
        // The shadow has blur 2 and no x or y offset, so it forms an even halo around the circle.
        mThumbPaint.setShadowLayer(2, 0, 0, mContext.getResources().getColor(R.color.shadows_start_color));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Progress becomes a fraction of the width; for example, progress 50 of max 100 on a 300
        // px bar gives x 150.
        float instance = (float) getProgress() / (float) getMax();
        int x = (int) (seekBarWidth * instance);
        int y = seekBarHeight / 2;
        // Keep the whole thumb circle inside the bar
        if (x + thumbRadius > seekBarWidth) {
            x = seekBarWidth - thumbRadius;
        } else {
            x = Math.max(x, thumbRadius);
        }
        canvas.drawCircle(x, y, thumbRadius, mThumbPaint);
    }
}
