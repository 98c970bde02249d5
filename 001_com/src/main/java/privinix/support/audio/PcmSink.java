package privinix.support.audio;

import com.lordaren.ktv.audio.api.AudioInterceptor;
import com.lordaren.ktv.audio.api.AudioPlayer;
import com.lordaren.ktv.common.util.ByteBuffer;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import privinix.support.audio.media.MediaItem;

/**
 * Saves the PCM a player plays into a file. As a player interceptor it writes every block that
 * goes out, in order, and closes the file when the player is released.
 */
public abstract class PcmSink extends AudioInterceptor implements Closeable {

    /**
     * position: byte offset in the file, or -1 to write where the last block ended.
     */
    public abstract void write(byte[] buffer, int sampleStartPosition, int size) throws Throwable;

    public abstract void setEngine(EffectEngine engine);

    public abstract void setLoggingEnabled(boolean enabled);

    /**
     * From now on writes may be handed to a worker thread; close waits for them.
     */
    public abstract void markFinishing();

    @Override
    public abstract void close() throws IOException;

    @Override
    public ByteBuffer onIntercept(AudioPlayer player, MediaItem item, ByteBuffer buf) throws Throwable {
        if (buf != null && buf.getEffectiveSize() > 0) {
            write(buf.getBuffer(), -1, buf.getEffectiveSize());
        }
        return buf;
    }

    @Override
    public void onInterceptAudioRelease(AudioPlayer player) throws Throwable {
        markFinishing();
        close();
    }

    /**
     * A sink writing straight into an open file.
     */
    public abstract static class FileSinkBase extends PcmSink {
        protected final RandomAccessFile file;

        protected FileSinkBase(RandomAccessFile file) {
            this.file = file;
        }

        protected FileSinkBase(File file) {
            this(open(file));
        }

        private static RandomAccessFile open(File file) {
            try {
                file.getParentFile().mkdirs();
                return new RandomAccessFile(file, "rw");
            } catch (IOException e) {
                throw new IllegalStateException("cannot open " + file, e);
            }
        }

        @Override
        public void setEngine(EffectEngine engine) {
        }

        @Override
        public void setLoggingEnabled(boolean enabled) {
        }

        @Override
        public void markFinishing() {
        }

        @Override
        public void close() throws IOException {
            file.close();
        }
    }
}
