package com.le.audio.device;

/**
 * The HID device behind LeHidDevice was opened, or closed with an error number (negative numbers
 * from -3001 are the client's own: service lost, call failed).
 */
public interface LeHidDeviceListener {
    void onOpened();

    void onClosed(int errno);
}
