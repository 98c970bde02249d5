package com.lordaren.ktv.api.base;

/**
 * The KTV SDK's build switches.
 */
public final class BuildConfig {
    /** Songs may be downloaded for offline play and played from the download. */
    public static final boolean ENABLE_OFFLINE_PLAY = true;
    /** The play page takes songs ordered into the wait list (by wait id). */
    public static final boolean ENABLE_ORDER_SONG = true;

    private BuildConfig() {
    }
}
