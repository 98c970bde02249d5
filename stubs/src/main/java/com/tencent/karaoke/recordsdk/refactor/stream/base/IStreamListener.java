// Stand-in for the record SDK's stream listener: the stream can be read, or failed.
package com.tencent.karaoke.recordsdk.refactor.stream.base;

public interface IStreamListener {
    void onStreamReady(StreamDataSourceV2 source);

    void onStreamError(int errorCode);
}
