/*
 * Storage contract for rendering surfaces keyed by RenderType. RenderScreenCenter forwards each
 * call to one implementation, such as NormalSurfaceCache.
 */
package privinix.support.video.renderscreen;

import android.view.Surface;

public interface RenderSurfaceProvider {
    Surface obtainSurface(RenderType type);

    void setViewPort(RenderType type, int width, int height);

    void putSurface(RenderType type, Surface surface);

    void release(RenderType type);

    /**
     * 当不再需要渲染surface时调用
     */
    void removeSurface(RenderType type, Surface surface);

    /**
     * 回收指定渲染类型绑定的资源
     */
    void recycle(RenderType type);
}
