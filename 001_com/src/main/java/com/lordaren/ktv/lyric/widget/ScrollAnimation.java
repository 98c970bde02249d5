/*
 * Runs a linear Scroller along the Y axis and feeds each value to the subclass through
 * onAnimation, rescheduling itself on the view's animation queue until the scroll ends. start
 * cancels any running pass, arms the scroller and posts the first step. run keeps stepping until
 * the scroller finishes or comes within 10 of the target, then reports the final value with
 * isFinish true and calls stop.
 */
package com.lordaren.ktv.lyric.widget;

import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import java.lang.ref.WeakReference;

/**
 * <p>
 * 包装 Scroller 支持scrollTo动画
 */

public abstract class ScrollAnimation implements Runnable {

    private Scroller scroller = null;
    private boolean isAttach = true;
    private Handler handler = null;
    private boolean isAnimation = false;
    private int finalValue = 0;
    /**
     * Held weakly so a pending animation does not keep the view alive.
     */
    private WeakReference<View> viewRef;
    private int mDelayTime = 16;

    public ScrollAnimation(View view) {
        scroller = new Scroller(view.getContext(), new LinearInterpolator());
        viewRef = new WeakReference<>(view);
        getView().removeCallbacks(this);
    }

    protected abstract void onAnimation(int value, boolean isFinish);

    protected void onAnimationStop() {

    }

    public void post(long delayMillis) {

        // Any pending run is removed before posting, so at most one step is ever queued.
        if (!isAttach) {
            return;
        }

        if (handler == null) {
            View view = getView();
            if(view != null) {
                view.removeCallbacks(this);
                view.postOnAnimationDelayed(this, delayMillis);
            }
        } else {
            handler.removeCallbacks(this);
            handler.postDelayed(this, delayMillis);
        }

    }

    @Override
    public void run() {

        if (!isAttach) {
            return;
        }

        if (!isAnimation) {
            return;
        }

        if (scroller.computeScrollOffset()) {

            int curValue = scroller.getCurrY();
            // A value within 10 of the target snaps to it and ends the animation: with a target of
            // -300, a current value of -292 reports -300 as finished.
            if (Math.abs(curValue - scroller.getFinalY()) <= 10) {
                onAnimation(scroller.getFinalY(), true);
                scroller.abortAnimation();
                isAnimation = false;
                stop();
            } else {
                onAnimation(curValue, false);
                // The subclass chooses the delay before the next step, floored here at 16 ms.
                mDelayTime = updateDelayTime();
                if (mDelayTime < 16) {
                    mDelayTime = 16;
                }
                post(mDelayTime);
            }

        } else {
            onAnimation(scroller.getFinalY(), true);
            scroller.abortAnimation();
            isAnimation = false;
            stop();
        }
    }

    protected abstract int updateDelayTime();

    public void start(int startValue, int finalValue, int duration) {
        stop();
        // Scrolls only Y, by the difference between the two values: start 0 and final -150 give dy
        // -150.
        scroller.startScroll(0, startValue, 0, finalValue - startValue, duration);
        this.finalValue = finalValue;
        post(0);
        isAnimation = true;
    }

    public final void stop() {
        scroller.abortAnimation();
        getView().removeCallbacks(this);
        onAnimationStop();
    }

    private View getView() {
        return viewRef.get();
    }

    public final int getFinalValue() {
        return finalValue;
    }

    public boolean isAnimation() {
        return isAnimation;
    }
}
