/*
 * Image view that shows touch state through alpha and a colour filter. Pressing or disabling drops
 * alpha to 0.3. Selecting applies the highlight tint at full alpha. recoverColor returns to the
 * normal tint, or no filter when mNormalColor is 0, with alpha set by the enabled state. Feedback
 * comes from both dispatchTouchEvent and setPressed, and is skipped while the view is selected so
 * the highlight stays.
 */
package com.tencent.karaokecar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.tencent.karaokecar.R;

/**
 * 自定义ImageView，按下、选中和禁用时改变透明度或颜色
 */
public class ClickImageView extends AppCompatImageView {
    private int mNormalColor;
    private int mHightLightColor;
    private static final int DEFAULT_HIGHTLIGHT_COLOR = Color.parseColor("#fe6b6b");
    private static final float DEFAULT_ALPHA = 0.3f;
    private boolean mIsEnable = true;


    private boolean mIsSelectChange = true;

    public ClickImageView(Context context) {
        this(context, null);
    }

    public ClickImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClickImageView(Context context, AttributeSet atts, int defStyle) {
        super(context, atts, defStyle);
        mHightLightColor = DEFAULT_HIGHTLIGHT_COLOR;
        // The styleable is read by raw index 0 and 1; when unset, the normal colour is 0, meaning
        // no filter, and the highlight keeps its default.
        TypedArray array = context.obtainStyledAttributes(atts, R.styleable.clickImageView);
        if (array != null) {
            mNormalColor = array.getColor(1,
                    0);
            mHightLightColor = array.getColor(0,
                    mHightLightColor);
            array.recycle();
        }
        recoverColor();
    }

    private void changeHightLightColor() {
        this.setAlpha(1.0f);
        this.setColorFilter(mHightLightColor);
    }

    private void changeDownColor() {
        this.setAlpha(DEFAULT_ALPHA);
    }

    private void recoverColor() {
        if (mNormalColor == 0) {
            this.setColorFilter(null);
        } else {
            this.setColorFilter(mNormalColor);
        }
        if (mIsEnable) {
            this.setAlpha(1.0f);
        } else {
            changeDownColor();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // Disabled or selected views keep their current look while the touch still goes to super.
        if (!isEnabled() || isSelected()) {
            return super.dispatchTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                changeDownColor();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                recoverColor();
                break;

            default:
                break;

        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Disabling dims to 0.3 and keeps any tint; enabling restores the normal tint at full
        // alpha.
        super.setEnabled(enabled);
        mIsEnable = enabled;
        if (enabled) {
            recoverColor();
        } else {
            changeDownColor();
        }
    }

    public boolean getEnable() {
        return mIsEnable;
    }


    public void setHighColor(int color) {
        // Takes effect on the next selection; the current look is not redrawn.
        this.mHightLightColor = color;
    }

    public void setNormalColor(int color) {
        this.mNormalColor = color;
        recoverColor();

    }

    public void setIsSelectChange(boolean isSelectChange) {
        // When false, setSelected still updates the selected state but leaves the look untouched.
        mIsSelectChange = isSelectChange;
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Selected or disabled views ignore press changes, so the highlight or dimmed look is
        // kept.
        if (isSelected() || !mIsEnable) {
            return;
        }

        if (pressed) {
            changeDownColor();
        } else {
            recoverColor();
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (!mIsSelectChange) {
            return;
        }

        if (selected) {
            changeHightLightColor();
        } else {
            recoverColor();
        }
    }
}
