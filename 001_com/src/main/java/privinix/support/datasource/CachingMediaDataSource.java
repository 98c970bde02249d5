/*
 * Wraps another source and passes every chunk it reads through a ByteCache, written at the chunk's
 * absolute stream offset: the open position plus the bytes returned since. Each open discards the
 * old cache and starts a new one, while seek and length go straight to the wrapped source.
 */
package privinix.support.datasource;

import com.lordaren.ktv.common.util.ByteBuffer;

import java.io.IOException;

import privinix.support.crypto.ByteCache;

public class CachingMediaDataSource extends BaseMediaDataSource {

    private boolean primed;
    private int startOffset;
    private int position;
    private ByteCache cache;
    private MediaDataSource source;

    public CachingMediaDataSource(MediaDataSource source) {
        this.source = source;
    }

    private void primeCache(int length) {
        if (primed) {
            return;
        }
        primed = true;
        //first 1kb
        if (length < 1024) {
            byte[] sequenceHeader = new byte[1024];
            cache.write(0, sequenceHeader, sequenceHeader.length);
        }
    }

    @Override
    protected void onSeek(int pos) {
        super.onSeek(pos);
        source.seek(pos);
    }

    @Override
    protected int readImpl(byte[] buffer, final int offset, int size) throws IOException {
        int ret = source.read(buffer, offset, size);
        if (ret > 0) {
            ByteBuffer buf = ByteBuffer.obtain(ret);
            copyBytes(buffer, offset, ret, buf.getBuffer(), 0);
            buf.setEffectiveSize(ret);
            // Absolute offset of this chunk: opened at 2000 with 300 bytes already returned, it is
            // 2300.
            int offset0 = position + startOffset;
            primeCache(ret);
            ret = cache.write(offset0, buf.getBuffer(), ret);
            // The caller gets back the count the cache write returned, and only that many bytes
            // are copied back over its buffer; position advances by the same count.
            copyBytes(buf.getBuffer(), 0, ret, buffer, offset);
            buf.recycle();
            position += ret;
        }
        return ret;
    }

    @Override
    protected MediaDataSource copy() {
        return new CachingMediaDataSource(source.duplicate());
    }

    @Override
    protected void doClose() throws IOException {
        source.close();
        ByteCache temp = cache;
        if (temp != null) {
            temp.close();
        }
        cache = null;
    }

    private void copyBytes(byte[] src, int srcOffset, int size, byte[] dst, int dstOffset) {
        System.arraycopy(src, srcOffset, dst, dstOffset, size);
    }

    @Override
    protected boolean openImpl(int position) throws IOException {
        if (cache != null) {
            cache.close();
        }
        cache = new ByteCache();
        this.position = 0;
        startOffset = position;
        return source.openAt(position);
    }

    @Override
    protected int getSize() {
        return source.getLength();
    }
}
