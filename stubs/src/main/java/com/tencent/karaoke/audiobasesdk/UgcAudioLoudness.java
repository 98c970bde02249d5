// Stand-in for the audio engine's loudness balancer: one gain that brings a song of known loudness to the target, held under the peak limit.
package com.tencent.karaoke.audiobasesdk;

public class UgcAudioLoudness {
    private float gain = 1.0f;
    private float peakLimit = 32767f;
    private boolean ready = false;

    public boolean init(int sampleRate, int channels) {
        ready = sampleRate > 0 && channels > 0;
        return ready;
    }

    /**
     * Returns whether the song needs a gain at all.
     */
    public boolean configure(float loudness, float targetLoudness, float targetPeak) {
        gain = (float) Math.pow(10, (targetLoudness - loudness) / 20.0);
        peakLimit = (float) (32767 * Math.pow(10, targetPeak / 20.0));
        return ready && Math.abs(gain - 1.0f) > 0.01f;
    }

    public boolean process(byte[] pcm, int size) {
        if (!ready) {
            return false;
        }
        for (int i = 0; i + 1 < size; i += 2) {
            float sample = (short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8)) * gain;
            sample = Math.max(-peakLimit, Math.min(peakLimit, sample));
            int s = Math.round(sample);
            pcm[i] = (byte) s;
            pcm[i + 1] = (byte) (s >> 8);
        }
        return true;
    }

    public void clearLoudness() {
        gain = 1.0f;
    }
}
