package com.lordaren.ktv.api.base;

/**
 * Build flags of the SDK's api module. Offline play is off: nothing in the app sets a song's
 * offline flags, so SongInfoModel reads them as false.
 */
public final class BuildConfig {
    public static final boolean ENABLE_OFFLINE_PLAY = false;

    private BuildConfig() {
    }
}
