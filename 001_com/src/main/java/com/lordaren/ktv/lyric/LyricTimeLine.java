package com.lordaren.ktv.lyric;

/**
 * Where the song is now, in ms, for the lyrics to follow.
 */
public interface LyricTimeLine {
    int getLyricTime();
}
