// Stand-in for the record SDK's stream source interface and its states.
package com.tencent.karaoke.recordsdk.refactor.stream.base;

public interface IStreamDataSource {
    enum Status {
        Idle,
        Prepared,
        Error
    }

    Status getStatus();
}
