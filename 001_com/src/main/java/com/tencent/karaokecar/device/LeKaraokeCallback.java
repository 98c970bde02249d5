package com.tencent.karaokecar.device;

/**
 * USB mic state as LeKaraokeManager reports it: plugged in or out, loopback opened or closed.
 */
public interface LeKaraokeCallback {
    void onMicMount();

    void onMicUnMount();

    void onMicOn();

    void onMicOff();
}
