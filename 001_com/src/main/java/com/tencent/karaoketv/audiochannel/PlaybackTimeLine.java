/*
 * Source of the current playback position; getting it may throw any Throwable.
 */
package com.tencent.karaoketv.audiochannel;

public interface PlaybackTimeLine {
    int getPlaybackPosition() throws Throwable;
}
