/*
 * Writes PCM data for one output track into shared-memory blocks published through DataPubNative.
 * init fetches the track's memory descriptor from the service proxy and loads it. Until that
 * succeeds, fd stays -1 and each write method returns -2001. Each write takes the next write
 * block, copies bytes into it and publishes it with a frame count. blockingWrite first waits until
 * the reader lags by fewer than dataPubBlockCount blocks, or until a timeout passes. The timing
 * values are derived in the constructor from rate, periodSize and periodCount.
 */
package com.le.audio.device;

import android.os.ParcelFileDescriptor;

import com.le.audio.utils.LeAudioUtils;
import com.le.kg.ILeVoiceOutput;
import com.le.log.LLog;
import com.vell.datapub.BlockData;
import com.vell.datapub.DataPubNative;
import com.vell.datapub.DataPubUtils;

import java.nio.ByteBuffer;

public class LeAudioOutputTrack {
    private static final String TAG = LeAudioOutputTrack.class.getSimpleName();

    private int channels;
    private int channelBytes;
    private int rate;
    private int pcmFormat;
    private int periodSize;
    private int periodCount;
    private int trackId;
    /**
     * -1 means not loaded; init sets the real value on success and resets it to -1 when load
     * fails.
     */
    private int fd = -1;
    private int dataPubBlockCount;
    private int dataPubBlockSize;
    private int frameBytes;

    private ILeVoiceOutput mLeVoice = null;
    private ParcelFileDescriptor pfd;

    /**
     * These defaults are replaced by the values the constructor derives.
     */
    private double periodSec = 0.008;
    private double waitSec = 0.004;
    private long timeoutMs = 16;

    public LeAudioOutputTrack(int trackId, int channels, int rate, int pcmFormat, int periodSize,
                              int periodCount, int dataPubBlockCount, int dataPubBlockSize, ILeVoiceOutput mLeVoice) {
        this.trackId = trackId;
        this.channels = channels;
        this.rate = rate;
        this.pcmFormat = pcmFormat;
        this.periodSize = periodSize;
        this.periodCount = periodCount;
        this.channelBytes = LeAudioUtils.pcmFormatToBytes(pcmFormat);
        this.frameBytes = channels * channelBytes;
        this.dataPubBlockCount = dataPubBlockCount;
        this.dataPubBlockSize = dataPubBlockSize;
        this.mLeVoice = mLeVoice;

        // Seconds per period is periodSize / rate; for example, 384 / 48000 = 0.008 s. With
        // periodCount 2 the timeout is 16 ms, and each wait lasts one period.
        this.periodSec = 1.0 / rate * periodSize;
        this.timeoutMs = (long) (this.periodSec * this.periodCount * 1000);
        this.waitSec = this.periodSec;
    }

    /**
     * Returns pub's result, -2001 when no fd is loaded, or -2002 on any exception. Bytes are read
     * with absolute gets from offset to offset+size-1, so the source buffer's position does not
     * change.
     */
    public int blockingWrite(ByteBuffer buffer, int offset, int size) {
        if (this.fd < 0) {
            LLog.e(TAG, "blockingWrite error fd: %d", this.fd);
            return -2001;
        }

        try {
            long st = System.currentTimeMillis();
            // wait until the reader has caught up or the timeout has passed
            while (DataPubNative.getReadBehindWriteCount(this.fd) >= dataPubBlockCount &&
                    System.currentTimeMillis() - st < timeoutMs) {
                DataPubNative.waitToPub(this.fd, waitSec);
            }
            BlockData blockData = DataPubNative.getNextWriteBlock(this.fd);
            // size must fit in the block's buffer; otherwise put throws, and the catch turns that
            // into -2002.
            for (int index = 0; index < size; ++index) {
                blockData.buffer.put(index, buffer.get(index + offset));
            }
            // pub takes frames, not bytes. For example, 1536 bytes at 4 bytes per frame gives 384
            // frames; a trailing partial frame is copied but not counted.
            int samples = size / frameBytes;
            int ret = DataPubNative.pub(this.fd, blockData.idx, samples);
            return ret;
        } catch (Exception e) {
            LLog.e(TAG, "blockingWrite error", e);
            e.printStackTrace();
        }

        return -2002;
    }

