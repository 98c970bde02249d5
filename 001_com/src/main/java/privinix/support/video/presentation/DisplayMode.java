package privinix.support.video.presentation;

/**
 * With a second screen: the same picture on both, or the MV alone on the second.
 */
public enum DisplayMode {
    DISPLAY_MODE_SAME,
    DISPLAY_MODE_DIFF
}
