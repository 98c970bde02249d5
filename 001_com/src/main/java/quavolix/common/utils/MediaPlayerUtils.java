/*
 * Teardown helpers that never throw: the two AutoCloseable methods both delegate to
 * IoUtils.closeQuietly, and release(MediaPlayer) skips null and swallows any Throwable itself.
 */
package quavolix.common.utils;

import android.media.MediaPlayer;
import android.view.Surface;

public final class MediaPlayerUtils {
    private MediaPlayerUtils() {
    }

    public static void closeQuietly(AutoCloseable closeable) {
        IoUtils.closeQuietly(closeable);
    }

    public static void release(AutoCloseable closeable) {
        IoUtils.closeQuietly(closeable);
    }

    /** Releases the player, ignoring null and any failure. */
    public static void release(MediaPlayer player) {
        if (player == null) {
            return;
        }
        // Catches Throwable, so even an Error from release goes no further.
        try {
            player.release();
        } catch (Throwable ignored) {
        }
    }

    /**
     * False for null without calling isValid.
     */
    public static boolean isSurfaceValid(Surface surface) {
        return surface != null && surface.isValid();
    }
}
