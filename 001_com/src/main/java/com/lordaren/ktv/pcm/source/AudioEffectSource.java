/*
 * Wraps a PcmSource and runs each chunk read from it through an AudioEffectChain reverb before
 * handing it to the caller. The chain is set up in the constructor, and reverb changes are sent to
 * the live chain. Length, position and seek pass straight through to the upstream source.
 */
package com.lordaren.ktv.pcm.source;

import android.util.Log;

import com.tencent.karaoke.audiobasesdk.audiofx.AudioEffectChain;

import java.io.IOException;

/**
 * Desc: 对源添加混响特效
 */
public class AudioEffectSource implements PcmSource {

    protected PcmSource upstream;

    protected byte[] buffer;

    protected AudioEffectChain chain;

    /**
     * Starts at 0 and is set into the chain at init; it is returned by getReverbId.
     */
    private int reverbId = 0;

    public AudioEffectSource(PcmSource source, int sampleRate, int channelCount) {
        upstream = source;
        initChain(sampleRate, channelCount);
    }

    /**
     * Allocated once, at the size of the first caller buffer, and reused after that, so callers
     * pass the same length on every read.
     */
    private void ensureBuffer(int length) {
        if (buffer == null) {
            buffer = new byte[length];
        }
    }

    public void setReverbId(int reverbId) {
        if(chain != null){
            chain.setReverbEnabled(true);
            chain.setReverbId(reverbId);
            this.reverbId = reverbId;
        }
        this.reverbId = reverbId;

    }

    @Override
    public void close() throws IOException {
        // Releases the chain first, then closes the upstream source.
        chain.release();
        upstream.close();
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        // Upstream data lands in the private buffer, and the effect writes the processed audio
        // into the caller's buffer. The upstream count is returned unchanged, including -1.
        ensureBuffer(buffer.length);
        int len = upstream.read(this.buffer);
        applyEffect(this.buffer, len, buffer, buffer.length);
        return len;
    }

    public int getReverbId() {
        return reverbId;
    }

    private void initChain(int sampleRate, int channelCount) {
        chain = new AudioEffectChain();
        int code = chain.init(sampleRate, channelCount, null);
        // Reverb is enabled only when init returns 0; on failure the code is logged and the chain
        // object is kept.
        if (code == 0) {
            Log.i("AudioEffectSource", "init aechain is success");
            chain.setReverbEnabled(true);
            chain.setReverbId(reverbId);
        } else {
            Log.w("AudioEffectSource", "AudioEffectChain init failed: " + code);
        }
    }

    protected void applyEffect(byte[] in, int in_len, byte[] out, int out_len) throws IOException {
        if (chain != null) {
            int consume = chain.process(in, in_len, out, out_len);
            // A chain that consumes a different number of bytes is only logged; the read still
            // returns the upstream length.
            if (consume != in_len) {
                Log.e("AudioEffectSource", "processAudioEffect failed: " + consume);
            }
        }
    }

    @Override
    public long getCurrentPointer() throws IOException {
        return upstream.getCurrentPointer();
    }

    @Override
    public long length() throws IOException {
        return upstream.length();
    }

    @Override
    public void seek(long position) throws IOException {
        upstream.seek(position);
    }
}
