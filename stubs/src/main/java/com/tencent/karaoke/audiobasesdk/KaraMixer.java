// Stand-in for the audio engine's two-stream mixer: adds two 16-bit PCM streams with their volumes, the right one delayed, clipped.
package com.tencent.karaoke.audiobasesdk;

public class KaraMixer {
    private static final int SAMPLE_RATE = 44100;
    private static final int CHANNELS = 2;

    private MixConfig config = new MixConfig();
    private short[] delayLine = new short[0];
    private int delayPos = 0;

    public int init(MixConfig mixConfig) {
        setMix(mixConfig);
        return 0;
    }

    public void setMix(MixConfig mixConfig) {
        if (mixConfig != null) {
            config = mixConfig;
        }
        int delaySamples = Math.max(0, config.rightDelay) * SAMPLE_RATE / 1000 * CHANNELS;
        if (delaySamples != delayLine.length) {
            delayLine = new short[delaySamples];
            delayPos = 0;
        }
    }

    /**
     * Mixes right into left; the result (as long as left) goes to out. Returns its length in bytes.
     */
    public int mix(byte[] left, int leftLen, byte[] right, int rightLen, byte[] out, int outLen, MixConfig mixConfig) {
        MixConfig mc = mixConfig != null ? mixConfig : config;
        int len = Math.min(leftLen, outLen) & ~1;
        for (int i = 0; i < len; i += 2) {
            int l = (short) ((left[i] & 0xff) | (left[i + 1] << 8));
            int r = i + 1 < rightLen ? (short) ((right[i] & 0xff) | (right[i + 1] << 8)) : 0;
            if (delayLine.length > 0) {
                short delayed = delayLine[delayPos];
                delayLine[delayPos] = (short) r;
                delayPos = (delayPos + 1) % delayLine.length;
                r = delayed;
            }
            int mixed = Math.round(l * mc.leftVolum + r * mc.rightVolum);
            mixed = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, mixed));
            out[i] = (byte) mixed;
            out[i + 1] = (byte) (mixed >> 8);
        }
        return len;
    }

    public void destory() {
        delayLine = new short[0];
    }
}
