/*
 * Package-private abstract base declaring one callback that receives an integer TTS playback
 * state.
 */
package com.jallatec.eas.sdk.vr.channel;

import com.jallatec.eas.framework.sdk.common.annotation.KeepForSdk;

@KeepForSdk
abstract class VrTtsResultHandling {
    public abstract void handleTtsResponse(int state);
}
