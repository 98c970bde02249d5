// Stand-in for the audio engine's pitch shifter: a two-tap delay-line shifter (taps crossfaded) on 16-bit PCM, length kept.
package com.tencent.karaoke.audiobasesdk.audiofx;

public class PitchShift {
    private static final int WINDOW = 2048;

    private int channels = 2;
    private int level = 0;
    private double ratio = 1.0;
    private float[][] delay;
    private int writePos = 0;
    private double readOffset = 0;

    public int init(int sampleRate, int channelCount) {
        channels = Math.max(1, channelCount);
        delay = new float[channels][WINDOW * 2];
        writePos = 0;
        readOffset = 0;
        return 0;
    }

    public void setPitchShift(int semitones) {
        level = Math.max(-12, Math.min(12, semitones));
        ratio = Math.pow(2, level / 12.0);
    }

    public int getPitchLevel() {
        return level;
    }

    /**
     * Shifts in into out (same length); returns the bytes consumed.
     */
    public int process(byte[] in, int inLen, byte[] out, int outLen) {
        if (delay == null) {
            init(44100, channels);
        }
        int frames = Math.min(inLen, outLen) / (2 * channels);
        int size = delay[0].length;
        for (int f = 0; f < frames; f++) {
            double tapA = readOffset;
            double tapB = (readOffset + WINDOW) % (2.0 * WINDOW);
            double fadeA = 1 - Math.abs(tapA - WINDOW) / WINDOW;
            for (int c = 0; c < channels; c++) {
                int at = (f * channels + c) * 2;
                float sample = (short) ((in[at] & 0xff) | (in[at + 1] << 8));
                delay[c][writePos] = sample;
                double value = ratio == 1.0 ? sample
                    : read(delay[c], writePos - tapA, size) * fadeA + read(delay[c], writePos - tapB, size) * (1 - fadeA);
                int s = (int) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(value)));
                out[at] = (byte) s;
                out[at + 1] = (byte) (s >> 8);
            }
            writePos = (writePos + 1) % size;
            readOffset += 1 - ratio;
            readOffset = ((readOffset % (2.0 * WINDOW)) + 2.0 * WINDOW) % (2.0 * WINDOW);
        }
        return frames * 2 * channels;
    }

    private static double read(float[] line, double pos, int size) {
        pos = ((pos % size) + size) % size;
        int i = (int) pos;
        double frac = pos - i;
        return line[i] * (1 - frac) + line[(i + 1) % size] * frac;
    }

    public void release() {
        delay = null;
    }
}
