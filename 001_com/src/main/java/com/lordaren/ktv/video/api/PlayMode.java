/*
 * Distinguishes normal video playback from KTV playback, each carrying an int code.
 */
package com.lordaren.ktv.video.api;

public enum PlayMode {
    /**
     * 普通视频模式
     */
    NORMAL(1),
    /**
     * KTV视频模式
     */
    KTV(2);

    public int value;

    PlayMode(int value) {
        this.value = value;
    }
}
