/*
 * A focusable frame-layout button whose single child view is supplied by a subclass through
 * onCreateView, which must also assign mText. The base constructors run init, which inflates that
 * child, copies the android:text attribute from the StandardButton styleable into mText and adds
 * the child. Focus changes are mirrored into the selected state, and the setText overloads forward
 * to mText.
 */
package com.lordaren.ktv.module.play.scene.console.micguide;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordaren.ktv.buildaar.R;

public abstract class BaseTextButton extends FrameLayout {

    protected TextView mText;

    BaseTextButton(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    BaseTextButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    BaseTextButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Runs only when attrs is non-null. With null attrs, as from the single-argument constructor,
     * no child is created, mText stays unset and the view is not made focusable, so setText
     * depends on this inflation path having run.
     */
    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        // This is called from the base constructor, before any subclass field initializers run.
        // The implementation must set mText before returning, because it is used two lines below.
        View view = onCreateView(context);
        // init text
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.StandardButton);

        String text = arr.getString(R.styleable.StandardButton_android_text);
        arr.recycle();

        mText.setText(text);

        setFocusable(true);
        setFocusableInTouchMode(true);
        addView(view);
    }

    protected abstract View onCreateView(@NonNull Context context);

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction,
            @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Tying selected to focus lets state_selected drawables and colors follow keyboard or
        // remote focus.
        setSelected(gainFocus);
    }

    public void setText(int resId) {
        mText.setText(resId);
    }

    public void setText(CharSequence text) {
        mText.setText(text);
    }
}
