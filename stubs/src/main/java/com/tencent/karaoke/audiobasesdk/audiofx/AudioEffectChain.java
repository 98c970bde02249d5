// Stand-in for the audio engine's effect chain: when the reverb is on, a plain feedback-comb reverb on 16-bit PCM (the id sets its length).
package com.tencent.karaoke.audiobasesdk.audiofx;

public class AudioEffectChain {
    private int sampleRate = 44100;
    private int channels = 2;
    private boolean reverbEnabled = false;
    private float[] comb = new float[0];
    private int pos = 0;

    public int init(int sampleRate, int channelCount, Object config) {
        this.sampleRate = sampleRate > 0 ? sampleRate : 44100;
        this.channels = Math.max(1, channelCount);
        setReverbId(1);
        return 0;
    }

    public void setReverbEnabled(boolean enabled) {
        reverbEnabled = enabled;
    }

    /**
     * Larger ids give a longer room (40 ms per step).
     */
    public void setReverbId(int id) {
        int delayMs = 40 * Math.max(1, id);
        comb = new float[sampleRate * delayMs / 1000 * channels];
        pos = 0;
    }

    public int process(byte[] in, int inLen, byte[] out, int outLen) {
        int len = Math.min(inLen, outLen) & ~1;
        for (int i = 0; i < len; i += 2) {
            float sample = (short) ((in[i] & 0xff) | (in[i + 1] << 8));
            float value = sample;
            if (reverbEnabled && comb.length > 0) {
                float echo = comb[pos];
                value = sample + 0.4f * echo;
                comb[pos] = sample + 0.5f * echo;
                pos = (pos + 1) % comb.length;
            }
            int s = (int) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, value));
            out[i] = (byte) s;
            out[i + 1] = (byte) (s >> 8);
        }
        return len;
    }

    public void release() {
        comb = new float[0];
    }
}
