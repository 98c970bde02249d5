package quavolix.common.utils;

public final class IoUtils {
    private IoUtils() {
    }

    /** Closes it, ignoring null and any failure. */
    public static void closeQuietly(AutoCloseable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable ignored) {
        }
    }
}
