/*
 * Callback that receives byte chunks with a valid length, a finish signal, and current/total
 * position reports.
 */
package com.tencent.karaoke.recordsdk.media.audio.listener;

public interface AudioDataCallback {
    void onData(byte[] data, int length);

    void onFinish();

    void onProgress(long current, long total);

    void onUpdate(long current, long total);
}
