/*
 * Presents two cache files as one stream. Offsets below the header's length fall in the header
 * file, and the rest fall in the body file at the offset minus that length. Reads go to the header
 * until it yields nothing, then switch to the body.
 */
package privinix.support.datasource;

import java.io.IOException;

/**
 * Media kept in two cache files: the header file first, then the body file after it.
 */
final class MixedMediaDataSource extends BaseMediaDataSource {
    private final FileMediaDataSource header;
    private final FileMediaDataSource body;
    private MediaDataSource current;

    MixedMediaDataSource(FileMediaDataSource header, FileMediaDataSource body) {
        this.header = header;
        this.body = body;
    }

    @Override
    protected boolean openImpl(int position) throws IOException {
        int headerLength = header.getLength();
        // For example, with a 1000-byte header, position 400 reads the header from 400, while
        // position 1500 opens the body at 500.
        if (position < headerLength) {
            current = header;
            // The body is rewound to 0 so reading continues from its start once the header is
            // exhausted.
            return header.openAt(position) && body.openAt(0);
        }
        current = body;
        return body.openAt(position - headerLength);
    }

    @Override
    protected int readImpl(byte[] buffer, int offset, int size) throws IOException {
        if (current == null) {
            return -1;
        }
        int read = current.read(buffer, offset, size);
        // The switch happens once; after it, a read of 0 or less from the body is returned as is.
        if (read <= 0 && current == header) {
            current = body;
            read = body.read(buffer, offset, size);
        }
        return read;
    }

    @Override
    protected void doClose() throws IOException {
        header.close();
        body.close();
    }

    @Override
    protected MediaDataSource copy() {
        return new MixedMediaDataSource((FileMediaDataSource) header.duplicate(), (FileMediaDataSource) body.duplicate());
    }

    @Override
    protected int getSize() {
        return header.getLength() + body.getLength();
    }
}
