/*
 * Wraps a native audio converter configured once with input and output frame count, channel count
 * and format, plus an output-to-input channel map. The constructor creates the native instance and
 * keeps its integer handle. Each convert call passes that handle, with the input and output
 * buffers, to native code, and finalize releases the handle when the object is collected.
 */
package com.le.audio.utils;

import java.nio.ByteBuffer;

public class LeAudioConverter {

    static {
        // The native methods below resolve only after this library is loaded, so loading runs when
        // the class is first initialised.
        System.loadLibrary("LeAudioUtilsJni");
    }

    /**
     * Stays -1 until nativeCreateConverter returns a handle at the end of the constructor.
     */
    int converterId = -1;
    int inputFrameCount;//输入音频帧数
    int inputChannel;//输入音频通道数
    int inputFormat;//输入音频格式
    int outputFrameCount;//输出音频帧数
    int outputChannel;//输出音频通道数
    int outputFormat;//输出音频格式
    ByteBuffer out2inChannelMapBuf;


    /**
     * @param inFrameCount  input音频帧数
     * @param inChannel     input音频通道数
     * @param inFormat      input音频格式
     * @param outFrameCount output音频帧数
     * @param outChannel    output音频通道数
     * @param outFormat     output音频格式
     * @param  out2inChannelMap   input到output的channel对应关系
     */
    public LeAudioConverter(int inFrameCount, int inChannel, int inFormat, int outFrameCount, int outChannel, int outFormat, byte[] out2inChannelMap) {
        inputFrameCount = inFrameCount;
        inputChannel = inChannel;
        inputFormat = inFormat;
        outputFrameCount = outFrameCount;
        outputChannel = outChannel;
        outputFormat = outFormat;
        // A null map becomes a zero-capacity direct buffer, so native code always receives a
        // buffer object.
        if (out2inChannelMap == null) {
            out2inChannelMapBuf = ByteBuffer.allocateDirect(0);
        } else {
            // A direct buffer lets native code reach its memory. Absolute put leaves the position
            // at 0, so the whole map is readable from the start.
            out2inChannelMapBuf = ByteBuffer.allocateDirect(out2inChannelMap.length);
            for (int i = 0; i < out2inChannelMap.length; i++) {
                out2inChannelMapBuf.put(i, out2inChannelMap[i]);
            }
        }
        converterId = nativeCreateConverter(inFrameCount, inChannel, inFormat, outFrameCount, outChannel, outFormat, out2inChannelMapBuf);
    }

    public void convert(ByteBuffer in, ByteBuffer out) {
        // Uses the output frame count fixed at construction; the three-argument overload lets a
        // caller pass a different count on each call.
        nativeConvert(converterId, in, out, outputFrameCount);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // The native converter is released only at garbage collection, since this class has no
        // explicit release method.
        nativeReleaseConverter(converterId);
    }

    public void convert(ByteBuffer in, ByteBuffer out, int frameCount) {
        nativeConvert(converterId, in, out, frameCount);
    }

    private static native int nativeCreateConverter(int inFrameCount, int inChannel, int inFormat, int outFrameCount, int outChannel, int outFormat, ByteBuffer out2inChannelMapBuf);

    private static native void nativeConvert(int converterId, ByteBuffer in, ByteBuffer out, int outFrameCount);

    private static native void nativeReleaseConverter(int converterId);
}
