package com.lordaren.ktv.audio.path;

import java.io.File;

/**
 * Where streamed songs are kept: one accompaniment (obb) and one original file per song in the
 * stream cache folder, which the cache clearing also empties.
 */
public final class AudioFilePaths {
    private static volatile String streamCachePath;

    private AudioFilePaths() {
    }

    public static void setStreamCachePath(String path) {
        streamCachePath = path;
        new File(path).mkdirs();
    }

    public static String getExtraCachePath() {
        return streamCachePath;
    }

    public static String getTestObbFilePath(String mid) {
        return new File(streamCachePath, mid + ".obb").getAbsolutePath();
    }

    public static String getTestOriFilePath(String mid) {
        return new File(streamCachePath, mid + ".ori").getAbsolutePath();
    }
}
