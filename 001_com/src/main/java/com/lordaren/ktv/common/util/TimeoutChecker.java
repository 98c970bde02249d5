package com.lordaren.ktv.common.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Calls back once timeoutMs after start() unless stop() came first; with an interval above 0 it
 * goes on calling back every intervalMs until stopped. Runs on the given looper (main if null).
 */
public class TimeoutChecker {

    public interface Callback {
        void onTimeout(String name, Object state);

        default String getName() {
            return "TimeoutChecker";
        }

        default Object getState() {
            return "";
        }
    }

    protected final Callback callback;
    protected final long timeoutMs;
    protected final long intervalMs;
    private final Handler handler;
    private volatile boolean running = false;

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            Object state = callback.getState();
            if (isTimeout(state)) {
                callback.onTimeout(callback.getName(), state);
            }
            if (intervalMs > 0 && running) {
                handler.postDelayed(this, intervalMs);
            } else {
                running = false;
            }
        }
    };

    public TimeoutChecker(Callback callback, long timeoutMs, long intervalMs, Looper looper) {
        this.callback = callback;
        this.timeoutMs = timeoutMs;
        this.intervalMs = intervalMs;
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public TimeoutChecker(Callback callback, long timeoutMs, Looper looper) {
        this(callback, timeoutMs, 0, looper);
    }

    /** Whether the state seen at a check counts as timed out; always, unless a subclass says. */
    protected boolean isTimeout(Object state) {
        return true;
    }

    public void start() {
        handler.removeCallbacks(check);
        running = true;
        handler.postDelayed(check, timeoutMs);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(check);
    }

    public boolean isRunning() {
        return running;
    }
}
