/*
 * Forwards opening, reading, closing and size to an inner source and adds no behaviour of its own.
 * A copy wraps the inner source's duplicate rather than the same object.
 */
package privinix.support.datasource;

import java.io.IOException;

/**
 * Hands every call on to the source it wraps (marks a source as already wrapped).
 */
final class WrappedMediaDataSource extends BaseMediaDataSource {
    private final MediaDataSource source;

    WrappedMediaDataSource(MediaDataSource source) {
        this.source = source;
    }

    @Override
    protected boolean openImpl(int position) throws IOException {
        return source.openAt(position);
    }

    @Override
    protected int readImpl(byte[] buffer, int offset, int size) throws IOException {
        return source.read(buffer, offset, size);
    }

    @Override
    protected void doClose() throws IOException {
        source.close();
    }

    @Override
    protected MediaDataSource copy() {
        return new WrappedMediaDataSource(source.duplicate());
    }

    @Override
    protected int getSize() {
        // The size is whatever the inner source reports as its length.
        return source.getLength();
    }
}
