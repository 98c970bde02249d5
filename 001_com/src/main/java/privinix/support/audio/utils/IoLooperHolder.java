/*
 * Lazily creates one named HandlerThread and a Handler on its looper, then posts, delays and
 * removes runnables on that thread. The first call of any method starts the thread, and later
 * calls reuse it.
 */
package privinix.support.audio.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * A named worker thread with a looper, started on first use.
 */
public class IoLooperHolder {
    private final String name;
    private HandlerThread thread;
    private Handler handler;

    public IoLooperHolder(String name) {
        this.name = name;
    }

    /**
     * Synchronized so that concurrent first calls start only one thread.
     */
    public synchronized Looper getLooper() {
        if (thread == null) {
            thread = new HandlerThread(name);
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return thread.getLooper();
    }

    public Handler getHandler() {
        // Called for its side effect, since handler is assigned only when the thread is created.
        getLooper();
        return handler;
    }

    public void post(Runnable runnable) {
        getHandler().post(runnable);
    }

    public void postDelayed(Runnable runnable, long delayMs) {
        getHandler().postDelayed(runnable, delayMs);
    }

    public void remove(Runnable runnable) {
        getHandler().removeCallbacks(runnable);
    }
}
