/*
 * Static audio helpers. Native functions cover shell commands, card listing, device checks and
 * resampling; Java code adds byte-array resampling by sample picking and a lookup from format code
 * to byte size.
 */
package com.le.audio.utils;

import java.nio.ByteBuffer;
import java.util.List;

public class LeAudioUtils {

    /**
     * Each constant carries a fixed int, returned by getValue: 0 for INPUT and 1 for OUTPUT.
     */
    public enum DeviceType {
        INPUT(0),
        OUTPUT(1);

        DeviceType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        private final int value;
    }

    static {
        System.loadLibrary("LeAudioUtilsJni");
    }

    public static native String adbShell(String cmd);

    public static native List<LeAudioCard> listAudioCard();

    public static native boolean isDeviceExist(int type, int cardIdx);

    public static native void resample(ByteBuffer in, ByteBuffer out, int inSampleRate,
                                       int outSampleRate, int inChannel, int outChannel,
                                       int sampleFormat, int bytesPerSample);

    // 对应关系   out2inChannelMap[outChannel] = inChannel
    public static native void resampleFilterChannel(ByteBuffer in, ByteBuffer out, int inSampleRate,
                                                    int outSampleRate, int inChannel, int outChannel,
                                                    int inFormat, int outFormat, ByteBuffer out2inChannelMap);

    /**
     * For each output sample, copies the input sample at floor(ratio * i), sampleSize bytes at a
     * time, with no interpolation. Example: inSampleRate 48000, outSampleRate 16000 and sampleSize
     * 2 give 8000 iterations and a ratio of 3.0, so output sample 1 comes from input bytes 6 and
     * 7. out must hold outputPerFrame * sampleSize bytes and in must reach the last picked index,
     * or arraycopy throws.
     */
    public static void resample(byte[] in, byte[] out, int inSampleRate, int outSampleRate, int sampleSize) {
        //Input Sample Data/s
        //Output Sample Data/s
        //Frame Length
        int outputPerFrame = outSampleRate / sampleSize;

        float ratio = (float) inSampleRate / (float) outSampleRate;

        for (int i = 0; i < outputPerFrame; ++i) {
            int start = (int) (ratio * i) * sampleSize;

            System.arraycopy(in, start, out, i * sampleSize, sampleSize);
        }
    }

    /**
     * For step i, copies the leading outSize bytes of input group floor(ratio * i), where each
     * group is inSize bytes. With inSize 4, outSize 2 and ratio 1.0, it keeps the first two bytes
     * of every four.
     */
    public static void getSimpleChannel(byte[] in, byte[] out, int stepLen, float ratio, int inSize, int outSize) {
        for (int i = 0; i < stepLen; i++) {
            System.arraycopy(
                    in, (int) (ratio * i) * inSize,
                    out, i * outSize,
                    outSize
            );
        }
    }

    /**
     * Maps format 1 to 4 bytes and format 2 to 1 byte. Every other value, including 0 and unknown
     * codes, yields 2.
     */
    public static int pcmFormatToBytes(int format) {
        switch (format) {
            case 1:
                return 4;
            case 2:
                return 1;
            default:
                return 2;
        }
    }
}
