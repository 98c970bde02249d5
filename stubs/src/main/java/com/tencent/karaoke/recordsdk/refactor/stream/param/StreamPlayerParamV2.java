// Stand-in for the record SDK's stream play parameters: the two track files a streamed song plays.
package com.tencent.karaoke.recordsdk.refactor.stream.param;

public class StreamPlayerParamV2 {
    private final String obbPath;
    private final String oriPath;

    public StreamPlayerParamV2(String obbPath, String oriPath) {
        this.obbPath = obbPath;
        this.oriPath = oriPath;
    }

    public String getObbPath() {
        return obbPath;
    }

    public String getOriPath() {
        return oriPath;
    }
}
