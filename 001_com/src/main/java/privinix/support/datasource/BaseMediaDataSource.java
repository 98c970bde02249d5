/*
 * Gives every media source a shared lifecycle: a closed flag, an optional seek length, a header
 * offset, a display name and an optional buffering session. Subclasses supply openImpl, readImpl,
 * doClose and copy. The final openAt, read, close and duplicate wrap them with closed-state checks
 * and state copying, so once close has run, later opens return false and reads return -2.
 */
package privinix.support.datasource;

import java.io.IOException;

import quavolix.common.utils.IoUtils;
import quavolix.common.utils.LogUtil;
import privinix.support.buffering.session.BufferingSession;

abstract class BaseMediaDataSource implements MediaDataSource {
    private boolean closed = false;
    private int seekOffset = 0;
    private BufferingSession session = null;
    private static final LogUtil.Logger logger = LogUtil.get("MediaDataSource");
    private int headerOffset;
    private String name;

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public final void attachFile(String file) {
        // A null path leaves any existing session untouched; otherwise a new session built around
        // this source replaces the field.
        if (file != null) {
            session = BufferingSession.builder().source(this).build(file);
        }
    }

    public final boolean openAt(int position) throws IOException {
        if (closed) {
            return false;
        }
        boolean ok = openImpl(position);
        // Checked again because close may run on another thread while openImpl blocks, so an open
        // that finishes after close still reports failure.
        if (closed) {
            return false;
        }
        synchronized (this) {
            if (ok) {
                closed = false;
            }
            return ok;
        }
    }

    protected abstract int readImpl(byte[] buffer, int offset, int size) throws IOException;

    protected abstract boolean openImpl(int position) throws IOException;

    protected abstract void doClose() throws IOException;

    protected void onSeek(int pos) {

    }

    protected int getSize() {
        return 0;
    }

    protected abstract MediaDataSource copy();

    public final void close() throws IOException {
        // Only the first call sets the flag and goes on to doClose. notifyAll wakes any thread
        // waiting on this object's monitor, and doClose then runs outside the lock.
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
            notifyAll();
        }
        doClose();
    }

    @Override
    public final MediaDataSource setHeaderOffset(int headerOffset) {
        this.headerOffset = headerOffset;
        return this;
    }

    public MediaDataSource seek(int offset) {
        // Zero or negative offsets are ignored, so a seek can't clear an earlier length; onSeek
        // lets subclasses react.
        if (offset > 0) {
            this.seekOffset = offset;
            onSeek(offset);
        }
        return this;
    }

    @Override
    public void release() {
        if (session != null) {
            IoUtils.closeQuietly(session);
            session = null;
        }
    }

    @Override
    public final BufferingSession getSession() {
        return session;
    }

    protected final int getHeaderOffset() {
        return headerOffset;
    }

    @Override
    public final int getLength() {
        // A positive seek offset overrides the subclass size: after seek(5000) this returns 5000
        // whatever getSize reports.
        if (seekOffset > 0) {
            return seekOffset;
        }
        return getSize();
    }

    @Override
    public final boolean isClosed() {
        return closed;
    }

    @Override
    public final MediaDataSource duplicate() {
        MediaDataSource source = copy();
        if (source != null) {
            // The copy gets the same seek length and header offset. A seek offset of 0 is dropped
            // by seek, which leaves the copy's own size in effect.
            source.seek(seekOffset).setHeaderOffset(headerOffset);
        }
        return source;
    }

    @Override
    public String getName() {
        if (name != null) {
            return name;
        }
        return getClass().getSimpleName();
    }

    @Override
    public final int read(byte[] buffer, final int offset, int size) throws IOException {
        if (isClosed()) {
            logger.log(getName() + " read eof by isClosed");
            return -2;
        }
        return readImpl(buffer, offset, size);
    }

    protected void log(String message) {
        String msg = "    [" + getName() + "] -> " + message;
        logger.log(msg);
    }
}
