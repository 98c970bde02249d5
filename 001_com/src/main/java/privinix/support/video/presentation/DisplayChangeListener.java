package privinix.support.video.presentation;

/**
 * Hears the number of screens change.
 */
public interface DisplayChangeListener {
    void onDisplayChange(int deviceCount);
}
