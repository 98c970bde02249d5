/*
 * Static conversions between frames, milliseconds and byte counts of PCM audio, plus a substring
 * test that returns false on null.
 */
package privinix.support.audio.utils;

/**
 * Conversions between sample positions (frames), times and byte sizes of 16-bit PCM.
 */
public final class AudioUtils {
    private AudioUtils() {
    }

    public static long samplePositionToTimeMs(long samplePosition, long sampleRate) {
        // A non-positive rate gives 0; for example, 22050 frames at 44100 Hz is 500 ms.
        return sampleRate <= 0 ? 0 : samplePosition * 1000L / sampleRate;
    }

    public static int timeMsToSamplePosition(int timeMs, int sampleRate) {
        // Widened to long first: 600000 ms at 48000 Hz is 2.88e10 before dividing, beyond int
        // range, while the result of 28800000 fits.
        return (int) ((long) timeMs * sampleRate / 1000L);
    }

    public static int byteSizeToSamplePosition(int byteSize, int channels, int bytesPerSample) {
        // Counts below 1 are raised to 1 to avoid dividing by zero; 4096 bytes of 2-channel,
        // 2-byte audio is 1024 frames.
        int frameBytes = Math.max(1, channels) * Math.max(1, bytesPerSample);
        return byteSize / frameBytes;
    }

    public static boolean checkContain(String text, String part) {
        return text != null && part != null && text.contains(part);
    }
}
