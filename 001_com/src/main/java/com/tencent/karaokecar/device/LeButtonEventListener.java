package com.tencent.karaokecar.device;

/**
 * A mic button pressed: keyCode is the event code LeButtonEventManager found for the HID report
 * (1000 and up), params the report itself.
 */
public interface LeButtonEventListener {
    void onEvent(int keyCode, byte[] params);
}
