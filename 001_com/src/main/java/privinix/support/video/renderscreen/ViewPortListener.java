package privinix.support.video.renderscreen;

/**
 * Receives viewport sizes on any thread unless wrapped in ThreadSafeViewPortListener.
 */
public interface ViewPortListener {
    /**
     * @param width 视口宽度
     * @param height 视口高度
     */
    void onViewPortChanged(int width, int height);
}
