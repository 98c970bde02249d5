/*
 * Routes audio-channel log calls through one process-wide delegate that can be replaced at run
 * time. Until it is replaced, the delegate writes to Android's Log and its flush does nothing.
 * Each instance method reads the volatile static once into a local, so its null check and its call
 * use the same delegate even if setLogProxy runs on another thread at the same moment.
 */
package com.tencent.karaoketv.audiochannel;

import android.util.Log;

public class LogPrinter implements AudioLogProxy {
    /**
     * Volatile so that a delegate set by setLogProxy on one thread is seen by logging calls on
     * other threads. setLogProxy never stores null, but code in this package can assign the field
     * directly, and the per-call null checks then turn logging into a no-op.
     */
    static volatile AudioLogProxy sLogProxy = new DefaultLogProxy();

    @Override
    public void d(String tag, String msg) {
        AudioLogProxy proxy = sLogProxy;
        if (proxy != null) {
            proxy.d(tag, msg);
        }
    }

    @Override
    public void e(String tag, String msg) {
        AudioLogProxy proxy = sLogProxy;
        if (proxy != null) {
            proxy.e(tag, msg);
        }
    }

    @Override
    public void flush() {
        AudioLogProxy proxy = sLogProxy;
        if (proxy != null) {
            proxy.flush();
        }
    }

    @Override
    public void i(String tag, String msg) {
        AudioLogProxy proxy = sLogProxy;
        if (proxy != null) {
            proxy.i(tag, msg);
        }
    }

    @Override
    public void d(String tag, String msg, Throwable tr) {
        AudioLogProxy proxy = sLogProxy;
        if (proxy != null) {
            proxy.d(tag, msg, tr);
        }
    }

    @Override
    public void e(String tag, String msg, Throwable tr) {
        AudioLogProxy proxy = sLogProxy;
        if (proxy != null) {
            proxy.e(tag, msg, tr);
        }
    }

    @Override
    public void i(String tag, String msg, Throwable tr) {
        AudioLogProxy proxy = sLogProxy;
        if (proxy != null) {
            proxy.i(tag, msg, tr);
        }
    }

    /**
     * A null argument is ignored and the current delegate is kept, so passing null cannot switch
     * logging off.
     */
    public static void setLogProxy(AudioLogProxy logPrinter) {
        if (logPrinter == null) {
            return;
        }
        sLogProxy = logPrinter;
    }

    /**
     * Fallback delegate that maps each level straight to the matching android.util.Log call, with
     * or without the throwable.
     */
    static class DefaultLogProxy implements AudioLogProxy {

        @Override
        public void d(String tag, String msg) {
            Log.d(tag, msg);
        }

        @Override
        public void e(String tag, String msg) {
            Log.e(tag, msg);
        }

        @Override
        public void flush() {

        }

        @Override
        public void i(String tag, String msg) {
            Log.i(tag, msg);
        }

        @Override
        public void d(String tag, String msg, Throwable tr) {
            Log.d(tag, msg, tr);
        }

        @Override
        public void e(String tag, String msg, Throwable tr) {
            Log.e(tag, msg, tr);
        }

        @Override
        public void i(String tag, String msg, Throwable tr) {
            Log.i(tag, msg, tr);
        }
    }
}
