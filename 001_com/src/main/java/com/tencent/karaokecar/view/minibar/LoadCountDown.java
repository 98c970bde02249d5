/*
 * Countdown that forwards each tick to a weakly held listener and calls startCountDown again
 * whenever it ends, so ticks start over after each end.
 */
package com.tencent.karaokecar.view.minibar;

import com.tencent.karaokecar.utils.CountDownsor;

import java.lang.ref.WeakReference;

public class LoadCountDown extends CountDownsor {

    /**
     * Weak so the timer does not keep the listener alive; ticks are dropped once the listener has
     * been collected.
     */
    private WeakReference<OnCountDownListener> mWeak;

    public LoadCountDown(OnCountDownListener listener, int second) {
        super(second);
        this.mWeak = new WeakReference<>(listener);
    }

    @Override
    public void onCountDown(int second) {
        super.onCountDown(second);
        OnCountDownListener listener = mWeak.get();
        if (listener != null) {
            listener.onCountDown(second);
        }
    }

    @Override
    public void onCountDownEnd() {
        this.startCountDown();
    }

    public interface OnCountDownListener {
        void onCountDown(int second);
    }

}
