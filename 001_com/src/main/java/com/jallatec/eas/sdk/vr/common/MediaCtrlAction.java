/*
 * Media control actions carried by a control intent: open, move back, play back and exit.
 */
package com.jallatec.eas.sdk.vr.common;

import com.jallatec.eas.framework.sdk.common.annotation.KeepForSdk;

@KeepForSdk
public enum MediaCtrlAction {
    OPEN,
    MOVE_BACK,
    PLAY_BACK,
    EXIT;
}
