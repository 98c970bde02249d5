package com.lordaren.ktv.audio.source;

import java.util.EnumMap;
import java.util.Map;

import privinix.support.audio.media.MediaItem2;

/**
 * The tracks a player plays for one song, by type.
 */
public class AudioDataSources {
    private final Map<AudioDataSourceType, MediaItem2> sources = new EnumMap<>(AudioDataSourceType.class);

    public AudioDataSources put(AudioDataSourceType type, MediaItem2 item) {
        if (item != null) {
            sources.put(type, item);
        }
        return this;
    }

    public Map<AudioDataSourceType, MediaItem2> getSources() {
        return sources;
    }
}
