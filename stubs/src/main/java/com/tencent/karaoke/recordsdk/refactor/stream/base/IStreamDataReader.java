// Stand-in for the record SDK's stream reader interface: random reads from a file still arriving.
package com.tencent.karaoke.recordsdk.refactor.stream.base;

public interface IStreamDataReader {
    int read(long position, byte[] data, int offset, int size);

    long getTotalSize();

    long getFileSize();
}
