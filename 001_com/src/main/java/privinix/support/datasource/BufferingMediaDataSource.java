/*
 * Serves one stream from two parts: a local file holding the bytes buffered so far, and an HTTP
 * source for the rest. openImpl picks the part by comparing the position with the file's current
 * length. readImpl goes through readWithRetry, which calls readFromSource; there a short read from
 * the file switches to HTTP at the file's end and tops up the same buffer. A failed HTTP read
 * reopens HTTP once at the absolute offset reached, which bytesRead tracks.
 */
package privinix.support.datasource;

import android.util.Log;

import java.io.IOException;

import quavolix.common.utils.IoUtils;
import quavolix.common.utils.LogUtil;

final class BufferingMediaDataSource extends BaseMediaDataSource {

    private FileMediaDataSource headerSource;
    private HttpMediaDataSource bufferingSource;
    private MediaDataSource currentSource;
    private boolean verbose = true;

    private String ownName;
    /**
     * startPosition is used only in a log line. bytesRead starts at the open position and grows
     * with each non-negative read, so it always holds the next absolute offset.
     */
    private int startPosition = 0;

    /**
     * Set from seek through onSeek; zero means the total length is unknown.
     */
    private int bufferSize = 0;
    private long bytesRead = 0;

    BufferingMediaDataSource(FileMediaDataSource bufferFileDataSource, HttpMediaDataSource bufferingSource) {
        this.headerSource = bufferFileDataSource;
        this.bufferingSource = bufferingSource;
    }

    @Override
    public void setName(String name) {
        ownName = name;
    }

    @Override
    protected void doClose() throws IOException {
        IoUtils.closeQuietly(headerSource);
        IoUtils.closeQuietly(bufferingSource);
    }

    @Override
    public String getName() {
        if (ownName != null) {
            return ownName;
        }
        return super.getName();
    }

    @Override
    protected void onSeek(int pos) {
        this.bufferSize = pos;
    }

    @Override
    public synchronized boolean openImpl(int position) throws IOException {
        headerSource.refresh();
        // The file length is read again on each open. With 1000 bytes in the file, opening at 500
        // uses the file, and opening at 1000 or beyond uses HTTP.
        int headerOffset = headerSource.getLength();
        startPosition = position;
        bytesRead = position;
        logger.log("open " + position + " ,headerOffset = " + headerOffset + " begin... size = " + getLength());
        if (position < headerOffset) {
            currentSource = headerSource;
        } else {
            currentSource = bufferingSource;
        }
        boolean ret = currentSource.openAt(position);
        logger.log("open finish ret = " + ret);
        return ret;
    }

    @Override
    public final int getSize() {
        // An unknown size is reported as -1, which readWithRetry treats as no limit on reopening.
        if (bufferSize > 0) {
            return bufferSize;
        }
        return -1;
    }

    @Override
    public synchronized int readImpl(final byte[] buffer, final int offset, int size) throws IOException {
        if (currentSource == null || isClosed()) {
            return -2;
        }
        headerSource.refresh();
        int ret = readWithRetry(buffer, offset, size);
        if (verbose) {
            logger.log("read ret = " + ret);
        }
        return ret;
    }

    private int readWithRetry(byte[] buffer, int offset, int size) throws IOException {
        boolean openNextRange = false;
        int ret;
        while (true) {
            ret = readFromSource(buffer, offset, size);
            if (ret >= 0) {
                bytesRead += ret;
                return ret;
            }
            // Only HTTP failures are retried. A negative result from the file source, or any
            // result after close, goes straight back.
            if (isClosed() || currentSource != bufferingSource) {
                Log.e("FileMixBuffer", "file eos or isClose = true");
                return ret;
            }
            if (openNextRange) {
                Log.e("HttpMixBuffer", "openNextRange = true");
                return ret;
            }
            int totalSize = getLength();
            // Stop once a known total has been reached, e.g. totalSize 5000 with bytesRead 5000; a
            // size of -1 skips this check.
            if (totalSize > 0 && totalSize <= bytesRead) {
                Log.e("HttpMixBuffer", "openNextRange stop :  totalSize=" + totalSize + ",byteReadSize=" + bytesRead);
                return ret;
            }
            Log.i("HttpMixBuffer", "openNextRange  totalSize=" + totalSize + ",byteReadSize=" + bytesRead);
            if (!bufferingSource.openAt((int) bytesRead)) {
                break;
            }
            // Allows a single reopen per call: if the read after reopening also fails, the flag
            // check above returns its result.
            openNextRange = true;
        }
        Log.e("HttpMixBuffer", "open Failed");
        return ret;
    }

    private int readFromSource(byte[] buffer, final int offset, int size) throws IOException {
        int ret = currentSource.read(buffer, offset, size);
        // A full read, or any result from HTTP, is returned as is; only a short or failed read
        // from the file triggers the switch.
        if (ret >= size) {
            return ret;
        }
        if (currentSource == bufferingSource) {
            return ret;
        }
        logger.log("switch to buffering source : header source ret=" + ret);
        int off = 0;
        // Bytes the file did deliver are kept. With size 4096 and ret 1000, off is 1000: HTTP
        // opens at the file length and reads up to 3096 more into offset + 1000, so a full top-up
        // returns 4096. A negative ret gives off 0.
        if (ret > 0) {
            off = ret;
        }
        int headerOffset = headerSource.getLength();
        currentSource = bufferingSource;
        verbose = true;
        logger.log("TRY FILL buffer for NAL : headerOffset=" + headerOffset + ",startPosition=" + startPosition);
        boolean open = currentSource.openAt(headerOffset);
        if (open) {
            if (verbose) {
                logger.log("open buffering source finish " + headerOffset);
            }
            int againRet = currentSource.read(buffer, offset + off, size - off);
            // If the top-up read fails, ret keeps the file's own result, which may be negative.
            if (againRet >= 0) {
                ret = off + againRet;
            }
            if (verbose) {
                logger.log("read ret = " + ret + ",againRet=" + againRet);
            }
        } else {
            logger.log("open buffering source fail ");
        }
        return ret;
    }

    @Override
    public MediaDataSource copy() {
        // Both parts are duplicated through their own duplicate method; the casts throw
        // ClassCastException if either returns another type.
        FileMediaDataSource bufferFileDataSource = FileMediaDataSource.class.cast(headerSource.duplicate());
        HttpMediaDataSource httpMediaDataSource = HttpMediaDataSource.class.cast(bufferingSource.duplicate());
        return new BufferingMediaDataSource(bufferFileDataSource, httpMediaDataSource);
    }

    @Override
    public String toString() {
        return "BufferingMediaDataSource{" +
                "headerSource=" + headerSource +
                ", bufferingSource=" + bufferingSource +
                '}';
    }

    private static final LogUtil.Logger logger = LogUtil.get("MixBufferingMediaDataSource").enable();

}
