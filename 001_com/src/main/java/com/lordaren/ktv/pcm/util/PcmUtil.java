package com.lordaren.ktv.pcm.util;

/**
 * Byte sizes and times of the saved PCM: 16-bit stereo at 44100 Hz, 176400 bytes a second.
 */
public final class PcmUtil {
    private static final long BYTES_PER_SECOND = 44100L * 2 * 2;

    private PcmUtil() {
    }

    public static long byteSizeToTimeMillis(long byteSize) {
        return byteSize * 1000L / BYTES_PER_SECOND;
    }

    /**
     * Rounded down to a whole frame (4 bytes).
     */
    public static int timeMillisToByteSize(long timeMillis) {
        return (int) (timeMillis * BYTES_PER_SECOND / 1000L / 4 * 4);
    }
}
