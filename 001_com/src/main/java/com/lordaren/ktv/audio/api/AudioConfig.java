/*
 * Plain mutable holder for a stream's duration, channel count, sample rate, bit rate, loudness and
 * playback time line, with public fields and no validation.
 */
package com.lordaren.ktv.audio.api;

import androidx.annotation.Keep;

import com.tencent.karaoketv.audiochannel.PlaybackTimeLine;

@Keep
public class AudioConfig {
    public long duration;
    public int channels;
    public long sampleRate;
    public int bitRate;
    public float loudness;
    public PlaybackTimeLine timeLine;

    @Override
    public String toString() {
        // The time line is left out of this text.
        return "[AudioConfig]:{" +
                "sampleRate = " + sampleRate +
                ", channels = " + channels +
                ", duration = " + duration +
                ", bitRate = " + bitRate +
                ", loudness = " + loudness +
                '}';
    }

}
