/*
 * A public implementation of the three music handlers, all with empty bodies. None of them calls
 * success, failure or noHandler on the response it receives. A subclass overrides the handlers it
 * supports and reports their outcomes.
 */
package com.jallatec.eas.sdk.vr.music;

import com.jallatec.eas.framework.sdk.common.annotation.KeepForSdk;
import com.jallatec.eas.sdk.vr.common.IResponse;
import com.jallatec.eas.sdk.vr.common.MediaCtrlIntent;

@KeepForSdk
public class MusicIntentListener extends MusicIntentHandling {
    @Override
    public void handlePlayMusic(MusicPlayIntent intent, IResponse response) {

    }

    @Override
    public void handleCtrlApp(MediaCtrlIntent intent, IResponse response) {

    }

    @Override
    public void handleSearchMusic(MusicSearchIntent intent, IResponse response) {

    }
}
