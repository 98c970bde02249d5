/*
 * Holds the options AudioPlaybackPlayer reads when it builds its AudioTrack and while it plays:
 * the loop flag, content type, stream type and usage. The defaults are looping on, music content,
 * the music stream and media usage. prepare(boolean) builds a fresh instance and sets only the
 * loop flag, so the other values fall back to these defaults.
 */
package com.lordaren.ktv.pcm.playback;

import android.media.AudioAttributes;
import android.media.AudioManager;

import androidx.annotation.Keep;

@Keep
public class AudioPlaybackParams {
    /**
     * Read by the play loop each time the source runs out of data: when true and the player is
     * still playing, the source is rewound to byte 0 instead of stopping.
     */
    private boolean isLoop = true;
    /**
     * Passed to AudioAttributes.Builder.setContentType when the track is created, so a change made
     * after prepare takes effect only at the next prepare.
     */
    private int audioContentType = AudioAttributes.CONTENT_TYPE_MUSIC;
    private int streamType = AudioManager.STREAM_MUSIC;

    /**
     * 当前AudioTrack的适用情景
     * {@link AudioAttributes#USAGE_GAME}
     * {@link AudioAttributes#USAGE_MEDIA}
     * {@link AudioAttributes#USAGE_VOICE_COMMUNICATION}
     * {@link AudioAttributes#USAGE_VOICE_COMMUNICATION_SIGNALLING}
     * {@link AudioAttributes#USAGE_NOTIFICATION_EVENT}
     * {@link AudioAttributes#USAGE_NOTIFICATION_RINGTONE}
     * {@link AudioAttributes#USAGE_ALARM}
     * {@link AudioAttributes#USAGE_NOTIFICATION}
     * {@link AudioAttributes#USAGE_ASSISTANCE_NAVIGATION_GUIDANCE}
     * {@link AudioAttributes#USAGE_ASSISTANCE_SONIFICATION}
     * {@link AudioAttributes#USAGE_ASSISTANCE_ACCESSIBILITY}
     * {@link AudioAttributes#USAGE_NOTIFICATION_RINGTONE}
     * {@link AudioAttributes#USAGE_ASSISTANT}
     */
    private int usage = AudioAttributes.USAGE_MEDIA;

    /**
     * 是否循环播放
     */
    public boolean isLoop() {
        return isLoop;
    }

    public int getAudioContentType() {
        return audioContentType;
    }

    public int getStreamType() {
        return streamType;
    }

    public int getUsage() {
        return usage;
    }

    /**
     * 是否循环播放
     */
    public void setLoop(boolean loop) {
        isLoop = loop;
    }

    public void setAudioContentType(int audioContentType) {
        this.audioContentType = audioContentType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    /**
     * The usage is also copied into the track's attributes only when the track is built, so it
     * needs a new prepare to apply.
     */
    public void setUsage(int usage) {
        this.usage = usage;
    }

    @Override
    public String toString() {
        return "AudioPlaybackParams{" +
                "isLoop=" + isLoop +
                ", audioContentType=" + audioContentType +
                ", streamType=" + streamType +
                ", usage=" + usage +
                '}';
    }
}
