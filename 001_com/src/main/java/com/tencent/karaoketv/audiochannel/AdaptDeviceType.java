/*
 * Integer codes for device kinds, with 0 meaning none.
 */
package com.tencent.karaoketv.audiochannel;

public interface AdaptDeviceType {
    int TYPE_NONE = 0;
    int TYPE_MIC = 1;
    int TYPE_KTV_BOX = 2;
    int TYPE_LOUDSPEAKER_BOX = 3;
}
