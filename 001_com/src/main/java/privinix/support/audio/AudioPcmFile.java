/*
 * Records PCM blocks passed to write into targetFile, optionally runs them through an EffectEngine
 * first, and, when an AudioConfig is given, reserves and finally fills a 44-byte WAV header. Until
 * markFinishing is called, writes go straight to disk on the caller's thread. After it, each block
 * is copied into a pooled ByteBuffer and posted to WriteHandler on the shared "PCM_IO" looper,
 * with pendingBuffer tracking the newest one. close waits up to one second for that buffer, stops
 * the handler, writes the header and closes the file, and it acts only on its first call.
 */
package privinix.support.audio;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.lordaren.ktv.audio.api.AudioConfig;
import com.lordaren.ktv.common.util.ByteBuffer;
import com.lordaren.ktv.log.Logger;

import quavolix.common.utils.FileUtils;
import quavolix.common.utils.MediaPlayerUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import privinix.support.audio.utils.AudioLogger;
import privinix.support.audio.utils.IoLooperHolder;

public class AudioPcmFile extends PcmSink {
    /**
     * Static, so one holder serves every instance and all files queue their writes on the same
     * looper thread.
     */
    private static final IoLooperHolder ioLooperHolder = new IoLooperHolder("PCM_IO");
    /**
     * Cleared by close in finishing mode, so a message still delivered afterwards is dropped
     * instead of written.
     */
    private boolean running = true;
    /**
     * Opened lazily by writeData on the first non-empty block; closed by writeWavHeader or close.
     */
    private RandomAccessFile file = null;
    /**
     * Read and set under this object's monitor; once set, write ignores data and close returns at
     * once.
     */
    private boolean closed = false;
    /**
     * Decides whether write works on the caller's thread or posts copies to the looper; set by
     * markFinishing and not reset here.
     */
    private boolean finishing = false;

    private WriteHandler handler = new WriteHandler();

