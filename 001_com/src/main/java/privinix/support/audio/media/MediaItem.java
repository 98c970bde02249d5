/*
 * Serves a song track as 16-bit PCM read from a file: prepare opens it, detects a RIFF/WAVE header
 * and walks its chunks for the format and data position, or else treats the whole file as raw
 * 44100 Hz stereo. read, seekTo and the time getters all count bytes of the data region, turned
 * into ms through whole frames; close drops the file so read reports READ_NOT_READY until prepare
 * runs again.
 */
package privinix.support.audio.media;

import com.lordaren.ktv.audio.api.AudioConfig;
import com.lordaren.ktv.common.util.ByteBuffer;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * One track of a song (original or accompaniment) read as 16-bit PCM from a file: a WAV file
 * (its format from the header) or raw PCM (44100 Hz stereo).
 */
public class MediaItem implements Closeable {
    public static final int READ_END = -1;
    public static final int READ_NOT_READY = -22;

    private static final int DEFAULT_SAMPLE_RATE = 44100;
    private static final int DEFAULT_CHANNELS = 2;

    private final File file;
    private final float loudness;
    private final AudioConfig config = new AudioConfig();
    private RandomAccessFile input;
    private long dataOffset;
    private long dataLength;
    private long position;

    public MediaItem(File file, float loudness) {
        this.file = file;
        this.loudness = loudness;
    }

    public File getFile() {
        return file;
    }

    /**
     * Opens the file and reads its format.
     */
    public synchronized void prepare() throws IOException {
        // A second prepare keeps the open file and its position. Since prepare sets position to 0,
        // a seekTo made before it is lost.
        if (input != null) {
            return;
        }
        input = new RandomAccessFile(file, "r");
        config.sampleRate = DEFAULT_SAMPLE_RATE;
        config.channels = DEFAULT_CHANNELS;
        dataOffset = 0;
        dataLength = input.length();
        byte[] header = new byte[12];
        if (input.length() >= 44 && input.read(header) == 12
                && "RIFF".equals(new String(header, 0, 4)) && "WAVE".equals(new String(header, 8, 4))) {
            readWavChunks();
        }
        config.loudness = loudness;
        // Bits per second for 16-bit samples: 44100 Hz stereo gives 1411200.
        config.bitRate = (int) (config.sampleRate * config.channels * 16);
        config.duration = bytesToMs(dataLength);
        input.seek(dataOffset);
        position = 0;
    }

    private void readWavChunks() throws IOException {
        byte[] chunk = new byte[8];
        long at = 12;
        while (at + 8 <= input.length()) {
            input.seek(at);
            input.readFully(chunk);
            String id = new String(chunk, 0, 4);
            // The chunk size is the little-endian 32-bit word after the four-letter id.
            long size = (chunk[4] & 0xffL) | (chunk[5] & 0xffL) << 8 | (chunk[6] & 0xffL) << 16 | (chunk[7] & 0xffL) << 24;
            if ("fmt ".equals(id)) {
                byte[] fmt = new byte[16];
                input.readFully(fmt);
                // Channels and sample rate sit at bytes 2-3 and 4-7 of the fmt body; the bit depth
                // is not read and 16 is taken.
                config.channels = (fmt[2] & 0xff) | (fmt[3] & 0xff) << 8;
                config.sampleRate = (fmt[4] & 0xffL) | (fmt[5] & 0xffL) << 8 | (fmt[6] & 0xffL) << 16 | (fmt[7] & 0xffL) << 24;
            } else if ("data".equals(id)) {
                dataOffset = at + 8;
                // Clipped to the bytes the file holds, and the walk stops here, so chunks after
                // data are not read.
                dataLength = Math.min(size, input.length() - dataOffset);
                return;
            }
            // Chunks are padded to even length: a chunk of size 25 at 36 puts the next one at 70.
            at += 8 + size + (size & 1);
        }
    }

    private int frameBytes() {
        return Math.max(1, config.channels) * 2;
    }

    private long bytesToMs(long bytes) {
        // Whole frames only: 176402 bytes of stereo at 44100 Hz are 44100 frames, 1000 ms.
        return config.sampleRate <= 0 ? 0 : bytes / frameBytes() * 1000L / config.sampleRate;
    }

    /**
     * Reads the next PCM into buffer; returns the bytes read, READ_END at the end, READ_NOT_READY
     * before prepare.
     */
    public synchronized int read(ByteBuffer buffer) throws IOException {
        if (input == null) {
            return READ_NOT_READY;
        }
        long left = dataLength - position;
        int want = (int) Math.min(buffer.getTotalSize(), left);
        // Rounded down to whole frames: with 6 bytes left in stereo 4 are read, and with 2 left
        // nothing is, which ends the track.
        want -= want % frameBytes();
        if (want <= 0) {
            buffer.setEffectiveSize(0);
            return READ_END;
        }
        int read = input.read(buffer.getBuffer(), 0, want);
        if (read <= 0) {
            buffer.setEffectiveSize(0);
            return READ_END;
        }
        // The file may return fewer bytes than asked, so position follows what was actually read.
        position += read;
        buffer.setEffectiveSize(read);
        return read;
    }

    public AudioConfig getAudioConfig() {
        return config;
    }

    /**
     * The song's loudness (LUFS) rides in the config's loudness field.
     */
    public AudioConfig getLoudnessInfo() {
        return config;
    }

    public synchronized long getCurrentTime() {
        return bytesToMs(position);
    }

    public long getDuration() {
        return config.duration;
    }

    public synchronized void seekTo(long timeMs) throws IOException {
        // 1500 ms at 44100 Hz stereo is 66150 frames, byte 264600; negative times start at 0 and
        // the end is held to the last whole frame.
        long target = Math.max(0, timeMs) * config.sampleRate / 1000L * frameBytes();
        position = Math.min(target, dataLength - dataLength % frameBytes());
        if (input != null) {
            input.seek(dataOffset + position);
        }
    }

    public long getSourceLength() {
        return dataLength;
    }

    /**
     * Where reading has got to, in ms.
     */
    public long getDecoderPosition() {
        return getCurrentTime();
    }

    @Override
    public synchronized void close() throws IOException {
        if (input != null) {
            input.close();
            input = null;
        }
    }
}
