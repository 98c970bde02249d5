package com.lordaren.ktv.audio.model;

import com.lordaren.ktv.audio.source.AudioDataSources;

/**
 * Where a preloaded song's audio comes from; makes the tracks a player reads, or null when the
 * song has no audio to play.
 */
public abstract class AudioData {
    public abstract AudioDataSources createSources(SongInfoModel song);
}
