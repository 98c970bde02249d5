package com.tencent.karaokecar.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * A countdown in whole seconds on the main thread: onCountDown(n) for n = seconds .. 1, then onCountDownEnd().
 */
public class CountDownsor {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mSeconds;
    private int mLeft;
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mLeft <= 0) {
                onCountDownEnd();
                return;
            }
            onCountDown(mLeft);
            mLeft--;
            mHandler.postDelayed(this, 1000);
        }
    };

    public CountDownsor(int seconds) {
        mSeconds = seconds;
    }

    /** Starts from the full count again, dropping a countdown already running. */
    public void startCountDown() {
        mHandler.removeCallbacks(mTick);
        mLeft = mSeconds;
        mHandler.post(mTick);
    }

    public void onCountDown(int second) {
    }

    public void onCountDownEnd() {
    }
}
