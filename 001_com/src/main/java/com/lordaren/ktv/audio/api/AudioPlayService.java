/*
 * Factory that builds an AudioPlayer from a Builder of options.
 */
package com.lordaren.ktv.audio.api;

public interface AudioPlayService {

    AudioPlayer createPlayer(AudioPlayer.Builder options);
}
