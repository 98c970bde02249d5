/*
 * Adapts a RandomAccessFile to PcmSource with one call per method, so positions and lengths are
 * raw byte offsets in the file. close closes the file handed to the constructor.
 */
package com.lordaren.ktv.pcm.source;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Desc: 普通的源文件
 */
public class FileSource implements PcmSource {

    private RandomAccessFile file;

    public FileSource(RandomAccessFile file) {
        this.file = file;
    }

    @Override
    public void close() throws IOException {
        file.close();
    }

    @Override
    public long getCurrentPointer() throws IOException {
        return file.getFilePointer();
    }

    @Override
    public long length() throws IOException {
        return file.length();
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        // RandomAccessFile returns -1 at end of file, which the player treats as the end of data.
        return file.read(buffer);
    }

    @Override
    public void seek(long position) throws IOException {
        file.seek(position);
    }
}
