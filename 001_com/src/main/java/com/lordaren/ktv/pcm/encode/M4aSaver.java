/*
 * Encodes a PCM source to AAC-LC and muxes it into an MPEG-4 file on a new thread. encode feeds
 * the codec chunks of at most 4096 bytes, read from the start of the source. It drains the encoded
 * output into one muxer track. Along the way it reports progress after each chunk, onComplete once
 * the end-of-stream buffer comes out, or onError(ERROR_ENCODE) on any exception. Listener calls
 * run on the worker thread. The codec and muxer are released in every case, and the source is
 * closed when closeSource was set.
 */
package com.lordaren.ktv.pcm.encode;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.le.log.LLog;
import com.lordaren.ktv.pcm.source.PcmSource;

import java.nio.ByteBuffer;

/**
 * Desc: encodes a PCM source (16-bit) to AAC in an M4A file on a worker thread, reporting progress in
 * bytes of the source.
 */
public class M4aSaver {

    private static final String TAG = "M4aSaver";
    public static final int ERROR_ENCODE = -1;

    public interface OnEncodingListener {
        void onComplete(String m4aFilePath);

        void onProgressUpdate(int position, int length);

        void onError(int errorCode);
    }

    private final String mOutPath;
    private final PcmSource mSource;
    private final AudioEncodeConfig mConfig;
    private final boolean mCloseSource;
    /**
     * This field is read from the worker thread. Setting it before startEncode makes it visible
     * there, because starting a thread publishes earlier writes.
     */
    private OnEncodingListener mListener;

    public M4aSaver(String outPath, PcmSource source, AudioEncodeConfig config, boolean closeSource) {
        mOutPath = outPath;
        mSource = source;
        mConfig = config;
        mCloseSource = closeSource;
    }

    public void setOnEncodingListener(OnEncodingListener listener) {
        mListener = listener;
    }

    public void startEncode() {
        // Returns at once; results arrive through the listener on the new thread, named after TAG.
        new Thread(this::encode, TAG).start();
    }

    private void encode() {
        MediaCodec codec = null;
        MediaMuxer muxer = null;
        try {
            MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC,
                    mConfig.sampleRate, mConfig.channelCount);
            format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            format.setInteger(MediaFormat.KEY_BIT_RATE, mConfig.bitRate);
            codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
            muxer = new MediaMuxer(mOutPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);

            long length = mSource.length();
            mSource.seek(0);
            // This assumes 16-bit samples. For example, 44100 Hz stereo gives 176400 bytes a
            // second, which is used to turn byte counts into presentation times.
            int bytesPerSecond = mConfig.sampleRate * mConfig.channelCount * 2;
            long read = 0;
            boolean inputDone = false;
            int track = -1;
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (true) {
                if (!inputDone) {
                    // Waits up to 10 ms for a free input buffer. On timeout, the loop goes on to
                    // drain output, so a full codec still makes progress.
                    int in = codec.dequeueInputBuffer(10000);
                    if (in >= 0) {
                        ByteBuffer buffer = codec.getInputBuffer(in);
                        // Each chunk is capped by both the input buffer's room and 4096 bytes.
                        byte[] chunk = new byte[Math.min(buffer.remaining(), 4096)];
                        int n = mSource.read(chunk);
                        // The timestamp comes from the bytes queued so far. With the default
                        // format, the chunk after 176400 bytes starts at 1000000 us.
                        long timeUs = read * 1000000L / bytesPerSecond;
                        // A read of 0 or less ends the input with an empty buffer flagged as
                        // end-of-stream.
                        if (n <= 0) {
                            codec.queueInputBuffer(in, 0, 0, timeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            buffer.put(chunk, 0, n);
                            codec.queueInputBuffer(in, 0, n, timeUs, 0);
                            read += n;
                            if (mListener != null) {
                                // Both arguments are byte counts of the source, not a percentage.
                                mListener.onProgressUpdate((int) read, (int) length);
                            }
                        }
                    }
                }
                int out = codec.dequeueOutputBuffer(info, 10000);
                // The muxer takes its track from the codec's output format and must be started
                // before any sample is written.
                if (out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    track = muxer.addTrack(codec.getOutputFormat());
                    muxer.start();
                } else if (out >= 0) {
                    // This covers output that arrives before any format-change notice, so the
                    // track is still added once.
                    if (track < 0) {
                        track = muxer.addTrack(codec.getOutputFormat());
                        muxer.start();
                    }
                    // Empty buffers and codec-config buffers are not written, because the track's
                    // format already carries the codec setup data.
                    if (info.size > 0 && (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                        muxer.writeSampleData(track, codec.getOutputBuffer(out), info);
                    }
                    codec.releaseOutputBuffer(out, false);
                    // The loop ends only when the end-of-stream flag comes out of the codec, after
                    // every queued chunk has been drained.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;
                    }
                }
            }
            // stop finishes the file before onComplete hands out its path.
            muxer.stop();
            if (mListener != null) {
                mListener.onComplete(mOutPath);
            }
        } catch (Exception e) {
            LLog.e(TAG, "encode failed: " + e);
            if (mListener != null) {
                mListener.onError(ERROR_ENCODE);
            }
        } finally {
            if (codec != null) {
                codec.release();
            }
            if (muxer != null) {
                muxer.release();
            }
            // Any failure while closing the source is swallowed, so it cannot replace the result
            // already reported.
            if (mCloseSource) {
                try {
                    mSource.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
