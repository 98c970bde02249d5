// Stand-in for the data-pub library's native side (an audio ring in memory shared with the device host,
// mapped from a file descriptor). No host shares such memory in this process, so nothing loads and every
// call reports failure: the LeAudio* devices then report their errors as they do on a failed load.
package com.vell.datapub;

public final class DataPubNative {
    private static final int NOT_LOADED = -1;

    private DataPubNative() {
    }

    /** Maps the ring behind fd: 0 when done. */
    public static int load(int fd) {
        return NOT_LOADED;
    }

    /** 0 when a block came within sec seconds. */
    public static int waitToRead(int fd, double sec) {
        return NOT_LOADED;
    }

    public static int waitToPub(int fd, double sec) {
        return NOT_LOADED;
    }

    /** Blocks written and not yet read. */
    public static int getReadBehindWriteCount(int fd) {
        return 0;
    }

    public static BlockData getNextReadBlock(int fd) {
        return null;
    }

    public static BlockData getNextWriteBlock(int fd) {
        return null;
    }

    public static int readFinish(int fd, int idx) {
        return NOT_LOADED;
    }

    public static int getLastReadBlockIdx(int fd) {
        return NOT_LOADED;
    }

    /** Publishes block idx holding the given frames. */
    public static int pub(int fd, int idx, int samples) {
        return NOT_LOADED;
    }
}
