/*
 * Links RenderScreenCenter requests, keyed by RenderType, to GLTextureThread workers.
 * obtainSurface hands out a worker's producer Surface, setViewPort forwards sizes, release stops
 * drawing and recycle resumes it. Every instance method synchronizes on the singleton, so map
 * access happens one call at a time; putSurface and removeSurface do nothing.
 */
package privinix.support.video.renderscreen.opengl;

import android.view.Surface;

import java.util.HashMap;
import java.util.Map;

import privinix.support.video.renderscreen.RenderSurfaceProvider;
import privinix.support.video.renderscreen.RenderType;

/**
 * Process-wide singleton mapping each key to one GLTextureThread. A worker is created on first
 * request and is removed by removeWorker when its view is detached.
 */
final class SurfaceRegistry implements RenderSurfaceProvider {
    private static final SurfaceRegistry instance = new SurfaceRegistry();
    /**
     * Keyed by whatever object the caller passes, so lookups depend on that key's equals and
     * hashCode.
     */
    private Map<Object, GLTextureThread> workers = new HashMap();

    private SurfaceRegistry() {
    }

    public static SurfaceRegistry getInstance() {
        return instance;
    }
    @Override
    public synchronized void removeSurface(RenderType type, Surface surface) {

    }
    @Override
    public synchronized void recycle(RenderType type) {
        if (type == null) {
            return;
        }
        // Unknown keys are ignored, so recycle never creates a worker, unlike obtainSurface.
        GLTextureThread worker = this.workers.get(type);
        if (worker != null) {
            worker.requestAttach();
        }
    }
    @Override
    public synchronized Surface obtainSurface(RenderType type) {
        // Creates the worker on first use. It may block in getSurface until the texture exists,
        // while still holding this registry's monitor.
        return this.getWorker(type).getSurface();
    }
    @Override
    public synchronized void putSurface(RenderType type, Surface surface) {

    }
    @Override
    public synchronized void setViewPort(RenderType type, int width, int height) {
        GLTextureThread worker = this.workers.get(type);
        if (worker != null) {
            worker.setSize(width, height);
        }
    }
    @Override
    public synchronized void release(RenderType type) {
        if (type == null) {
            return;
        }

        // requestDetach only stops drawing and keeps the texture; removeWorker is what frees it.
        GLTextureThread worker = this.workers.get(type);
        if (worker != null) {
            worker.requestDetach();
        }
    }

    /**
     * The worker leaves the map and releases its texture and thread.
     */
    public synchronized void removeWorker(Object type) {
        GLTextureThread worker = this.workers.remove(type);
        if (worker != null) {
            worker.release();
        }
    }

    public synchronized GLTextureThread getWorker(final Object type) {
        GLTextureThread worker = this.workers.get(type);
        if (worker == null) {
            // The new worker starts its thread and queues texture creation from its constructor.
            worker = new GLTextureThread(type);
            this.workers.put(type, worker);
        }

        return worker;
    }
}
