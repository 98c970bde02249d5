// Stand-in for the record SDK's stream log.
package com.tencent.karaoke.recordsdk.refactor.stream.base;

import android.util.Log;

public final class StreamLogger {
    private StreamLogger() {
    }

    public static void log(String msg) {
        Log.d("Stream", msg);
    }
}
