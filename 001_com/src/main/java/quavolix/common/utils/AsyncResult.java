package quavolix.common.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Computes a value on another looper's thread and waits for it: get() gives the value, or the
 * default when it takes longer than the timeout or fails.
 */
public abstract class AsyncResult {

    private final Object defaultValue;
    private final Handler handler;

    public AsyncResult(Object defaultValue, Looper looper) {
        this.defaultValue = defaultValue;
        this.handler = new Handler(looper);
    }

    protected abstract Object compute();

    public Object get(long timeoutMs) {
        final Object[] result = {defaultValue};
        final CountDownLatch done = new CountDownLatch(1);
        handler.post(() -> {
            try {
                result[0] = compute();
            } catch (Throwable ignored) {
            } finally {
                done.countDown();
            }
        });
        try {
            if (!done.await(timeoutMs, TimeUnit.MILLISECONDS)) {
                return defaultValue;
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return defaultValue;
        }
        return result[0];
    }
}
