/*
 * Reads two colours from XML once, at construction. It builds a horizontal shader across the
 * view's width each time the size changes. The shader is set on the text paint, so it colours the
 * glyphs in place of the plain text colour.
 */
package com.tencent.karaokecar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.tencent.karaokecar.R;

/**
 * Text painted with a left-to-right gradient from startColor to endColor (both default to the
 * text colour, which gives plain text).
 */
public class GradientColorTextView extends AppCompatTextView {

    private final int startColor;
    private final int endColor;

    public GradientColorTextView(Context context) {
        this(context, null);
    }

    public GradientColorTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public GradientColorTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GradientColorTextView);
        // Both defaults are the text colour at construction, so a later setTextColor does not
        // change either gradient end.
        startColor = typedArray.getColor(R.styleable.GradientColorTextView_startColor, getCurrentTextColor());
        endColor = typedArray.getColor(R.styleable.GradientColorTextView_endColor, getCurrentTextColor());
        typedArray.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient runs from x=0 to x=w. For w=200, the text at x=100 gets the colour halfway
        // between the two ends. CLAMP holds the end colours beyond those bounds. The shader is
        // only set once the first size is known.
        getPaint().setShader(new LinearGradient(0, 0, w, 0, startColor, endColor, Shader.TileMode.CLAMP));
    }
}
