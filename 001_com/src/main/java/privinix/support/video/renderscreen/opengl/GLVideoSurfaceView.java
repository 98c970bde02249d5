/*
 * A GLSurfaceView that shows frames from a shared GLTextureThread. setViewPortListener must come
 * first: it builds the RenderType key from this view's texture id, makes SurfaceRegistry the
 * RenderScreenCenter delegate, and starts the renderer, which fetches the worker for that key.
 * Once the GL surface exists, the view registers as a client. The worker's drawFrame calls end in
 * requestRender on the main thread, and onDrawFrame asks the worker to render into this view's
 * context. Size changes from the worker go to the viewport listener.
 */
package privinix.support.video.renderscreen.opengl;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.View;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import privinix.support.video.renderscreen.RenderScreen;
import privinix.support.video.renderscreen.RenderScreenCenter;
import privinix.support.video.renderscreen.RenderType;
import privinix.support.video.renderscreen.ThreadSafeViewPortListener;
import privinix.support.video.renderscreen.ViewPortListener;

public class GLVideoSurfaceView extends GLSurfaceView implements
        GLSurfaceView.Renderer, RenderScreen, RenderListener {
    private SurfaceCallback surfaceCallback = new SurfaceCallback();
    private GLTextureThread renderThread = null;
    private boolean surfaceReady = false;
    private QuadRenderer quad;
    private ThreadSafeViewPortListener screen = null;
    /**
     * Moves drawFrame calls from other threads onto the main thread; message 1 is the only one it
     * handles.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                drawFrame();
            }
        }
    };
    private RenderType textureHolder;

    public GLVideoSurfaceView(final Context context) {
        super(context);
    }

    /**
     * Created once per view. The key keeps the same id because getTextureId is computed from this
     * view's hashCode.
     */
    private RenderType ensureTextureHolder() {
        if (textureHolder == null) {
            textureHolder = new RenderType(getTextureId());
        }

        return textureHolder;
    }

    private void setupRenderer() {
        this.getHolder().addCallback(surfaceCallback);
        this.setEGLContextClientVersion(2);
        this.setRenderer(this);
        // In continuous mode the GL thread redraws again and again, so each onDrawFrame renders
        // the latest texture image.
        this.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        setPreserveEGLContextOnPause(true);
        // Uses textureHolder as the key, so ensureTextureHolder must run first, as
        // setViewPortListener does.
        setGLVideoSurfaceTexture(SurfaceRegistry.getInstance().getWorker(
                this.textureHolder));
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // There is nothing to draw until onSurfaceCreated has built the quad on this GL thread.
        if (quad == null || renderThread == null) {
            return;
        }
        renderThread.render(quad);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        if (!surfaceReady) {
            // QuadRenderer compiles shaders, so it is built here, where this view's GL context is
            // current.
            quad = new QuadRenderer();
            surfaceReady = true;
            renderThread.addClient(this);
        }
    }

    @Override
    public final void drawFrame() {
        // The worker calls this from gl_thread. Off the main thread, the call is reposted through
        // handler and this check runs again there.
        if (ThreadSafeViewPortListener.isMainThread()) {
            if (surfaceReady && quad != null) {
                super.requestRender();
            }
        } else {
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void setViewPortListener(ViewPortListener screen) {
        this.screen = new ThreadSafeViewPortListener(screen);
        ensureTextureHolder();
        RenderScreenCenter center = RenderScreenCenter.getInstance();
        center.setDelegate(SurfaceRegistry.getInstance());
        setupRenderer();
    }

    @Override
    public void onSizeChanged(int width, int height) {
        // Called from the worker's setSize or addClient, on whichever thread calls those.
        screen.onViewPortChanged(width, height);
    }

    private void setGLVideoSurfaceTexture(GLTextureThread textureThread) {
        renderThread = textureThread;
    }

    private class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                   int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Unregistering stops frames to a view without a surface. Clearing the flag lets the
            // next onSurfaceCreated or onSurfaceChanged register again.
            if (surfaceReady) {
                surfaceReady = false;
                renderThread.removeClient(GLVideoSurfaceView.this);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The GL thread has ended here; the key is this view's own, so its worker goes too.
        super.onDetachedFromWindow();
        SurfaceRegistry.getInstance().removeWorker(textureHolder);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public String getTextureId() {
        // Example: a hashCode of -42 gives Texture_GLVideoSurfaceView_42, so no minus sign appears
        // in the id.
        return String.format("Texture_GLVideoSurfaceView_%d", Math.abs(hashCode()));
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        // A new surface on a preserved EGL context skips onSurfaceCreated, so register here.
        if (!surfaceReady && quad != null) {
            surfaceReady = true;
            renderThread.addClient(this);
        }
    }

}
