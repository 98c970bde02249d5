package com.lordaren.ktv.pcm.encode;

/**
 * Desc: AAC encoding format of a work: sample rate, channels and bit rate of the M4A file.
 */
public class AudioEncodeConfig {

    public final int sampleRate;
    public final int channelCount;
    public final int bitRate;

    public AudioEncodeConfig(int sampleRate, int channelCount, int bitRate) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.bitRate = bitRate;
    }

    /**
     * The players' fixed PCM format, 44.1 kHz stereo, at 128 kbit/s.
     */
    public static AudioEncodeConfig getDefaultConfig() {
        return new AudioEncodeConfig(44100, 2, 128000);
    }
}
