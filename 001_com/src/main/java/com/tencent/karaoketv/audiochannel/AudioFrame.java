/*
 * One chunk of audio carried in either a short array or a byte array, with a size stored
 * alongside.
 */
package com.tencent.karaoketv.audiochannel;

public class AudioFrame {

    public short[] buffer;
    public byte[] byteBuffer;

    public int size;

    public AudioFrame() {
    }

    public AudioFrame(byte[] buffer, int size) {
        this.byteBuffer = buffer;
        this.size = size;
    }

    public AudioFrame(short[] buffer, int size) {
        this.buffer = buffer;
        this.size = size;
    }

    /**
     * Byte data wins when both arrays are set, and a frame from the empty constructor reports
     * short data.
     */
    public boolean isByteData() {
        return byteBuffer != null;
    }

}
