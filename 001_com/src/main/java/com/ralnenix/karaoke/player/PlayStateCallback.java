/*
 * Listener told when playback becomes playing, paused, new or stopped.
 */
package com.ralnenix.karaoke.player;

public interface PlayStateCallback {
    void onPlayPlaying();
    void onPlayPause();
    void onPlayNew();
    void onPlayStop();
}
