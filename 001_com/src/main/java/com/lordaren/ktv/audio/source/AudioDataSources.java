/*
 * Collects a song's tracks in an EnumMap keyed by type. put ignores null items and returns this,
 * so a missing track is simply absent and calls can chain.
 */
package com.lordaren.ktv.audio.source;

import java.util.EnumMap;
import java.util.Map;

import privinix.support.audio.media.MediaItem;

/**
 * The tracks a player plays for one song, by type.
 */
public class AudioDataSources {
    private final Map<AudioDataSourceType, MediaItem> sources = new EnumMap<>(AudioDataSourceType.class);

    public AudioDataSources put(AudioDataSourceType type, MediaItem item) {
        if (item != null) {
            sources.put(type, item);
        }
        return this;
    }

    public Map<AudioDataSourceType, MediaItem> getSources() {
        return sources;
    }
}
