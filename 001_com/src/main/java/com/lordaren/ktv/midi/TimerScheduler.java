package com.lordaren.ktv.midi;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Named repeating timers on one background thread: schedule runs a task after delay ms and then
 * every period ms until cancel; scheduling a name again replaces its task.
 */
public final class TimerScheduler {
    private static final TimerScheduler INSTANCE = new TimerScheduler();

    /**
     * A timer task: run() calls onTick() unless overridden; a cancelled task may still get one
     * tick already under way, which can check isCancelled().
     */
    public abstract static class SchedulerTask implements Runnable {
        private volatile boolean cancelled = false;

        public void onTick() {
        }

        @Override
        public void run() {
            onTick();
        }

        public final boolean isCancelled() {
            return cancelled;
        }

        public final boolean isCanceled() {
            return cancelled;
        }
    }

    private final Handler handler;
    private final Map<String, Runnable> timers = new HashMap<>();

    private TimerScheduler() {
        HandlerThread thread = new HandlerThread("TimerScheduler");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static TimerScheduler getInstance() {
        return INSTANCE;
    }

    public synchronized void schedule(final String name, long delayMs, final long periodMs, final SchedulerTask task) {
        cancel(name);
        task.cancelled = false;
        final AtomicBoolean stopped = new AtomicBoolean(false);
        Runnable timer = new Runnable() {
            @Override
            public void run() {
                if (stopped.get() || task.isCancelled()) {
                    return;
                }
                task.run();
                if (periodMs > 0 && !stopped.get() && !task.isCancelled()) {
                    handler.postDelayed(this, periodMs);
                }
            }
        };
        timers.put(name, new Runnable() {
            @Override
            public void run() {
                stopped.set(true);
                task.cancelled = true;
                handler.removeCallbacks(timer);
            }
        });
        handler.postDelayed(timer, Math.max(0, delayMs));
    }

    public synchronized void cancel(String name) {
        Runnable stop = timers.remove(name);
        if (stop != null) {
            stop.run();
        }
    }
}
