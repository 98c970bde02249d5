/*
 * Contract for readable media streams that open at a byte position, read into caller buffers,
 * report a length, can be duplicated and may carry a buffering session.
 */
package privinix.support.datasource;

import java.io.Closeable;
import java.io.IOException;

import privinix.support.buffering.session.BufferingSession;

public interface MediaDataSource extends Closeable {

    /**
     * Interface fields are implicitly public static final, so this one array is shared by every
     * user.
     */
    static byte[] buffer = new byte[4096];

    void setName(String name);

    String getName();

    void attachFile(String file);

    boolean openAt(int position) throws IOException;

    int read(final byte[] buf, int offset, final int size) throws IOException;

    MediaDataSource setHeaderOffset(int headerOffset);

    BufferingSession getSession();

    boolean isClosed();

    MediaDataSource duplicate();

    MediaDataSource seek(int pos);

    void release();

    int getLength();

}
