/*
 * A public, empty implementation of the TTS state callback. Override handleTtsResponse to react to
 * playback states.
 */
package com.jallatec.eas.sdk.vr.channel;

import com.jallatec.eas.framework.sdk.common.annotation.KeepForSdk;

@KeepForSdk
public class VrTtsResultListener extends VrTtsResultHandling {

    @Override
    public void handleTtsResponse(int state) {

    }

}
