// Car SDK stand-in: the device services DeviceAPI offers (the app uses day/night only).
package com.jallatec.eas.sdk.device.api;

public interface InternalDeviceAPI {
    IDayNightMode getDayNightMode();
}
