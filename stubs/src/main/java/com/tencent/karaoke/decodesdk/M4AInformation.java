// Stand-in for the audio decoder's stream facts: duration (ms), sample rate and channels of the file decoded.
package com.tencent.karaoke.decodesdk;

public class M4AInformation {
    private final long duration;
    private final int sampleRate;
    private final int channels;

    public M4AInformation(long duration, int sampleRate, int channels) {
        this.duration = duration;
        this.sampleRate = sampleRate;
        this.channels = channels;
    }

    public long getDuration() {
        return duration;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannels() {
        return channels;
    }
}
