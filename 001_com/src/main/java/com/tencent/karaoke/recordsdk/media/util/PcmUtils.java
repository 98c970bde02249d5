/*
 * Converts between durations and byte counts of raw sample data, with default settings of 44100
 * samples per second, 2 channels and 2 bytes per sample.
 */
package com.tencent.karaoke.recordsdk.media.util;

public class PcmUtils {
    public static int secondsToBytes(float seconds) {
        // One second gives 44100 frames times 2 channels times 2 bytes, which is 176400 bytes; the
        // int cast drops any partial frame.
        return (((int) (seconds * 44100.0f)) * 2) * 2;
    }

    public static int millisToBytes(int millis) {
        return millisToBytes(millis, 44100, 2, 2);
    }

    public static int millisToBytes(int millis, int sampleRate, int channels, int bytesPerSample) {
        return (((int) ((millis / 1000.0f) * sampleRate)) * channels) * bytesPerSample;
    }

    public static double bytesToMillis(int bytes) {
        return bytesToMillis(bytes, 44100, 2, 2);
    }

    public static double bytesToMillis(int bytes, int sampleRate, int channels, int bytesPerSample) {
        // Inverse of millisToBytes with no truncation, so 176400 bytes with the defaults gives
        // 1000.0 ms.
        return (((double) bytes / channels) / bytesPerSample) / sampleRate * 1000.0d;
    }
}
