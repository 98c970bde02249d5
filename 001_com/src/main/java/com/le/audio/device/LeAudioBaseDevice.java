/*
 * Holds one audio device's id and PCM stream settings on top of the service-connecting base, and
 * derives the per-sample and per-frame byte sizes once, at construction.
 */
package com.le.audio.device;

import com.le.audio.utils.LeAudioUtils;

public class LeAudioBaseDevice extends BaseServiceConnector {
    static final String TAG = LeAudioBaseDevice.class.getSimpleName();

    protected int deviceId;
    protected int channels;
    protected int rate;
    protected int pcmFormat;
    protected int periodSize;
    protected int periodCount;

    /**
     * Bytes per sample for one channel, as given by pcmFormatToBytes for pcmFormat.
     */
    protected int channelBytes;
    protected int frameBytes;

    /**
     * periodSize and periodCount are stored as given; this class only exposes them through
     * getters.
     */
    public LeAudioBaseDevice(int device,
                             int channels,
                             int rate,
                             int pcmFormat,
                             int periodSize,
                             int periodCount) {
        this.deviceId = device;
        this.channels = channels;
        this.rate = rate;
        this.pcmFormat = pcmFormat;
        this.periodSize = periodSize;
        this.periodCount = periodCount;

        this.channelBytes = LeAudioUtils.pcmFormatToBytes(pcmFormat);
        // A frame holds one sample per channel; if pcmFormatToBytes returns 2 and channels is 2,
        // frameBytes is 4.
        this.frameBytes = channelBytes * channels;
    }

    public int getChannelBytes() {
        return channelBytes;
    }

    public int getChannels() {
        return channels;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public int getFrameBytes() {
        return frameBytes;
    }

    public int getPcmFormat() {
        return pcmFormat;
    }

    public int getPeriodCount() {
        return periodCount;
    }

    public int getPeriodSize() {
        return periodSize;
    }

    public int getRate() {
        return rate;
    }

}
