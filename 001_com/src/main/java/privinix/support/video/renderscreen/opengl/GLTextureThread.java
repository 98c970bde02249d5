/*
 * Owns one external OES texture and its SurfaceTexture, which a producer writes to through
 * getSurface, and passes each new frame on to registered RenderListeners. A HandlerThread runs
 * texture creation, redraw requests, detach and attach of drawing, and release in order.
 * onFrameAvailable posts a redraw that calls drawFrame on every client, and each client then calls
 * render from its own GL thread to copy the frame into its context. Between renders the
 * SurfaceTexture stays detached, so renderFrame attaches it, updates the image, draws and detaches
 * again under renderLock. getSurface blocks until the queued texture creation has run.
 */
package privinix.support.video.renderscreen.opengl;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.view.Surface;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public final class GLTextureThread implements SurfaceTexture.OnFrameAvailableListener, Handler.Callback {
    private final quavolix.common.utils.Logger.Printer log = quavolix.common.utils.Logger.tag("GLVideoSurfaceTexture").printer();
    /**
     * Makes client add and remove wait for the notification passes in drawClients and setSize.
     */
    private Object clientsLock = new Object();
    /**
     * Held around each renderFrame, so only one client's GL thread touches the SurfaceTexture at a
     * time. It must be reentrant, because render takes it and renderFrame takes it again.
     */
    private ReentrantLock renderLock = new ReentrantLock();
    private ClientRegistry clients = new ClientRegistry();
    private SurfaceTexture surfaceTexture;
    private int textureId;
    /**
     * Width and height hold the last size from setSize; 0 means not yet known, and addClient only
     * forwards a size when both are positive.
     */
    private int width;
    private int height;
    /**
     * Starts true because a new SurfaceTexture is attached to the context it was made in;
     * initTexture detaches it at once so the first renderFrame can attach it to a client's
     * context.
     */
    private boolean attached = true;
    private Surface surface;
    private Object owner;
    private final HandlerThread thread = new HandlerThread("gl_thread");
    private Handler handler;
    /**
     * Starts true, so nothing is drawn until requestAttach. While true, renderFrame still latches
     * frames but skips drawing, leaving the cleared black frame.
     */
    private boolean detached = true;

    /**
     * Texture creation is the first queued message. getSurface waits for it to have run, since
     * surfaceTexture is null before that.
     */
    GLTextureThread(Object owner) {
        this.owner = owner;
        this.thread.start();
        this.handler = new Handler(this.thread.getLooper(), this);
        this.handler.sendEmptyMessage(1);
    }

    /**
     * The texture must be bound first, because the glTexParameter calls that follow apply to
     * whatever texture is bound on that target.
     */
    private int createTexture() {
        int[] textures = new int[1];
        GLES20.glGenTextures(textures.length, textures, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 10241, 9729.0F);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 10240, 9729.0F);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 10242, 33071);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 10243, 33071);
        return textures[0];
    }

    /**
     * Runs on gl_thread for message 1. The frame listener is set before any Surface can exist,
     * since getSurface waits for surfaceTexture.
     */
    private void initTexture() {
        this.textureId = this.createTexture();
        this.surfaceTexture = new SurfaceTexture(this.textureId);
        this.surfaceTexture.setOnFrameAvailableListener(this);
        this.detachGlContext();
    }

    /**
     * Asks each live client to schedule a draw. An exception from one client is swallowed, so the
     * rest still get the call; an empty registry does nothing.
     */
    private void drawClients() {
        synchronized (this.clientsLock) {
            List<RenderListener> copy = this.clients.getClients();
            if (copy.size() > 0) {
                for (RenderListener rawClient : copy) {
                    try {
                        rawClient.drawFrame();
                    } catch (Throwable ignored) {
                    }
                }
            }

        }
    }

    /**
     * Example: with size 1280x720 and then every client removed, zeroing lets a later
     * setSize(1280, 720) pass the change check and reach the new clients.
     */
    private void resetSize() {
        this.width = 0;
        this.height = 0;
    }
    // 当前线程必须有GlContext才能nAttachToGLContext 和 nDetachFromGLContext
    private void attachGlContext() {
        // A failed attach leaves attached false, so the next renderFrame tries again. The
        // updateTexImage that follows then throws and is caught there.
        if (!this.attached) {
            try {
                this.surfaceTexture.attachToGLContext(this.textureId);
                this.attached = true;
                log.print("attachToGLContext success handle = " + this.textureId);
            } catch (Throwable error) {
                this.log.print("call attachToGLContext Error " + error);
            }
        } else {
            this.log.print("ignore attachToGLContext ");
        }

    }
    // 当前线程必须有glContext才能nAttachToGLContext 和 nDetachFromGLContext
    private void detachGlContext() {
        try {
            // The flag is cleared before the call, so if detachFromGLContext throws, the next
            // renderFrame will still try to attach.
            if (this.attached) {
                this.attached = false;
                this.surfaceTexture.detachFromGLContext();
                this.log.print("call detachFromGLContext success");
            } else {
                this.log.print("ignore detachFromGLContext");
            }
        } catch (Throwable error) {
            this.log.print("detachFromGLContext error " + Log.getStackTraceString(error));
        }

    }

    /**
     * Drops pending attach and detach messages so only this latest request takes effect.
     */
    public final void requestAttach() {
        this.handler.removeMessages(4);
        this.handler.removeMessages(3);
        this.handler.sendEmptyMessage(4);
    }

    /**
     * Cancels a pending attach but leaves earlier detaches queued. A detach also redraws the
     * clients so they show the cleared frame.
     */
    public final void requestDetach() {
        this.handler.removeMessages(4);
        this.handler.sendEmptyMessage(3);
    }

    /**
     * For when the client view is gone for good. Queued after the texture creation, so there is a
     * texture to release.
     */
    public final void release() {
        this.handler.sendEmptyMessage(5);
    }

    public Surface getSurface() {
        synchronized (this) {
            // Cached and recreated only when invalid. Synchronized, so concurrent callers share
            // one Surface. Waits for the queued texture creation (it notifies when done).
            try {
                while (this.surfaceTexture == null) this.wait();
            } catch (InterruptedException e) {
                // Keeps the interrupt status set for the caller.
                Thread.currentThread().interrupt();
            }
            if (surface == null || !surface.isValid()) {
                surface = new Surface(this.surfaceTexture);
            }
            return surface;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // All state changes run on gl_thread in order: 1 create texture, 2 redraw on a new frame,
        // 3 stop drawing and redraw once so clients show a cleared frame, 4 resume drawing,
        // 5 release the texture and its surface and end gl_thread.
        switch (msg.what) {
            case 1:
                this.log.print("MSG_CREATE_TEXTURE start ");
                // Done under this monitor so notifyAll wakes waiting getSurface callers only after
                // surfaceTexture is set.
                synchronized (this) {
                    this.initTexture();
                    this.notifyAll();
                }
                this.log.print("MSG_CREATE_TEXTURE end ");
                break;
            case 2:
                this.log.print("MSG_REDRAW start ");
                this.drawClients();
                this.log.print("MSG_REDRAW end ");
                break;
            case 3:
                this.log.print("MSG_DETACH start");
                this.detached = true;
                this.log.print("MSG_DETACH end");
                this.drawClients();
                break;
            case 5:
                this.log.print("MSG_RELEASE");
                // Uses the same monitor as getSurface, so no Surface is created while release
                // runs.
                synchronized (this) {
                    if (this.surface != null) {
                        this.surface.release();
                    }
                    this.surfaceTexture.release();
                }
                // Quitting the looper discards any messages still queued, so nothing runs after
                // release.
                this.thread.quit();
                break;
            case 4:
                this.log.print("MSG_ATTACH start");
                this.detached = false;
                this.log.print("MSG_ATTACH end");
            default:
                break;
        }

        // Returning false lets Handler call its own handleMessage, which is empty for a plain
        // Handler.
        return false;
    }

    public void removeClient(RenderListener listener) {
        if (listener == null) {
            return;
        }
        this.log.print("call removeClient " + listener);
        synchronized (this.clientsLock) {
            this.clients.removeClient(listener);
        }

        // If no live client remains, the size is reset so the next client gets a fresh
        // onSizeChanged from setSize.
        int clientCount = this.clients.count();
        if (clientCount <= 0) {
            this.resetSize();
        }

    }

    /**
     * Clients are told only when the size changes. Unlike drawClients, an exception from a
     * listener escapes this loop.
     */
    public void setSize(int width, int height) {
        synchronized (this.clientsLock) {
            if (this.width != width || this.height != height) {
                this.width = width;
                this.height = height;
                List<RenderListener> copy = this.clients.getClients();
                Iterator iterator = copy.iterator();

                while (iterator.hasNext()) {
                    RenderListener listener = (RenderListener) iterator.next();
                    listener.onSizeChanged(width, height);
                }
            }

        }
    }

    private void renderFrame(QuadRenderer render) {
        // 每次绘制阻塞锁住， 直到绘制完成再取下一帧进行绘制， 防止线程安全问题
        this.lock();
        try {
            this.log.print("lock " + this.owner);
            GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
            // The clear runs before attaching, so the client's surface shows black when drawing is
            // skipped or a later step throws.
            GLES20.glClear(16384 | 256);
            this.attachGlContext();
            this.log.print("attachToGLContext success ");
            // Latches the newest producer frame into textureId; this needs the texture attached to
            // the calling thread's context.
            this.surfaceTexture.updateTexImage();
            this.log.print("updateTexImage success ");
            float[] mtx = new float[16];
            this.surfaceTexture.getTransformMatrix(mtx);
            if (!this.detached) {
                render.draw(this.textureId);
            } else {
                this.log.print("call clear");
            }
            this.log.print("renderScript success ");
        } catch (Throwable error) {
            this.log.print("error " + error);
        } finally {
            // Detaching in finally lets the next client's GL thread attach; the lock is released
            // last.
            this.detachGlContext();
            this.log.print("detachFromGLContext success ");
            this.unlock();
            log.print("unlock " + this.owner);
        }
    }

    /**
     * The current size goes to the new client at once, when known, outside clientsLock.
     */
    public void addClient(RenderListener listener) {
        if (listener == null) {
            return;
        }

        this.log.print("call addClient " + listener);
        synchronized (this.clientsLock) {
            this.clients.addClient(listener);
        }

        if (this.width > 0 && this.height > 0) {
            listener.onSizeChanged(this.width, this.height);
        }

    }

    /**
     * Called from a client's GL thread with that client's context current. The lock taken here is
     * taken again inside renderFrame and released twice in all.
     */
    public final void render(QuadRenderer render) {
        this.lock();
        // 每一帧绘制期间持有渲染锁
        this.renderFrame(render);
        this.unlock();
    }

    private void lock() {
        this.renderLock.lock();
    }

    private void unlock() {
        this.renderLock.unlock();
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Only posts a message, so the redraw itself runs on gl_thread.
        handler.sendEmptyMessage(2);
    }
}
