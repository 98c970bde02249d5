/*
 * Decodes MP4/M4A audio into PCM by feeding samples read from a lazily created SampleQueue into a
 * MediaCodec and copying the decoded frames into the caller's array. Each decode call fills the
 * array in order: first the bytes left over from the previous frame, then fresh codec output,
 * stopping when the array is full or the codec reports end of stream. When a frame is larger than
 * the space left, the rest is kept in pendingBuffer for the next call. seekTo moves the extractor,
 * clears the leftover bytes and flushes the codec, and pendingSeekUs holds back position updates
 * until the target frame comes out.
 */
package com.tencent.karaoke.recordsdk.media.audio

import android.media.MediaCodec
import android.media.MediaCodec.BUFFER_FLAG_END_OF_STREAM
import android.os.Build
import androidx.annotation.RequiresApi
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.FormatHolder
import com.google.android.exoplayer2.decoder.DecoderInputBuffer
import com.google.android.exoplayer2.extractor.DefaultExtractorInput
import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.PositionHolder
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor
import com.google.android.exoplayer2.source.SampleQueue
import com.lordaren.ktv.log.Logger as LogUtil
import com.tencent.karaoke.decodesdk.AbstractM4aDecoder
import com.tencent.karaoke.decodesdk.M4AInformation
import com.tencent.karaoke.recordsdk.refactor.stream.base.StreamDataReader

