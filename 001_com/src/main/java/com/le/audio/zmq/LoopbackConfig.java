/*
 * Holds the settings for one loopback run: an input and an output device, the channel map and
 * volume for playback, and the rate, channel count, format and channel map for the published
 * recorded data. LoopbackZMQ.open hands an instance to Gson, which writes these fields under their
 * own names inside the "param" object of the "open" command, so renaming a field changes the JSON
 * that is sent.
 */
package com.le.audio.zmq;

import org.json.JSONObject;

public class LoopbackConfig extends JSONObject {
    /**
     * Capture and playback devices; with the no-argument constructor they stay null, and Gson by
     * default leaves null fields out of the JSON.
     */
    LoopbackDeviceConfig input;
    LoopbackDeviceConfig output;
    byte[] channel_map;
    float out_volume;
    /**
     * 录音数据发布率设置
     */
    int pub_rate;
    /**
     * 录音数据发布通道设置
     */
    int pub_channels;
    /**
     * 录音数据发布格式
     */
    int pub_format;
    byte[] pub_channel_map;

    public LoopbackConfig() {
    }

    /**
     * Leaves pub_rate, pub_channels and pub_format at 0 and pub_channel_map null.
     */
    public LoopbackConfig(LoopbackDeviceConfig input, LoopbackDeviceConfig output, byte[] channel_map, float out_volume) {
        this.input = input;
        this.output = output;
        this.channel_map = channel_map;
        this.out_volume = out_volume;
    }

    /**
     * Sets every field, including the four publishing settings the shorter constructor leaves at
     * their defaults.
     */
    public LoopbackConfig(LoopbackDeviceConfig input, LoopbackDeviceConfig output, byte[] channel_map, float out_volume, int pub_rate, int pub_channels, int pub_format, byte[] pub_channel_map) {
        this.input = input;
        this.output = output;
        this.channel_map = channel_map;
        this.out_volume = out_volume;
        this.pub_rate = pub_rate;
        this.pub_channels = pub_channels;
        this.pub_format = pub_format;
        this.pub_channel_map = pub_channel_map;
    }

    public byte[] getChannel_map() {
        return channel_map;
    }

    public LoopbackDeviceConfig getInput() {
        return input;
    }

    public float getOut_volume() {
        return out_volume;
    }

    public LoopbackDeviceConfig getOutput() {
        return output;
    }

    public int getPub_channels() {
        return pub_channels;
    }

    public int getPub_format() {
        return pub_format;
    }

    public int getPub_rate() {
        return pub_rate;
    }

    public void setChannel_map(byte[] channel_map) {
        this.channel_map = channel_map;
    }

    public void setInput(LoopbackDeviceConfig input) {
        this.input = input;
    }

    public void setOut_volume(float out_volume) {
        this.out_volume = out_volume;
    }

    public void setOutput(LoopbackDeviceConfig output) {
        this.output = output;
    }

    public void setPub_channels(int pub_channels) {
        this.pub_channels = pub_channels;
    }

    public void setPub_format(int pub_format) {
        this.pub_format = pub_format;
    }

    public void setPub_rate(int pub_rate) {
        this.pub_rate = pub_rate;
    }

}