    private class WriteHandler extends Handler {
        WriteHandler() {
            super(ioLooperHolder.getLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    if (!running) {
                        return;
                    }

                    // obj is the copy made in write, and its extend field carries that block's
                    // sample start position.
                    ByteBuffer buffer = (ByteBuffer) msg.obj;
                    if (buffer == null) return;

                    try {
                        writeData(buffer.getBuffer(), buffer.extend, buffer.getEffectiveSize());
                    } catch (Throwable tr) {
                        Logger.error("KtvPlayer", "write error: " + tr);
                    } finally {
                        // Runs even when the write throws, so the buffer is still returned to its
                        // pool and waitForPending is not left waiting on a failed write.
                        clearPending(buffer);
                        buffer.recycle();
                    }
                }
                break;
            }
        }
    }


    /**
     * Newest buffer posted to the looper. Messages are handled in posting order, so once it is
     * cleared every earlier one has been handled too.
     */
    private volatile ByteBuffer pendingBuffer = null;
    private EffectEngine engine;

    private File targetFile;
    private PcmFileWriter wavWriter;
    private final AudioLogger logger = new AudioLogger("AudioPcmFile", false);
    private AudioConfig config;

    public AudioPcmFile(File targetFile) {
        this(targetFile, null);
    }

    public AudioPcmFile(File file, AudioConfig config) {
        this.targetFile = file;
        this.config = config;
    }

    /**
     * A sampleStartPosition of -1 or less means no position; the engine then gets the file
     * channel's current byte position, while PcmFileWriter still gets the original value.
     */
    private void writeData(byte[] buffer, int sampleStartPosition, int length) throws Throwable {
        if (targetFile == null) return;
        if (length <= 0) {
            return;
        }

        // The first write deletes whatever was at targetFile and creates it anew, so each instance
        // starts a fresh recording.
        if (file == null) {
            FileUtils.delete(targetFile);
            targetFile.createNewFile();
            file = new RandomAccessFile(targetFile, "rw");
        }

        ByteBuffer wrapper = null;
        // The engine works on a pooled copy so the caller's array is not modified; the copy is
        // recycled at the end of the method.
        if (engine != null) {
            wrapper = ByteBuffer.obtain(length);
            wrapper.write(buffer, length);
            int startPosition = sampleStartPosition;
            if (startPosition <= -1) {
                startPosition = (int) file.getChannel().position();
            }
            int processed = engine.process(startPosition, wrapper.getBuffer(), wrapper.getEffectiveSize());
            // Output is taken from the copy only when the engine reports a positive count;
            // otherwise the unprocessed input is written.
            if (processed > 0) {
                buffer = wrapper.getBuffer();
                length = wrapper.getEffectiveSize();
            }
            if (processed != length) {
                logger.log("length: " + processed + ", size: " + length);
            }
        }

        // Created once, after the file exists. For WAV, setPreStartPosition(44) on the freshly
        // created empty file extends it to 44 bytes and seeks there, so PCM starts right after the
        // header that close fills in.
        if (null == wavWriter) {
            wavWriter = new PcmFileWriter(file);
            if (isWavFile()) {
                logger.log("isWavFile = true skipLength=44");
                // leave room for the 44-byte wav header
                wavWriter.setPreStartPosition(44);
            }
        }

        if (null != wavWriter) {
            wavWriter.write(buffer, sampleStartPosition, length);
        }

        if (wrapper != null) wrapper.recycle();
    }

    /**
     * Counts only PCM bytes: a 88244-byte WAV gives 88200, and a WAV shorter than its header gives
     * 0.
     */
    private int getPcmLength() throws IOException {
        if (isWavFile()) {
            return (int) Math.max(file.length() - 44L, 0);
        } else {
            return (int) file.length();
        }
    }

    public boolean hasTargetFile() {
        return targetFile != null;
    }

    @Override
    public void setEngine(EffectEngine engine) {
        this.engine = engine;
        Logger.info("AudioPcmFile", "setEngine " + engine + ", isEnabled: " + logger.isEnabled());
    }

    @Override
    public void setLoggingEnabled(boolean enabled) {
        logger.setEnabled(enabled);
    }

    @Override
    public void close() throws IOException {
        // Test and set happen under the monitor, so only the first caller goes on to write the
        // header and close the file.
        synchronized (this) {
            if (closed) return;
            closed = true;
        }

        // With no target, no file was ever opened and there is nothing to finish.
        if (!hasTargetFile()) return;
        if (!finishing) {

            if (isWavFile() && file != null) {
                writeWavHeader(file);
            }
            MediaPlayerUtils.closeQuietly(file);

        } else {

            // Waits for the last posted block, then stops and empties the queue before the header,
            // so no looper write lands after the header is written.
            waitForPending(1000);
            this.running = false;
            handler.removeMessages(1);
            if (isWavFile() && file != null) {
                writeWavHeader(file);
            }
            MediaPlayerUtils.closeQuietly(file);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        close();
    }


    @Override
    public final void markFinishing() {
        finishing = true;
    }

    @Override
    public void write(byte[] buffer, int sampleStartPosition, int size) throws Throwable {
        synchronized (this) {
            if (closed) return;
        }

        if (size <= 0) return;
        if (!finishing) {
            writeData(buffer, sampleStartPosition, size);
        } else {
            // Re-checks closed under the monitor close uses, so nothing is posted once close has
            // started. The data is copied because the caller may reuse its array after this
            // returns.
            synchronized (this) {
                if (closed) return;

                ByteBuffer byteBuffer = ByteBuffer.obtain(size);

                System.arraycopy(buffer, 0, byteBuffer.getBuffer(), 0, size);
                byteBuffer.setEffectiveSize(size);
                byteBuffer.extend = sampleStartPosition;
                pendingBuffer = byteBuffer;

                Message.obtain(handler, 1, byteBuffer).sendToTarget();
            }
        }
    }

    private synchronized void clearPending(ByteBuffer buffer) {
        if (buffer == pendingBuffer) pendingBuffer = null;
    }


    /**
     * Not synchronized: the looper's clearPending needs the monitor to clear the buffer waited for.
     */
    private void waitForPending(long timeout) {
        // Loops until the looper clears pendingBuffer or the timeout runs out; with 1000 it gives
        // up one second of uptime after the call.
        long until = SystemClock.uptimeMillis() + timeout;
        while (pendingBuffer != null) {
            if (SystemClock.uptimeMillis() >= until) break;
        }
    }

    @Override
    public String toString() {
        return "AudioPcmFile{" +
                "targetFile=" + targetFile +
                ",length = " + targetFile.length() +
                ",exists=" + targetFile.exists() +
                ", randomAccessFile=" + file +
                ", isClosed=" + closed +
                ", config=" + config +
                '}';
    }

    /**
     * Seeks to offset 0 and rewrites the header from the current file length and config, then
     * closes the file. The RIFF size is the PCM length plus 36; at 44100 Hz stereo the byte rate
     * is 44100*2*2 = 176400 and the block align is 4.
     */
    private void writeWavHeader(RandomAccessFile file) throws IOException {
        file.seek(0);
        file.writeBytes("RIFF");
        int pcmDataLength = getPcmLength();

        file.writeInt(Integer.reverseBytes(pcmDataLength + 36));// 资源交换文件标志符 wav格式要求采用小头方式存储，所以需要转换
        file.writeBytes("WAVE");
        file.writeBytes("fmt ");
        file.writeInt(Integer.reverseBytes(16)); // Sub-chunk size, 16 for PCM 格式选项块的大小
        file.writeShort(Short.reverseBytes((short) 1));// 格式种类 PCM:value 1
        file.writeShort(Short.reverseBytes((short) config.channels));// 声道 mono 1, stereo 2
        file.writeInt(Integer.reverseBytes((int) config.sampleRate));// 采样率
        file.writeInt(Integer.reverseBytes((int) (config.sampleRate * config.channels * 2)));// 每秒约定的数据量
        file.writeShort(Short.reverseBytes((short) (config.channels * 2)));// 单位采样点的字节数
        file.writeShort(Short.reverseBytes((short) 16));// 采样精度
        file.writeBytes("data");
        file.writeInt(Integer.reverseBytes(pcmDataLength));// 数据大小
        file.close();
    }

    /**
     * A header is reserved and written only when a config was given; the one-argument constructor
     * produces raw PCM.
     */
    private boolean isWavFile() {
        return config != null;
    }
}
