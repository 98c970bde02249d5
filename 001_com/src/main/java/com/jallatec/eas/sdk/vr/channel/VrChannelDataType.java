/*
 * Integer codes for the channel type argument. The second is defined as the first plus one, giving
 * 0 and 1.
 */
package com.jallatec.eas.sdk.vr.channel;

import com.jallatec.eas.framework.sdk.common.annotation.KeepForSdk;

@KeepForSdk
public class VrChannelDataType {
    public static final int XIAOKA_VR_CHANNEL = 0;
    public static final int XIAOKA_VR_UNCHANNEL = XIAOKA_VR_CHANNEL + 1;
}
