package com.lordaren.ktv.common.chain;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Runs its interceptors one after another on a looper: execute() starts the first, each one's
 * chain.start() starts the next, and the chain finishes after the last one (or at finishAsync()),
 * fails at postError() and stops at cancel(). Values put() on the chain are seen by later steps.
 */
public class ChainExecutor {

    private final Handler handler;
    private final List<ChainInterceptor> interceptors = new ArrayList<>();
    private final Map<String, Object> values = new ConcurrentHashMap<>();
    private Object attachment;
    private ChainCallback callback;
    private int index = -1;
    private long startTime;
    private long stepStartTime;
    private volatile boolean running = false;
    private volatile boolean done = false;

    public ChainExecutor(Looper looper) {
        handler = new Handler(looper);
    }

    public void setAttachment(Object attachment) {
        this.attachment = attachment;
    }

    public Object getAttachment() {
        return attachment;
    }

    /** The attachment if it is a clazz, else null. */
    public <T> T getAttachment(Class<T> clazz) {
        return clazz.isInstance(attachment) ? clazz.cast(attachment) : null;
    }

    public void setInterceptors(ChainInterceptor... list) {
        interceptors.clear();
        interceptors.addAll(Arrays.asList(list));
    }

    public Object get(String key) {
        return values.get(key);
    }

    public void put(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    public boolean isRunning() {
        return running;
    }

    /** Runs the chain from its first step; the callback may be null. */
    public void execute(ChainCallback callback) {
        this.callback = callback;
        handler.post(() -> {
            if (running || done) {
                return;
            }
            running = true;
            startTime = SystemClock.elapsedRealtime();
            next();
        });
    }

    /** Goes on to the next step (after the last one the chain finishes). */
    public void start() {
        handler.post(() -> {
            if (running) {
                next();
            }
        });
    }

    private ChainInterceptor current() {
        return index >= 0 && index < interceptors.size() ? interceptors.get(index) : null;
    }

    private void next() {
        ChainInterceptor previous = current();
        if (previous != null && callback != null) {
            callback.onExecuteEnd(this, previous, SystemClock.elapsedRealtime() - stepStartTime);
        }
        index++;
        ChainInterceptor interceptor = current();
        if (interceptor == null) {
            finish();
            return;
        }
        stepStartTime = SystemClock.elapsedRealtime();
        interceptor.attach(this);
        if (callback != null) {
            callback.onExecuteStart(this, interceptor);
        }
        try {
            interceptor.onIntercept(this);
        } catch (Throwable e) {
            fail(e);
        }
    }

    /** Ends the chain as done, skipping the steps left. */
    public void finishAsync() {
        handler.post(() -> {
            if (running) {
                finish();
            }
        });
    }

    private void finish() {
        running = false;
        done = true;
        if (callback != null) {
            callback.onExecuteFinish(this, SystemClock.elapsedRealtime() - startTime);
        }
    }

    /** Ends the chain as failed with e. */
    public void postError(Throwable e) {
        handler.post(() -> {
            if (running) {
                fail(e);
            }
        });
    }

    private void fail(Throwable e) {
        running = false;
        done = true;
        if (callback != null) {
            callback.onExecuteFail(this, current(), e, SystemClock.elapsedRealtime() - startTime);
        }
    }

    /** Stops the chain; the running step gets onCancel(). */
    public void cancel() {
        handler.post(() -> {
            if (!running) {
                return;
            }
            running = false;
            done = true;
            ChainInterceptor interceptor = current();
            if (interceptor != null) {
                interceptor.onCancel();
            }
            if (callback != null) {
                callback.onExecuteCancel(this);
            }
        });
    }

    public void progress(int progress) {
        handler.post(() -> {
            if (running && callback != null) {
                callback.onExecuteProgress(this, current(), progress);
            }
        });
    }
}
