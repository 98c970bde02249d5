package privinix.support.video.presentation;

/**
 * A part of the player that may take over a change of screens or a key press.
 */
public interface DisplayInterceptor {
    default boolean shouldIntercept(int displayCount) {
        return false;
    }

    boolean onKeyAction(int keyCode);
}
