/*
 * Integer codes for a requested play type: -1 for default, 1 for collection and 2 for
 * recommendation. No code is 0.
 */
package com.jallatec.eas.sdk.vr.common;

import com.jallatec.eas.framework.sdk.common.annotation.KeepForSdk;

@KeepForSdk
public class TargetPlayType {
    public static final int DEFAULT_PLAY_TYPE = -1;
    public static final int COLLECTION_PLAY_TYPE = 1;
    public static final int RECOMMEND_PLAY_TYPE = 2;
}
