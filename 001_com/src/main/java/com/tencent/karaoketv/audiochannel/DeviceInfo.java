/*
 * Type code plus serial number for a device. Its codes differ from AdaptDeviceType, where the mic
 * is 1 and the KTV box 2.
 */
package com.tencent.karaoketv.audiochannel;

public class DeviceInfo {
    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_TV = 1;                //电视
    public static final int TYPE_BOX = 2;               //电视盒子
    public static final int TYPE_KTV_BOX = 3;           //ktv盒子
    public static final int TYPE_MIC = 4;               //麦克风

    public int mType = TYPE_UNKNOWN;
    public String mSerialNumber;
}
