/*
 * Wraps a PcmSource and passes each chunk through PitchShift. When it is built with needDecrypt,
 * each chunk first goes through ByteCache.decrypt together with its starting byte offset. Pitch
 * changes go to the running PitchShift, while seek, position and length go straight to the
 * upstream source.
 */
package com.lordaren.ktv.pcm.source;

import android.util.Log;

import androidx.annotation.IntRange;

import com.tencent.karaoke.audiobasesdk.audiofx.PitchShift;

import java.io.IOException;

import privinix.support.crypto.ByteCache;

/**
 * Desc: 对源进行Pitch Shift
 */
public class PitchSource implements PcmSource {

    protected PcmSource upstream;

    protected byte[] buffer;

    protected PitchShift pitchShift;

    private ByteCache decryptor;

    /**
     * Protected, so it is created from this package (KaraokeSource does so) or by subclasses;
     * PitchShift gets the same rate and channel count as the other stages.
     */
    protected PitchSource(PcmSource source, int sampleRate, int channelCount, boolean needDecrypt) {
        upstream = source;
        pitchShift = new PitchShift();
        pitchShift.init(sampleRate, channelCount);
        if (needDecrypt) {
            decryptor = new ByteCache();
        } else {
            decryptor = null;
        }
    }

    /**
     * Allocated once, at the size of the first caller buffer, and reused for every later read.
     */
    private void ensureBuffer(int length) {
        if (buffer == null) {
            buffer = new byte[length];
        }
    }

    /**
     * pitch shift，范围 [-12 ~ 12], 0代表无pitch shift
     */
    public void setPitch(@IntRange(from = -12, to = 12) int pitch) {
        pitchShift.setPitchShift(pitch);
    }

    @Override
    public void close() throws IOException {
        // Releases PitchShift, closes upstream, then closes the decryptor if there is one.
        pitchShift.release();
        upstream.close();
        if (decryptor != null) {
            decryptor.close();
            decryptor = null;
        }
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        ensureBuffer(buffer.length);
        // The offset is taken before the read, so decrypt gets the position where this chunk
        // starts in the upstream data.
        long position = getCurrentPointer();
        int len = upstream.read(this.buffer);

        // When decrypt returns a different count than was read, the stream ends with -1.
        if (decryptor != null && decryptor.decrypt((int) position, this.buffer, len) != len) {
            return -1;
        }

        // The shifted audio goes into the caller's buffer, and the upstream count is returned
        // rather than PitchShift's consumed count.
        applyPitchShift(this.buffer, len, buffer, buffer.length);
        return len;
    }

    @Override
    public void seek(long position) throws IOException {
        upstream.seek(position);
    }

    @Override
    public long getCurrentPointer() throws IOException {
        return upstream.getCurrentPointer();
    }

    @Override
    public long length() throws IOException {
        return upstream.length();
    }

    public int getPitch() {
        return pitchShift.getPitchLevel();
    }

    protected void applyPitchShift(byte[] in, int in_len, byte[] out, int out_len) {
        if (pitchShift != null) {
            int consume = pitchShift.process(in, in_len, out, out_len);
            if (consume != in_len) {
                Log.e("PitchSource", "pitch shift failed: " + consume);
            }
        }
    }
}
