/*
 * Common contract for PCM stages: read fills a byte buffer and returns the count, or -1 at the
 * end; seek and getCurrentPointer work in bytes; length is the total in bytes; close releases the
 * stage, and in the wrapping stages shown here it also closes the wrapped source.
 */
package com.lordaren.ktv.pcm.source;

import androidx.annotation.Keep;

import java.io.IOException;

/**
 * Desc: pcm数据源，一般用在播放的时候分段读取
 */
@Keep
public interface PcmSource {

    void close() throws IOException;

    /**
     * 读取数据，注意，并不是每次都返回buffer满的，所以可以假设最后一段数据也是合法数据。当返回-1的时候，说明播放结束了
     *
     * @return read -1 代表播放完毕
     */
    int read(byte[] buffer) throws IOException;

    void seek(long position) throws IOException;

    long getCurrentPointer() throws IOException;

    long length() throws IOException;
}
