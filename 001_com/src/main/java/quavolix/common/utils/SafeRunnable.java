package quavolix.common.utils;

import android.util.Log;

/**
 * A Runnable whose failure goes to onError instead of the thread.
 */
public abstract class SafeRunnable implements Runnable {

    protected abstract void onExecute() throws Throwable;

    protected void onError(Throwable e) {
        Log.w("SafeRunnable", getClass().getName() + " failed", e);
    }

    @Override
    public void run() {
        try {
            onExecute();
        } catch (Throwable e) {
            onError(e);
        }
    }
}
