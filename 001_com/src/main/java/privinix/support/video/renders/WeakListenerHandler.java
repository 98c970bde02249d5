/*
 * Forwards playback events to a PlaybackListener on the main thread while holding it only through
 * a WeakReference, so a pending event does not keep the listener alive. Each post method returns
 * early if the listener is already collected. The handler checks again on delivery, because the
 * listener can be collected between post and dispatch. Codes 1, 2, 3 and 4 map to start, stop,
 * buffering and end.
 */
package privinix.support.video.renders;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

class WeakListenerHandler {

    private final WeakReference<PlaybackListener> listenerRef;

    public WeakListenerHandler(PlaybackListener listener) {
        listenerRef = new WeakReference<>(listener);
    }

    /**
     * The handler is bound to the main looper, so listener callbacks run on the main thread
     * whichever thread posts.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            PlaybackListener listener = listenerRef.get();
            if (listener == null) {
                return;
            }
            switch (msg.what) {
                case 1: {
                    // onStart
                    listener.onStart();
                    break;
                }
                case 2: {
                    // onStop
                    listener.onStop();
                    break;
                }
                case 3: {
                    // onBuffer
                    listener.onBuffering(msg.arg1 == 1);
                    break;
                }
                case 4: {
                    // end
                    listener.onEnd();
                    break;
                }
            }
        }
    };

    public void postEnd() {
        if (listenerRef.get() == null) {
            return;
        }
        handler.sendEmptyMessage(4);
    }

    public void postStart() {
        if (listenerRef.get() == null) {
            return;
        }
        handler.sendEmptyMessage(1);
    }


    public void postBuffering(boolean ready) {
        if (listenerRef.get() == null) {
            return;
        }
        // The buffering flag travels in arg1 as 1 for ready and 0 otherwise, and is decoded again
        // by comparing with 1.
        Message.obtain(handler, 3, ready ? 1 : 0, 0).sendToTarget();
    }
}