    public int init() {
        try {
            // The ParcelFileDescriptor is kept in pfd and exposed through getMemFileDescriptor.
            pfd = mLeVoice.getMemFd(trackId);
            fd = DataPubUtils.getFd(pfd.getFileDescriptor());
            int ret = DataPubNative.load(fd);
            if (ret != 0) {
                LLog.e(TAG, "load memory error: %d", ret);
                // fd is reset so that the write methods refuse memory that failed to load, and the
                // nonzero load code is returned. On success the descriptor number itself is
                // returned, so callers treat only negative values as failure.
                fd = -1;
                return ret;
            }
            LLog.i(TAG, "init load fd %d", fd);
            return fd;
        } catch (Exception e) {
            LLog.e(TAG, String.format("getMemFd error %d", trackId), e);
        }
        return -2002;
    }

    public void setVolume(float volume) {
        try {
            int ret = mLeVoice.setTrackVolume(this.trackId, volume);
            if (ret != 0) {
                LLog.e(TAG, "setVolume error %d", ret);
            }
        } catch (Exception e) {
            LLog.e(TAG, String.format("setVolume error %d", trackId), e);
        }
    }

    /**
     * blockData.size goes to pub unchanged, without the byte-to-frame division, so it must already
     * be counted in frames, as the other writers pass.
     */
    public int write(BlockData blockData) {
        if (fd < 0) {
            return -2001;
        }
        try {
            int ret = DataPubNative.pub(fd, blockData.idx, blockData.size);
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -2002;
    }

    public int write(byte[] buffer, int offset, int size) {
        LLog.i(TAG, String.format("write %d buffer.length %d size %d ", buffer[0], buffer.length, size));
        if (fd < 0) {
            return -2001;
        }

        try {
            // No lag check is made before taking the next block, unlike in blockingWrite.
            BlockData blockData = DataPubNative.getNextWriteBlock(this.fd);
            for (int index = 0; index < size; ++index) {
                blockData.buffer.put(index, buffer[index + offset]);
            }
            int samples = size / frameBytes;
            int ret = DataPubNative.pub(this.fd, blockData.idx, samples);
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return -2002;
    }

    public int write(ByteBuffer buffer, int offset, int size) {
        if (fd < 0) {
            return -2001;
        }

        try {
            BlockData blockData = DataPubNative.getNextWriteBlock(this.fd);
            for (int index = 0; index < size; ++index) {
                blockData.buffer.put(index, buffer.get(index + offset));
            }
            int samples = size / frameBytes;
            int ret = DataPubNative.pub(this.fd, blockData.idx, samples);
            return ret;
        } catch (Exception e) {
            LLog.e(TAG, "write error", e);
            e.printStackTrace();
        }

        return -2002;
    }

    public int getChannelBytes() {
        return channelBytes;
    }

    public int getChannels() {
        return channels;
    }

    public int getDataPubBlockCount() {
        return dataPubBlockCount;
    }

    public int getDataPubBlockSize() {
        return dataPubBlockSize;
    }

    public int getFrameBytes() {
        return frameBytes;
    }

    public int getMemFd() {
        return fd;
    }

    public ParcelFileDescriptor getMemFileDescriptor() {
        return pfd;
    }

    public int getPcmFormat() {
        return pcmFormat;
    }

    public int getRate() {
        return rate;
    }

    /**
     * There is no fd check here, so call this only after init has succeeded.
     */
    public BlockData getWriteBlock() {
        BlockData blockData = DataPubNative.getNextWriteBlock(this.fd);
        return blockData;
    }
}