/**
 * MediaCodec.getInputBuffer and getOutputBuffer by index, used in decode, need API 21.
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class StreamMp4ExtractorDecoder : AbstractM4aDecoder() {
    private var extractor: Mp4Extractor? = null
    private var codec: MediaCodec? = null
    /**
     * Reused across calls; decode stops its loop on this object's flags, so seekTo resets it to
     * keep an old end-of-stream flag from ending decoding.
     */
    private var bufferInfo: MediaCodec.BufferInfo = MediaCodec.BufferInfo()
    /**
     * Allocates no memory of its own; decode points its data at the codec's input buffer before
     * each sample read.
     */
    private var inputBuffer: DecoderInputBuffer =
        DecoderInputBuffer(DecoderInputBuffer.BUFFER_REPLACEMENT_MODE_DISABLED)
    private var audioInfo: M4AInformation? = null
    private var positionHolder: PositionHolder = PositionHolder()
    private var dataInput: DefaultExtractorInput? = null
    private var formatHolder: FormatHolder = FormatHolder()
    /**
     * pendingOffset and pendingLength mark the unread part of pendingBuffer, the tail of the last
     * frame that did not fit.
     */
    private var pendingOffset = 0
    private var pendingLength = 0
    private var pendingBuffer: ByteArray = ByteArray(0)
    /**
     * Presentation time of the last frame counted as the current position, in microseconds;
     * getCurrentTime reports it in milliseconds.
     */
    private var currentPositionUs = 0L
    // -1 once the first frame after a seek has been reached
    private var pendingSeekUs = 0L
    /**
     * Only ever grows, to the largest frame seen, and is reused for every output frame.
     */
    private var pcmBuffer: ByteArray = ByteArray(0)
    private var sampleQueueLazy: Lazy<SampleQueue> = lazy(SampleQueueInitializer)

    companion object {
        private const val TAG = "StreamMP4ExtractorDecoder"
    }

    private val sampleQueue
        get() = sampleQueueLazy.value


    override fun init(filePath: String?): Int {
        return 0
    }

    override fun init(obbM4aFile: String?, oriM4aFile: String?): Int {
        return 0
    }

    override fun init(obbM4aFile: String?, oriM4aFile: String?, isEncrypt: Boolean): Int {
        return 0
    }

    override fun init(filePath: String?, isEncrypt: Boolean): Int {
        return 0
    }

    override fun decode(bufLen: Int, buffer: ByteArray?, bufLen2: Int, buffer2: ByteArray?): Int {
        return 0
    }

    /**
     * Returns bufLen when the array is filled, fewer bytes if the stream ends first, 0 if no
     * codec, extractor or input is set, and -1 on any exception.
     */
    override fun decode(bufLen: Int, buffer: ByteArray): Int {
        var needSize = bufLen
        try {
            val codec = this.codec ?: return 0
            val extractor = this.extractor ?: return 0
            var dataInput = this.dataInput ?: return 0
            // For example, bufLen 4096 with 1000 bytes left over leaves needSize at 3096.
            needSize -= drainPendingBuffer(needSize, buffer)
            if (needSize == 0) {
                return bufLen
            }
            // Holds a dequeued input slot whose sample was not ready, so the next pass reuses it
            // instead of dequeuing another.
            var heldInputIndex = -1
            while (true) {
                // A timeout of 0 does not block; a negative index means no slot is free and the
                // loop goes straight to draining output.
                val inputBufferIndex = if (heldInputIndex >= 0) heldInputIndex else codec.dequeueInputBuffer(0)
                heldInputIndex = -1
                if (inputBufferIndex >= 0) {
                    val inputData = codec.getInputBuffer(inputBufferIndex)
                    if (inputData != null) {
                        inputData.clear()
                        resetInputData()
                        val readResult = extractor.read(dataInput, positionHolder)
                        when (readResult) {
                            Extractor.RESULT_CONTINUE -> {
                                inputBuffer.data = inputData
                                // inputBuffer.data points at the codec's own input buffer, so a
                                // read puts the sample straight into it. Any other result keeps
                                // the slot for the next pass and restarts the loop to parse more.
                                val continueReadResult = sampleQueue.read(formatHolder, inputBuffer, 0, false)
                                when (continueReadResult) {
                                    C.RESULT_BUFFER_READ -> {
                                        // After flip, position is 0 and limit marks the bytes
                                        // written, so limit is the size queued.
                                        inputData.flip()
                                        // The sample time travels to bufferInfo.presentationTimeUs
                                        // on output, where the seek tracking matches it.
                                        codec.queueInputBuffer(inputBufferIndex, 0, inputData.limit(), inputBuffer.timeUs, 0)
                                    }
                                    else -> {
                                        LogUtil.i(TAG, "continueReadResult = $continueReadResult")
                                        inputData.clear()
                                        resetInputData()
                                        heldInputIndex = inputBufferIndex
                                        continue
                                    }
                                }
                            }
                            Extractor.RESULT_SEEK -> {
                                (dataInput.dataReader as? StreamDataReader)?.seek(positionHolder.position)
                                dataInput = DefaultExtractorInput(
                                    dataInput.dataReader,
                                    positionHolder.position,
                                    dataInput.length
                                ).apply {
                                    this@StreamMp4ExtractorDecoder.dataInput = this
                                }

                                // Keeps the slot and parses on from the new position in the next
                                // pass, which also handles a further seek or the end of input.
                                heldInputIndex = inputBufferIndex
                                continue
                            }
                            Extractor.RESULT_END_OF_INPUT -> {
                                // An empty buffer flagged end of stream makes the codec emit its
                                // remaining frames, the last carrying that flag.
                                codec.queueInputBuffer(inputBufferIndex, 0, 0, 0, BUFFER_FLAG_END_OF_STREAM)
                            }
                        }
                    }
                }
                // Also non-blocking; negative results such as format changes or "try again" fall
                // through to the end-of-stream check.
                val outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, 0L)
                when {
                    outputBufferIndex >= 0 -> {
                        (codec.getOutputBuffer(outputBufferIndex) ?: return bufLen - needSize).apply {
                            val bufferSize = bufferInfo.size
                            if (bufferSize > 0) {
                                if (pendingSeekUs == -1L) {
                                    currentPositionUs = bufferInfo.presentationTimeUs
                                } else if (pendingSeekUs == bufferInfo.presentationTimeUs) {
                                    currentPositionUs = bufferInfo.presentationTimeUs
                                    pendingSeekUs = -1
                                }

                                // remaining() equals the frame size here, so the grown array
                                // always holds the whole frame.
                                if (pcmBuffer.size < bufferSize) {
                                    pcmBuffer = ByteArray(bufferSize)
                                }
                                pcmBuffer.fill(0)
                                get(pcmBuffer, 0, remaining())
                                // Offset in the caller's array where this frame's bytes start.
                                val srcPos = bufLen - needSize
                                // Example: needSize 3096 and a 4096-byte frame take the middle
                                // branch, copying 3096 bytes and keeping 1000 as pending.
                                if (needSize > bufferInfo.size) {
                                    System.arraycopy(pcmBuffer, 0, buffer, srcPos, bufferInfo.size)
                                    needSize -= bufferInfo.size
                                } else if (needSize < bufferInfo.size) {
                                    System.arraycopy(pcmBuffer, 0, buffer, srcPos, needSize)
                                    // Keep the rest of the frame for the next call
                                    val needCacheSize = bufferInfo.size - needSize
                                    if (pendingBuffer.size < needCacheSize) {
                                        pendingBuffer = ByteArray(needCacheSize)
                                    }
                                    System.arraycopy(pcmBuffer, needSize, pendingBuffer, 0, needCacheSize)
                                    pendingLength = needCacheSize
                                    pendingOffset = 0

                                    needSize = 0
                                } else {
                                    System.arraycopy(pcmBuffer, 0, buffer, srcPos, needSize)
                                    needSize = 0
                                }
                                if (needSize == 0) {
                                    // The index must be released before returning, or the codec
                                    // loses that output slot.
                                    codec.releaseOutputBuffer(outputBufferIndex, false)
                                    return bufLen
                                }
                            }
                            // Empty frames, such as the final end-of-stream one, are released here
                            // as well.
                            codec.releaseOutputBuffer(outputBufferIndex, false)
                        }

                    }
                }
                // Compares the whole flags value, so the loop ends only when end of stream is the
                // sole flag set.
                if (bufferInfo.flags == BUFFER_FLAG_END_OF_STREAM) {
                    break
                }
            }
        } catch (e: Exception) {
            LogUtil.i(TAG, "error decode", e)
            return -1
        }
        // Reached after end of stream, with the array partly filled.
        return bufLen - needSize
    }

    /**
     * Always writes at the start of buffer, as decode calls it before anything else; returns the
     * bytes copied. Example: 5000 pending and need 4096 copies 4096 and leaves 904 at offset 4096;
     * 1000 pending and need 4096 copies 1000 and empties it.
     */
    private fun drainPendingBuffer(needSize: Int, buffer: ByteArray): Int {
        if (pendingLength >= needSize) {
            System.arraycopy(pendingBuffer, pendingOffset, buffer, 0, needSize)
            pendingOffset += needSize
            pendingLength -= needSize
            return needSize
        } else if (pendingLength > 0) {
            System.arraycopy(pendingBuffer, pendingOffset, buffer, 0, pendingLength)

            val size = pendingLength
            pendingLength = 0
            pendingOffset = 0
            return size
        }

        return 0
    }

    override fun decodeSnapShot(bufLen: Int, buffer: ByteArray?, stepLength: Int): Int {
        return 0
    }

    override fun getDuration(): Int {
        // 0 when no audio information is set.
        return audioInfo?.duration ?: 0
    }

    /**
     * Takes milliseconds; the extractor works in microseconds and snaps to its nearest seek point,
     * and nothing is reset when that point is already the current position.
     */
    override fun seekTo(time: Int): Int {
        val extractor = this.extractor ?: return -1
        val points = extractor.getSeekPoints(time * 1000L, 0)
        if (currentPositionUs != points.first.timeUs) {
            extractor.seek(points.first.position, points.first.timeUs)
            LogUtil.i(TAG, "seekTo: time = $time, points.first.timeUs = ${points.first.timeUs}")
            pendingBuffer.fill(0)
            pendingLength = 0
            // Clearing the flags stops a previous end of stream from ending the next decode loop
            // at once.
            bufferInfo.set(0, 0, 0L, 0)
            pendingSeekUs = points.first.timeUs
            currentPositionUs = points.first.timeUs
            try {
                // Flush drops queued input and pending output; a failure is only logged and the
                // seek still stands.
                codec?.flush()
            } catch (e: Exception) {
                LogUtil.e(TAG, "codec flush error", e)
            }
        }
        // Maps the time onto a frame-size scale, e.g. 30000 ms of 60000 ms with frameSize 1024
        // gives 512.
        return (time.toFloat() / duration * frameSize).toInt()
    }

    override fun getDecodePosition(): Int = 0

    override fun getCurrentTime(): Int = (currentPositionUs / 1000).toInt()

    override fun getFrameSize(): Int {
        // Fixed at 1024 whatever the stream holds.
        return 1024
    }

    override fun getAudioInformation(): M4AInformation? {
        return audioInfo
    }

    /**
     * Both fields are cleared afterwards, so decode then returns 0 and seekTo returns -1.
     */
    override fun release(): Int {
        LogUtil.i(TAG, "release: ")
        codec?.release()
        codec = null
        extractor?.release()
        extractor = null
        return 0
    }

    /**
     * Detaches the codec's buffer so the sample holder no longer points at it.
     */
    private fun resetInputData() {
        inputBuffer.data = null
    }
}
