/*
 * Runs a repeating tick on a looper that the listener chooses. attach registers the listener,
 * takes its looper from accept (or the main looper if it returns null), creates a handler with
 * this object as callback, and fires the first tick at once. Each tick calls onHandleUpdateTime
 * and reposts itself after intervalMs only while that returns true. close removes the pending tick
 * and sets closed, so a tick already running cannot schedule another.
 */
package privinix.support.video.renders;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.Closeable;
import java.io.IOException;

/**
 * 时间更新
 */
public class UpdateTimer implements Handler.Callback, Closeable {


    private static final int MSG_UPDATE_TIME = 1;
    private long intervalMs;
    private UpdateListener listener = null;
    private Handler handler;
    private boolean closed = false;
    private boolean active = true;

    public UpdateTimer(long intervalMs) {
        this.intervalMs = intervalMs;
        // A non-positive interval falls back to 50 ms, for example 0 or -10 gives ticks every 50
        // ms.
        if (intervalMs <= 0) {
            this.intervalMs = 50;
        }
    }

    public void attach(UpdateListener listener) {
        if (listener == null) {
            return;
        }
        this.listener = listener;
        // The listener is stored before accept is called, so it is already in place when ticks
        // start.
        Looper looper = listener.accept(this);
        if (looper == null) {
            looper = Looper.getMainLooper();
        }
        handler = new Handler(looper, this);
        this.scheduleTick();
    }

    public synchronized void cancelTick() {
        if (handler == null) {
            return;
        }
        handler.removeMessages(MSG_UPDATE_TIME);
    }

    @Override
    public synchronized void close() throws IOException {
        cancelTick();
        closed = true;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_UPDATE_TIME) {
            if (closed) {
                return false;
            }
            UpdateListener listener = this.listener;
            if (listener == null) {
                return false;
            }
            // The repost is checked under the same lock as close, so a close that races with this
            // tick always stops the chain. Returning false lets the Handler's own no-op
            // handleMessage run as well.
            if (listener.onHandleUpdateTime()) {
                synchronized (this) {
                    if (!closed) {
                        handler.sendEmptyMessageDelayed(MSG_UPDATE_TIME, intervalMs);
                    }
                }
            }
        }
        return false;
    }

    public synchronized void scheduleTick() {
        if (handler == null)
            return;
        // Pending ticks are removed first, so repeated calls restart a single chain instead of
        // stacking parallel ones.
        cancelTick();
        handler.sendEmptyMessage(MSG_UPDATE_TIME);
    }

    public static interface UpdateListener {

        public Looper accept(UpdateTimer timer);

        /**
         * continue update
         *
         * @return true if continue update
         */
        public boolean onHandleUpdateTime();
    }

}
