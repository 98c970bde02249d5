// Stand-in for the record SDK's stream source: once started it checks the head of the stream can be read, then reports ready (or the error).
package com.tencent.karaoke.recordsdk.refactor.stream.base;

public class StreamDataSourceV2 implements IStreamDataSource {
    private static final int HEAD = 44;

    private final IStreamDataReader reader;
    private final IStreamListener listener;
    private volatile Status status = Status.Idle;

    public StreamDataSourceV2(IStreamDataReader reader, IStreamListener listener) {
        this.reader = reader;
        this.listener = listener;
    }

    public void start() {
        byte[] head = new byte[HEAD];
        int read = reader.read(0, head, 0, HEAD);
        if (read > 0) {
            status = Status.Prepared;
            listener.onStreamReady(this);
        } else {
            status = Status.Error;
            listener.onStreamError(read);
        }
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
