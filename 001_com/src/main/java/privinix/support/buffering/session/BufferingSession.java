package privinix.support.buffering.session;

import java.io.Closeable;
import java.io.File;

import privinix.support.datasource.MediaDataSource;

/**
 * Ties a media source to the file its data is buffered into; closing it lets the source go.
 */
public class BufferingSession implements Closeable {
    private MediaDataSource source;
    private final File file;

    private BufferingSession(MediaDataSource source, File file) {
        this.source = source;
        this.file = file;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void close() {
        source = null;
    }

    public static class Builder {
        private MediaDataSource source;

        public Builder source(MediaDataSource source) {
            this.source = source;
            return this;
        }

        public BufferingSession build(String file) {
            return new BufferingSession(source, new File(file));
        }
    }
}
