package com.lordaren.ktv.player;

/**
 * The preload chains PlayerManager can build: TV downloads the whole song before play, RECORD
 * streams it. audioSourceType is the number the pages pass to PlayerManager.createPreLoader.
 */
public enum AudioPreLoaderType {
    TV(0),
    RECORD(1);

    public final int audioSourceType;

    AudioPreLoaderType(int audioSourceType) {
        this.audioSourceType = audioSourceType;
    }

    public String getName() {
        return name();
    }
}
