/*
 * Callback for a surface being put or removed for a target.
 */
package privinix.support.video.renderscreen;

public interface SurfaceChangeListener {
    /**
     * @param add 是否添加
     */
    void onRenderScreenSurfaceChange(Object target, boolean add);
}
