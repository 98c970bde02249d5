/*
 * ViewPager whose paging can be switched off at runtime: while setCanScroll(false) is in effect,
 * both touch hooks return false without handing the event to ViewPager, so no drag can start.
 */
package com.tencent.karaokecar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class SwipeInViewPager extends ViewPager {

    private boolean isCanScroll = true;

    public SwipeInViewPager(@NonNull Context context) {
        super(context);
    }

    public SwipeInViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 始终阻止父容器拦截触摸事件
        getParent().requestDisallowInterceptTouchEvent(true);
        // The parent request runs before the flag check, so the parent is blocked from
        // intercepting even while paging is off.
        return isCanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isCanScroll && super.onTouchEvent(ev);
    }
}
