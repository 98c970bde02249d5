/*
 * Integer codes for text-to-speech playback states, numbered 1 to 4. None of them is 0, so a state
 * of 0 matches no named constant.
 */
package com.jallatec.eas.sdk.vr.channel;

import com.jallatec.eas.framework.sdk.common.annotation.KeepForSdk;

@KeepForSdk
public class VrTTSResult {
    public static final int TTS_STATE_PLAY_START = 1;
    public static final int TTS_STATE_PLAY_PAUSE = 2;
    public static final int TTS_STATE_PLAY_INTERRUPTED = 3;
    public static final int TTS_STATE_PLAY_END = 4;
}
