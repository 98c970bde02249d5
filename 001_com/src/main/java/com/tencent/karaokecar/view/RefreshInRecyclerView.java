/*
 * A RecyclerView that asks its ancestors not to intercept touches each time it is checked for
 * interception, so enclosing scroll or refresh containers leave gestures to the list.
 */
package com.tencent.karaokecar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class RefreshInRecyclerView extends RecyclerView {
    public RefreshInRecyclerView(@NonNull Context context) {
        super(context);
    }

    public RefreshInRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshInRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Reissued on every call because a parent clears this request when a new gesture starts.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(e);
    }
}
