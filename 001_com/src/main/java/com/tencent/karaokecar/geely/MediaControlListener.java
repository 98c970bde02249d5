/*
 * Receives car media-button commands forwarded by CarBodyManagerE245.
 */
package com.tencent.karaokecar.geely;

public interface MediaControlListener {
    void onPlay();

    void onPause();

    void onNext();

    void onReplay();
}
