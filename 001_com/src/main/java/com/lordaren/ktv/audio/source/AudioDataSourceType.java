package com.lordaren.ktv.audio.source;

/**
 * The two tracks of a song: the original singing or the accompaniment.
 */
public enum AudioDataSourceType {
    ORIGINAL,
    ACCOMPANY
}
