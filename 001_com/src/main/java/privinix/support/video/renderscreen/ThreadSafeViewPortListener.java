/*
 * Wraps a ViewPortListener so it is always invoked on the main thread. Calls made there go
 * straight through, and calls from other threads are posted as a message carrying width and
 * height.
 */
package privinix.support.video.renderscreen;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class ThreadSafeViewPortListener implements ViewPortListener {
    private ViewPortListener listener;
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                onViewPortChanged(msg.arg1, msg.arg2);
            }
        }
    };

    public ThreadSafeViewPortListener(ViewPortListener viewPortListener) {
        listener = viewPortListener;
    }

    @Override
    public void onViewPortChanged(int width, int height) {
        if (listener == null) return;
        if (isMainThread()) {
            listener.onViewPortChanged(width, height);
        } else {
            // For example, 1920x1080 from a worker thread becomes what 1, arg1 1920, arg2 1080.
            // handleMessage replays it on the main thread, where the direct branch then runs.
            Message.obtain(handler, 1, width, height).sendToTarget();
        }
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
