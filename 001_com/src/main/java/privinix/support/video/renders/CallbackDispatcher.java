/*
 * Delivers render lifecycle and playback events to a VideoRenderListener on its own background
 * thread instead of the thread that reports them. Each post method enqueues a Message carrying a
 * code and either int args or an object. The handler bound to this thread's looper routes it
 * through dispatchMessage to the matching listener hook and passes the stored render. Messages are
 * handled one at a time in the order they were posted. A complete, release or stop-handler message
 * marks the dispatcher for shutdown, and the looper quits right after that message is handled.
 */
package privinix.support.video.renders;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

public class CallbackDispatcher extends HandlerThread {

    /**
     * Message codes are matched in dispatchMessage; a code with no case there is dequeued and
     * ignored.
     */
    private static final int MSG_INIT = 1;
    private static final int MSG_DESTROY = 2;
    private static final int MSG_PREPARED = 3;
    private static final int MSG_PAUSE = 4;
    private static final int MSG_START = 5;
    private static final int MSG_STOP = 6;
    private static final int MSG_RESUME = 7;
    private static final int MSG_COMPLETE = 8;
    private static final int MSG_RELEASE = 9;
    private static final int MSG_ERROR = 10;
    private static final int MSG_VIDEO_SIZE = 11;
    private static final int MSG_SEEK = 12;
    private static final int MSG_FIRST_FRAME = 13;
    private static final int MSG_BUFFER_PERCENT = 14;
    private static final int MSG_PROGRESS = 15;
    private static final int MSG_STOP_HANDLER = 16;
    private VideoRenderListener listener;
    private VideoRender render;
    private Handler handler = null;
    /**
     * Set only on the dispatcher thread inside dispatchMessage and read right after it returns, so
     * the handler needs no locking.
     */
    private boolean quitRequested = false;

    public CallbackDispatcher(final VideoRender render, VideoRenderListener listener) {
        super("callback_dispatcher");
        this.listener = listener;
        this.render = render;
        // The thread must be started before getLooper() is called, because getLooper waits for the
        // started thread to prepare its looper; building the handler first would leave it with no
        // looper.
        start();
        handler = new Handler(this.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Exceptions from a listener hook are swallowed, so one failing callback neither
                // kills the thread nor skips the quit check below.
                try {
                    CallbackDispatcher.this.dispatchMessage(msg);
                } catch (Throwable thr) {
                }
                // The quit runs after the terminating message is handled, so that message's
                // listener call still happens before the loop ends.
                if (quitRequested) {
                    quit();
                }
            }
        };
    }

    @Override
    public boolean quit() {
        // Looper quit discards any messages still queued, so events posted after a complete or
        // release are not delivered. Clearing render afterwards drops this thread's reference to
        // it.
        boolean result = super.quit();
        this.render = null;
        return result;
    }

    public void postError(Throwable error) {
        Message.obtain(handler, MSG_ERROR, error).sendToTarget();
    }

    public VideoRenderListener getListener() {
        return listener;
    }

    public void postSeek(long to) {
        Message.obtain(handler, MSG_SEEK, (int) to, 0).sendToTarget();
    }

    public void postVideoSize(int width, int height) {
        Message.obtain(handler, MSG_VIDEO_SIZE, width, height).sendToTarget();
    }

    public void postBufferPercent(int percent) {
        // The value is clamped to 0..100, for example 120 becomes 100 and -5 becomes 0. arg2 is
        // filled with -1, but dispatchMessage reads only arg1.
        if (percent < 0) {
            percent = 0;
        }
        if (percent > 100) {
            percent = 100;
        }
        Message.obtain(handler, MSG_BUFFER_PERCENT, percent, -1).sendToTarget();
    }

    public void postProgress(long progress, long duration) {
        // Only negative progress is clamped to 0; duration is passed through unchanged.
        if (progress < 0) {
            progress = 0;
        }
        Message.obtain(handler, MSG_PROGRESS, (int) progress, (int) duration).sendToTarget();
    }

    private void dispatchMessage(Message msg) {
        switch (msg.what) {
            case MSG_INIT: {
                listener.onInit(render);
                break;
            }
            case MSG_DESTROY: {
                listener.onDestroy(render);
                break;
            }
            case MSG_PREPARED: {
                // The request and config are read from the render when the message is dispatched,
                // not when postPrepared was called.
                listener.onPrepared(render, render.getMediaPlayRequest(), render.getVideoConfig());
                break;
            }
            case MSG_PAUSE: {
                listener.onPause(render);
                break;
            }
            case MSG_START: {
                listener.onStart(render);
                break;
            }
            case MSG_STOP: {
                listener.onStop(render);
                break;
            }
            case MSG_RESUME: {
                listener.onResume(render);
                break;
            }
            case MSG_COMPLETE: {
                // The shutdown flag is set before the listener call, so the thread still quits
                // even if onComplete throws.
                quitRequested = true;
                listener.onComplete(render, render.isEos(), render.isError());
                break;
            }
            case MSG_RELEASE: {
                quitRequested = true;
                listener.onRelease(render);
                break;
            }
            case MSG_ERROR: {
                listener.onError(render, (Throwable) msg.obj);
                break;
            }
            case MSG_VIDEO_SIZE: {
                listener.onVideoSizeChange(render, msg.arg1, msg.arg2);
                break;
            }
            case MSG_SEEK: {
                listener.onSeek(render, msg.arg1);
                break;
            }
            case MSG_FIRST_FRAME: {
                listener.onFirstFrame(render);
                break;
            }
            case MSG_BUFFER_PERCENT: {
                listener.onBufferPercentUpdate(render, msg.arg1);
                break;
            }
            case MSG_PROGRESS: {
                listener.onProgressUpdate(render, msg.arg1, msg.arg2);
                break;
            }
            // This code only requests shutdown and does not call the listener.
            case MSG_STOP_HANDLER: {
                quitRequested = true;
                break;
            }
        }
    }

    public void postRelease() {
        handler.sendEmptyMessage(MSG_RELEASE);
    }

    public void postComplete() {
        handler.sendEmptyMessage(MSG_COMPLETE);
    }

    public void postResume() {
        handler.sendEmptyMessage(MSG_RESUME);
    }

    public void postStop() {
        handler.sendEmptyMessage(MSG_STOP);
    }

    public void postStart() {
        handler.sendEmptyMessage(MSG_START);
    }

    public void postFirstFrame() {
        handler.sendEmptyMessage(MSG_FIRST_FRAME);
    }

    public void postPause() {
        handler.sendEmptyMessage(MSG_PAUSE);
    }

    public void postPrepared() {
        handler.sendEmptyMessage(MSG_PREPARED);
    }

    public void postDestroy() {
        handler.sendEmptyMessage(MSG_DESTROY);
    }

    public void postInit() {
        handler.sendEmptyMessage(MSG_INIT);
    }
}
