/*
 * Process-wide facade that forwards surface operations for a RenderType to one replaceable
 * RenderSurfaceProvider, and tells weakly held listeners when a surface is put or removed. Each
 * forwarding method drops a null type and does nothing while no delegate is set, so calls made
 * before setDelegate are lost rather than queued. Listeners are called synchronously on the
 * caller's thread while the listener set is locked. clearRenderSurface paints the provider's
 * current surface black through a short-lived EGL context.
 */
package privinix.support.video.renderscreen;

import android.opengl.EGL14;
import android.opengl.GLES20;
import android.view.Surface;

import com.lordaren.ktv.log.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public final class RenderScreenCenter implements RenderSurfaceProvider {
    private static final RenderScreenCenter INSTANCE = new RenderScreenCenter();
    /**
     * VideoSurfaceView's constructor installs NormalSurfaceCache here, and each later setDelegate
     * call replaces the provider.
     */
    private RenderSurfaceProvider delegate;
    private static final ConcurrentMap<Object, RenderScreenCenter> listeners = new ConcurrentHashMap<>();
    /**
     * Weak references mean registering here does not keep a listener alive. Guarded by
     * synchronizing on the set itself.
     */
    private Set<WeakReference<SurfaceChangeListener>> listenerRefs = new HashSet<>();

    private RenderScreenCenter() {
    }

    public static RenderScreenCenter getInstance() {
        return INSTANCE;
    }


    public void removeListener(SurfaceChangeListener listener) {
        if (listener == null) return;
        synchronized (listenerRefs) {
            // Entries are dropped from a copy, and retainAll then keeps only what is left. This
            // removes the given listener, matched by identity, together with any cleared
            // references in one pass.
            List<WeakReference<SurfaceChangeListener>> copy = new ArrayList<>();
            copy.addAll(listenerRefs);
            for (Iterator<WeakReference<SurfaceChangeListener>> iterator = copy.iterator(); iterator.hasNext(); ) {
                WeakReference<SurfaceChangeListener> reference = iterator.next();
                SurfaceChangeListener temp = reference.get();
                if (temp == null) {
                    iterator.remove();
                    continue;
                }
                if (temp == listener) {
                    iterator.remove();
                }
            }
            listenerRefs.retainAll(copy);
        }
    }

    @Override
    public void recycle(RenderType type) {
        if (type == null) return;
        // The delegate is read once into a local, so the null check and the call use the same
        // provider even if setDelegate runs meanwhile.
        RenderSurfaceProvider delegate = this.delegate;
        if (delegate == null) return;
        delegate.recycle(type);
    }

    /**
     * 清空指定渲染界面的内容
     */
    public void clearRenderSurface(RenderType type) {
        if (type == null) return;
        RenderSurfaceProvider delegate = this.delegate;
        if (delegate == null) return;
        // Only a surface the provider currently holds for this type, and that is still valid, is
        // cleared; otherwise the method returns silently.
        Surface s = delegate.obtainSurface(type);
        if (s == null || !s.isValid()) return;
        try {
            // EGL and GL failures are caught and logged, so clearing never throws to the caller.
            clearToBlack(s);
        } catch (Throwable t) {
            Logger.error("RenderScreenCenter", "clearSurface error " + t.getMessage());
        }
    }

    public void setDelegate(RenderSurfaceProvider delegate) {
        this.delegate = delegate;
    }

    private void notifyListeners(Object target, boolean isAdd) {
        synchronized (listenerRefs) {
            // Iterating a copy lets a listener call addListener or removeListener from its
            // callback without changing the set under this loop. The monitor is reentrant, so
            // those calls do not block.
            List<WeakReference<SurfaceChangeListener>> copy = new ArrayList<>();
            copy.addAll(listenerRefs);
            for (Iterator<WeakReference<SurfaceChangeListener>> iterator = copy.iterator(); iterator.hasNext(); ) {
                WeakReference<SurfaceChangeListener> ref = iterator.next();
                SurfaceChangeListener listener = ref.get();
                if (listener == null) {
                    iterator.remove();
                    continue;
                }
                listener.onRenderScreenSurfaceChange(target, isAdd);
            }
        }
    }

    @Override
    public void removeSurface(RenderType type, Surface surface) {
        if (type == null) return;
        Logger.info("RenderScreenCenter", "remove " + type + ",surface = " + surface);
        RenderSurfaceProvider delegate = this.delegate;
        if (delegate == null) return;
        // The provider is updated before listeners are told, so a listener that queries it during
        // the callback sees the state after removal.
        delegate.removeSurface(type, surface);
        notifyListeners(type, false);
    }

    public void addListener(SurfaceChangeListener listener) {
        if (listener == null) return;
        synchronized (listenerRefs) {
            // Cleared references are pruned while walking the live set. Adding the same listener
            // twice does nothing, because an identity match returns before the add.
            for (Iterator<WeakReference<SurfaceChangeListener>> iterator = listenerRefs.iterator(); iterator.hasNext(); ) {
                WeakReference<SurfaceChangeListener> reference = iterator.next();
                SurfaceChangeListener temp = reference.get();
                if (temp == null) {
                    iterator.remove();
                    continue;
                }
                if (temp == listener) {
                    return;
                }
            }
            listenerRefs.add(new WeakReference<>(listener));
        }
    }

    @Override
    public void release(RenderType type) {
        if (type == null) return;
        RenderSurfaceProvider delegate = this.delegate;
        if (delegate == null) return;
        delegate.release(type);
    }

    @Override
    public Surface obtainSurface(RenderType type) {
        // This is logged before the null check, so a null type still appears in the log.
        Logger.info("RenderScreenCenter", "obtain " + type);
        if (type == null) return null;
        RenderSurfaceProvider delegate = this.delegate;
        if (delegate == null) return null;
        Surface surface = delegate.obtainSurface(type);
        Logger.info("RenderScreenCenter", "obtain return " + type + ",surface = " + surface);
        return surface;
    }

    @Override
    public void putSurface(RenderType type, Surface surface) {
        if (type == null) return;
        Logger.info("RenderScreenCenter", "put " + type + ",surface = " + surface);
        RenderSurfaceProvider delegate = this.delegate;
        if (delegate == null) return;
        // The order matches removeSurface: store first, then notify with the type as target and
        // isAdd true.
        delegate.putSurface(type, surface);
        notifyListeners(type, true);
    }

    @Override
    public void setViewPort(RenderType type, int width, int height) {
        if (type == null) return;
        RenderSurfaceProvider delegate = this.delegate;
        if (delegate == null) return;
        delegate.setViewPort(type, width, height);
    }

    private void clearToBlack(Surface surface) {
        // Opens the default display and picks an 8-bit RGBA config that supports ES 2. It then
        // builds a context and a window surface over the given Surface, all created and destroyed
        // within this call.
        EGL10 egl = (EGL10) EGLContext.getEGL();
        EGLDisplay display;
        EGLContext context;
        EGLSurface eglSurface;
        display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        egl.eglInitialize(display, null);

        int[] configAttrs =
                {
                        EGL10.EGL_RED_SIZE, 8,
                        EGL10.EGL_GREEN_SIZE, 8,
                        EGL10.EGL_BLUE_SIZE, 8,
                        EGL10.EGL_ALPHA_SIZE, 8,
                        EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                        EGL10.EGL_NONE, 0,
                        EGL10.EGL_NONE
                };
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        egl.eglChooseConfig(display, configAttrs, configs, 1, numConfigs);
        EGLConfig config = configs[0];

        int[] contextAttrs =
                {
                        EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
                        EGL10.EGL_NONE
                };
        {
            context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, contextAttrs);
        }

        {
            int[] surfaceAttrs =
                    {
                            EGL10.EGL_NONE
                    };
            eglSurface = egl.eglCreateWindowSurface(display, config, surface, surfaceAttrs);
        }

        {
            // Binding the context on the calling thread lets the GLES20 calls below draw into the
            // window surface.
            egl.eglMakeCurrent(display, eglSurface, eglSurface, context);
        }
        {
            GLES20.glClearColor(0F, 0F, 0F, 1);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            // Without the swap, the cleared frame is never posted to the Surface's consumer.
            egl.eglSwapBuffers(display, eglSurface);
        }
        {
            egl.eglDestroySurface(display, eglSurface);
            // Teardown runs in this order: destroy the window surface, unbind from this thread,
            // destroy the context, then terminate the display.
            eglSurface = EGL10.EGL_NO_SURFACE;
            EGLSurface drawSurface = EGL10.EGL_NO_SURFACE;
            EGLSurface readSurface = EGL10.EGL_NO_SURFACE;
            EGLContext ctx = EGL10.EGL_NO_CONTEXT;
            egl.eglMakeCurrent(display, drawSurface, readSurface, ctx);
            egl.eglDestroyContext(display, context);
            egl.eglTerminate(display);
        }
    }
}
