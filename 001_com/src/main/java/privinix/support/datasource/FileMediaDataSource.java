/*
 * Reads a cache file through a RandomAccessFile that is opened once and then only seeked. The
 * file's length is reread each time the size is asked for, so a file still being written reports
 * its current length.
 */
package privinix.support.datasource;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Reads media from a cache file; its length is read again on refresh() while the file fills.
 */
final class FileMediaDataSource extends BaseMediaDataSource {
    private final BufferingFile file;
    private RandomAccessFile input;
    private int length;

    FileMediaDataSource(BufferingFile file) {
        this.file = file;
        refresh();
    }

    void refresh() {
        length = (int) file.getFile().length();
    }

    @Override
    protected boolean openImpl(int position) throws IOException {
        if (input == null) {
            // A file that does not exist yet cannot be opened, and returning false leaves input
            // null.
            if (!file.getFile().isFile()) {
                return false;
            }
            input = new RandomAccessFile(file.getFile(), "r");
        }
        input.seek(position);
        return true;
    }

    @Override
    protected int readImpl(byte[] buffer, int offset, int size) throws IOException {
        // Reports -1, as at end of file, when no open has succeeded.
        if (input == null) {
            return -1;
        }
        return input.read(buffer, offset, size);
    }

    @Override
    protected void doClose() throws IOException {
        if (input != null) {
            input.close();
            // Cleared so the next open creates a new file handle.
            input = null;
        }
    }

    @Override
    protected MediaDataSource copy() {
        // The copy shares the cache file but opens its own handle.
        return new FileMediaDataSource(file);
    }

    @Override
    protected int getSize() {
        refresh();
        return length;
    }
}
