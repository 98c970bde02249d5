/*
 * Describes one audio device for a loopback run: which card and device to open, its sampling rate,
 * channel count and format, its period size and count, and five optional thresholds. Instances are
 * set as LoopbackConfig's input and output, and Gson writes them as nested JSON objects inside the
 * open command, keyed by these field names.
 */
package com.le.audio.zmq;

/**
 * 数据音频设备设置
 */
public class LoopbackDeviceConfig {
    /**
     * 录音设备
     */
    int card;
    int device;
    /**
     * 采样率
     */
    int rate;
    /**
     * 采样通道
     */
    int channels;
    /**
     * Sample format as a plain int code, passed through unchanged.
     */
    int format;
    /**
     * Like every field here, period_size and period_count are copied as given with no range check,
     * so a zero or negative value reaches the JSON unchanged.
     */
    int period_size;
    int period_count;
    /**
     * The five threshold fields start at 0. The no-argument and seven-argument constructors leave
     * them there, and only the twelve-argument constructor or the setters change them.
     */
    int start_threshold = 0;
    int stop_threshold = 0;
    int silence_threshold = 0;
    int silence_size = 0;
    int avail_min = 0;

    /**
     * Leaves all twelve fields at 0, so an instance built this way and sent unchanged carries
     * zeros throughout.
     */
    public LoopbackDeviceConfig() {
    }

    /**
     * Device settings without thresholds; the five threshold fields keep their 0 defaults.
     */
    public LoopbackDeviceConfig(int card, int device, int rate, int channels, int format, int period_size, int period_count) {
        this.card = card;
        this.device = device;
        this.rate = rate;
        this.channels = channels;
        this.format = format;
        this.period_size = period_size;
        this.period_count = period_count;
    }

    /**
     * The last five arguments replace the 0 defaults, in the order start threshold, stop
     * threshold, silence threshold, silence size, avail_min.
     */
    public LoopbackDeviceConfig(int card, int device, int rate, int channels, int format, int period_size, int period_count, int start_threshold, int stop_threshold, int silence_threshold, int silence_size, int avail_min) {
        this.card = card;
        this.device = device;
        this.rate = rate;
        this.channels = channels;
        this.format = format;
        this.period_size = period_size;
        this.period_count = period_count;
        this.start_threshold = start_threshold;
        this.stop_threshold = stop_threshold;
        this.silence_threshold = silence_threshold;
        this.silence_size = silence_size;
        this.avail_min = avail_min;
    }

    public int getAvail_min() {
        return avail_min;
    }

    public int getCard() {
        return card;
    }

    public int getChannels() {
        return channels;
    }

    public int getDevice() {
        return device;
    }

    public int getFormat() {
        return format;
    }

    public int getPeriod_count() {
        return period_count;
    }

    public int getPeriod_size() {
        return period_size;
    }

    public int getRate() {
        return rate;
    }

    public int getSilence_size() {
        return silence_size;
    }

    public int getSilence_threshold() {
        return silence_threshold;
    }

    public int getStart_threshold() {
        return start_threshold;
    }

    public int getStop_threshold() {
        return stop_threshold;
    }

    public void setAvail_min(int avail_min) {
        this.avail_min = avail_min;
    }

    public void setCard(int card) {
        this.card = card;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }

    public void setDevice(int device) {
        this.device = device;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public void setPeriod_count(int period_count) {
        this.period_count = period_count;
    }

    public void setPeriod_size(int period_size) {
        this.period_size = period_size;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setSilence_size(int silence_size) {
        this.silence_size = silence_size;
    }

    public void setSilence_threshold(int silence_threshold) {
        this.silence_threshold = silence_threshold;
    }

    public void setStart_threshold(int start_threshold) {
        this.start_threshold = start_threshold;
    }

    public void setStop_threshold(int stop_threshold) {
        this.stop_threshold = stop_threshold;
    }
}
