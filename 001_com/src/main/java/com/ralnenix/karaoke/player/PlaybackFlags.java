/*
 * Process-wide volatile switches that the installers read to skip support checks or pick an
 * output.
 */
package com.ralnenix.karaoke.player;

public final class PlaybackFlags {

    public static volatile boolean bypassKaraokeCheck = false;

    public static volatile boolean useAudioTrack = false;
}
