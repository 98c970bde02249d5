/*
 * Gives callers one getter returning an IDrivingJoyLimit for the device.
 */
package com.jallatec.eas.sdk.device.api;

import com.jallatec.eas.framework.sdk.common.annotation.KeepForSdk;

@KeepForSdk
public interface IDeviceState {

    IDrivingJoyLimit getDrivingJoyLimit();
}
