/*
 * A RecyclerView that takes over a gesture only when the finger moves mainly along an axis its
 * layout manager can scroll. On down events it records the tracked pointer and the start point. On
 * each move before dragging begins, it compares the travel from that point with the touch slop and
 * otherwise leaves the gesture to child views. It keeps its own copy of the slop in step with
 * setScrollingTouchSlop.
 */
package com.tencent.karaokecar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 根据滑动方向和距离决定是否拦截触摸事件，减少嵌套滑动冲突
 */
public class BetterRecyclerView extends RecyclerView {

    /**
     * Start point and pointer id of the gesture, rounded to whole pixels and replaced on every
     * down and secondary-pointer down.
     */
    private int mInitialTouchX;
    private int mInitialTouchY;
    private int mScrollPointerId;
    private int mTouchSlop;

    public BetterRecyclerView(@NonNull Context context) {
        super(context);
        init();
    }

    public BetterRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BetterRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        ViewConfiguration vc = ViewConfiguration.get(getContext());
        mTouchSlop = vc.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // A layout manager must be set before touches arrive, since it is used here without a null
        // check.
        boolean canX = getLayoutManager().canScrollHorizontally();
        boolean canY = getLayoutManager().canScrollVertically();
        final int action = e.getActionMasked();
        final int actionIndex = e.getActionIndex();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mScrollPointerId = e.getPointerId(0);
                mInitialTouchX = (int) (e.getX() + 0.5f);
                mInitialTouchY = (int) (e.getY() + 0.5f);
                return super.onInterceptTouchEvent(e);
            case MotionEvent.ACTION_POINTER_DOWN:
                // A new finger becomes the tracked pointer, and its position becomes the new start
                // point.
                mScrollPointerId = e.getPointerId(actionIndex);
                mInitialTouchX = (int) (e.getX(actionIndex) + 0.5f);
                mInitialTouchY = (int) (e.getY(actionIndex) + 0.5f);
                return super.onInterceptTouchEvent(e);
            case MotionEvent.ACTION_MOVE:
                final int index = e.findPointerIndex(mScrollPointerId);
                // If the tracked pointer is missing from this event, the move is logged and not
                // intercepted.
                if (index < 0) {
                    Log.e("RecyclerView", "Error processing scroll; pointer index for id "
                            + mScrollPointerId + " not found. Did any MotionEvents get skipped?");
                    return false;
                }
                final int x = (int) (e.getX(index) + 0.5f);
                final int y = (int) (e.getY(index) + 0.5f);
                boolean b = false;
                // Once scrolling has started, RecyclerView's own handling decides.
                if (getScrollState() == SCROLL_STATE_DRAGGING) {
                    return super.onInterceptTouchEvent(e);
                } else {
                    final int dx = x - mInitialTouchX;
                    final int dy = y - mInitialTouchY;
                    // With a slop of 16 on a horizontal list, dx 20 with dy 5 qualifies, while dx
                    // 12, or dx 20 with dy 30, does not.
                    if (canX && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                        b = true;
                    }
                    if (canY && Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                        b = true;
                    }
                    Log.d("MyRecyclerView", "canX:" + canX + "--canY" + canY + "--dx:" + dx + "--dy:" + dy + "--startScorll:" + b + "--mTouchSlop" + mTouchSlop);
                    // When the move does not qualify, super is not called for this event at all
                    // and false is returned.
                    return b && super.onInterceptTouchEvent(e);
                }
            default:
                return super.onInterceptTouchEvent(e);
        }

    }

    /**
     * Picks the slop the same way RecyclerView does, then passes the constant on; an unknown
     * constant only logs and leaves the local value as it was.
     */
    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                mTouchSlop = vc.getScaledTouchSlop();
                break;

            case TOUCH_SLOP_PAGING:
                mTouchSlop = vc.getScaledPagingTouchSlop();
                break;

            default:
                Log.w("RecyclerView", "setScrollingTouchSlop(): bad argument constant "
                        + slopConstant + "; using default value");
                break;
        }

        super.setScrollingTouchSlop(slopConstant);
    }
}
