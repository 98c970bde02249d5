/*
 * Combines two PcmSources into one by reading a chunk from each and passing both to a KaraMixer
 * along with the current MixConfig volumes and right-side delay. The constructor creates the mixer
 * and initializes it with a default config. setMixConfig updates that shared config and pushes it
 * to the mixer. Seek moves both inputs to the same offset, position follows the left input, and
 * length follows either the left input or the longer of the two.
 */
package com.lordaren.ktv.pcm.source;

import android.util.Log;

import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;

import com.tencent.karaoke.audiobasesdk.KaraMixer;
import com.tencent.karaoke.audiobasesdk.MixConfig;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Desc: 把两条 PcmSource 按照比例和延迟混合在一起，实际上是个多路复用的概念
 */
public class MixSource implements PcmSource {

    private PcmSource leftSource;
    private PcmSource rightSource;

    private ByteBuffer leftBuffer;
    private ByteBuffer rightBuffer;
    /**
     * Set after the first read allocates the two input buffers; they keep that first size for
     * every later read.
     */
    private volatile boolean buffersReady;
    protected KaraMixer mixer;
    protected MixConfig mixConfig;

    private boolean lengthFromLeft;

    public MixSource(PcmSource leftSource, PcmSource rightSource, boolean lengthFromLeft) {
        this.leftSource = leftSource;
        this.rightSource = rightSource;
        this.lengthFromLeft = lengthFromLeft;
        mixConfig = new MixConfig();
        mixer = new KaraMixer();
        mixer.init(mixConfig);
    }

    /**
     * Protected so a subclass can replace the mixing step; the value it returns becomes read's
     * result.
     */
    protected int mix(byte[] leftAudio, int leftSize, byte[] rightAudio, int rightSize, byte[] out, int outSize, MixConfig mixConfig) {
        return mixer.mix(leftAudio, leftSize, rightAudio, rightSize, out, out.length, mixConfig);
    }

    @Override
    public void close() throws IOException {
        // Closes left, then right, then destroys the mixer.
        leftSource.close();
        rightSource.close();
        mixer.destory();
    }

    @Override
    public long length() throws IOException {
        // For example, with a 10 MB left input and a 12 MB right input, this returns 10 MB when
        // lengthFromLeft is set and 12 MB otherwise.
        if (lengthFromLeft) {
            return leftSource.length();
        } else {
            return Math.max(leftSource.length(), rightSource.length());
        }
    }

    @Override
    public int read(byte[] buffer) throws IOException {

        checkByteBuffer(buffer.length);
        ((Buffer) leftBuffer).clear();
        ((Buffer) rightBuffer).clear();

        // Each input fills its own buffer. The two counts may differ or be -1 and are passed to
        // the mixer, whose return value the player sees as the chunk length or the end marker.
        int leftRead = leftSource.read(leftBuffer.array());
        int rightRead = rightSource.read(rightBuffer.array());

        return mix(leftBuffer.array(), leftRead, rightBuffer.array(), rightRead, buffer, buffer.length, mixConfig);
    }

    @Override
    public void seek(long position) throws IOException {
        leftSource.seek(position);
        rightSource.seek(position);
    }

    private void checkByteBuffer(int len) {
        if (buffersReady) {
            return;
        }
        if (this.rightBuffer != null && this.rightBuffer != null) {
            return;
        }
        leftBuffer = ByteBuffer.allocate(len);
        rightBuffer = ByteBuffer.allocate(len);
        buffersReady = true;
        Log.d("MixSource", "checkByteBuffer size:" + len);
    }

    /**
     * 设置原唱唱伴奏的关系，双音轨各自的音量比例以及偏移
     */
    public void setMixConfig(@FloatRange(from = 0.0, to = 1.0) float leftVolum,
            @FloatRange(from = 0.0, to = 1.0) float rightVolum,
            @IntRange(from = -5000, to = 5000) int rightDelay) {
        // These fields belong to the same config object that read passes to mix on every call, so
        // the change applies from the next read, and it is also pushed to the mixer.
        mixConfig.leftVolum = leftVolum;
        mixConfig.rightVolum = rightVolum;
        mixConfig.rightDelay = rightDelay;
        if (mixer != null) {
            mixer.setMix(mixConfig);
        }
    }

    public MixConfig getMixConfig() {
        return mixConfig;
    }

    @Override
    public long getCurrentPointer() throws IOException {
        // Position follows the left input only.
        return leftSource.getCurrentPointer();
    }
}
