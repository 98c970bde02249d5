package privinix.support.video.presentation;

/**
 * Receives the new number of displays whenever it changes.
 */
public interface DisplayCountListener {
    /**
     * 多屏状态监听
     *
     * @param windowNum 屏幕数量
     */
    public void onDisplayCountChanged(int windowNum);
}
