/*
 * A Surface backed by an EGLSurfaceTexture that lives on its own HandlerThread. create starts the
 * thread, posts an init message, and blocks until the handler thread stores the surface or an init
 * failure. A failure is rethrown to the caller. release posts one release message, and the thread
 * frees the texture and then quits its looper.
 */
package privinix.support.video.renders;

import android.annotation.TargetApi;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.view.Surface;

import com.google.android.exoplayer2.util.EGLSurfaceTexture;

/**
 * 基于EGLSurfaceTexture的占位Surface
 */
@TargetApi(17)
public final class DummySurface extends Surface {
    private final DummySurfaceThread thread;
    /**
     * Guarded by the thread's monitor so the release message is posted at most once.
     */
    private boolean released;
    /**
     * Always false for instances built by initSurface.
     */
    public final boolean secure;

    public static DummySurface create() {
        DummySurfaceThread thread = new DummySurfaceThread();
        // Mode 0 is handed to EGLSurfaceTexture.init as the message's arg1.
        return thread.createSurface(0);
    }

    @Override
    public void release() {
        // The Surface itself is released at once; the texture is freed later on the handler
        // thread.
        super.release();
        synchronized (thread) {
            if (!released) {
                thread.scheduleRelease();
                released = true;
            }
        }
    }

    private DummySurface(DummySurfaceThread thread, SurfaceTexture surfaceTexture, boolean secure) {
        super(surfaceTexture);
        this.thread = thread;
        this.secure = secure;
    }

    private static class DummySurfaceThread extends HandlerThread implements Handler.Callback {
        private static final int MSG_INIT_SURFACE = 1;
        private static final int MSG_RELEASE = 2;

        private Handler handler;
        private EGLSurfaceTexture surfaceTexture;
        private DummySurface surface;

        private Error initError;
        private RuntimeException initException;

        public DummySurfaceThread() {
            super("dummySurface");
        }

        /**
         * Blocks the calling thread until the handler thread finishes initSurface.
         */
        public DummySurface createSurface(int mode) {
            start();
            handler = new Handler(getLooper(), this);
            surfaceTexture = new EGLSurfaceTexture(handler);
            boolean wasInterrupted = false;
            synchronized (this) {
                handler.obtainMessage(MSG_INIT_SURFACE, mode, 0).sendToTarget();
                // 等待Handler线程完成初始化
                while (surface == null && initException == null && initError == null) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        // An interrupt does not stop the wait; the flag is restored once the loop
                        // ends.
                        wasInterrupted = true;
                    }
                }
            }
            if (wasInterrupted) {
                Thread.currentThread().interrupt();
            }
            // A RuntimeException or Error from initialisation is rethrown on the caller's thread.
            if (initException != null) {
                throw initException;
            } else if (initError != null) {
                throw initError;
            } else {
                return surface;
            }
        }

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INIT_SURFACE:
                    try {
                        initSurface(msg.arg1);
                    } catch (RuntimeException e) {
                        Log.e("DummySurface", "Failed to initialize dummy surface", e);
                        initException = e;
                    } catch (Error e) {
                        Log.e("DummySurface", "Failed to initialize dummy surface", e);
                        initError = e;
                    } finally {
                        // Notifies in finally so the waiting caller wakes on success and on
                        // failure alike.
                        synchronized (this) {
                            notify();
                        }
                    }
                    return true;
                case MSG_RELEASE:
                    try {
                        releaseInternal();
                    } catch (Throwable e) {
                        Log.e("DummySurface", "Failed to release dummy surface", e);
                    } finally {
                        // The looper quits even if releasing the texture fails, so the thread
                        // ends.
                        quit();
                    }
                    return true;
                default:
                    return true;
            }
        }

        private void initSurface(int mode) {
            //init surface
            surfaceTexture.init(mode);
            surface = new DummySurface(this, surfaceTexture.getSurfaceTexture(), false);
        }

        private void releaseInternal() {
            surfaceTexture.release();
        }

        public void scheduleRelease() {
            handler.sendEmptyMessage(MSG_RELEASE);
        }
    }
}
