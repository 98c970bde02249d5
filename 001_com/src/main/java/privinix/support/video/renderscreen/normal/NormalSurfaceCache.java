/*
 * Singleton map from RenderType to Surface plus one viewport listener, with all access
 * synchronized on the instance. RenderScreenCenter reads and writes surfaces through it, and
 * setViewPort passes the size to the listener whatever the type.
 */
package privinix.support.video.renderscreen.normal;

import android.view.Surface;

import java.util.HashMap;
import java.util.Map;

import privinix.support.video.renderscreen.RenderSurfaceProvider;
import privinix.support.video.renderscreen.RenderType;
import privinix.support.video.renderscreen.ViewPortListener;

final class NormalSurfaceCache implements RenderSurfaceProvider {
    private static final NormalSurfaceCache INSTANCE = new NormalSurfaceCache();
    private Map<Object, Surface> surfaces = new HashMap<>();
    private ViewPortListener listener;

    private NormalSurfaceCache() {
    }

    public static NormalSurfaceCache getInstance() {
        return INSTANCE;
    }

    @Override
    public void release(RenderType type) {

    }

    @Override
    public void recycle(RenderType type) {

    }

    @Override
    public synchronized void removeSurface(RenderType type, Surface surface) {
        // Removal is by type, and only when the stored surface is the one given.
        if (surfaces.get(type) == surface) {
            // The identity comparison means that destroying an older surface leaves a newer one
            // stored under the same type in place.
            surfaces.remove(type);
        }
    }

    @Override
    public synchronized Surface obtainSurface(RenderType type) {
        Surface result = surfaces.get(type);
        // A surface that is no longer valid is evicted here, so callers get null instead of an
        // unusable surface.
        if (result != null && !result.isValid()) {
            result = null;
            surfaces.remove(type);
        }
        return result;
    }

    public synchronized void removeListener(ViewPortListener listener) {
        // The listener is cleared only if it is the current one, so one view's teardown does not
        // clear a listener another view installed.
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    @Override
    public synchronized void putSurface(RenderType type, Surface surface) {
        surfaces.put(type, surface);
    }

    public synchronized void setListener(ViewPortListener listener) {
        this.listener = listener;
    }

    @Override
    public synchronized void setViewPort(RenderType type, int width, int height) {
        ViewPortListener listener = this.listener;
        if (listener != null) {
            listener.onViewPortChanged(width, height);
        }
    }
}
