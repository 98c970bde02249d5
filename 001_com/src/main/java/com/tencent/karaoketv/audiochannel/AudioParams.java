/*
 * Mutable audio format passed to installers; bitDepth takes BIT_DEPTH_8BIT (1) or BIT_DEPTH_16BIT
 * (2).
 */
package com.tencent.karaoketv.audiochannel;

public final class AudioParams {
    public long sampleRate;
    public int channelCount;
    public int bitDepth;

    public static final int BIT_DEPTH_8BIT = 1;
    public static final int BIT_DEPTH_16BIT = 2;
}
