/*
 * Package-private contract for music voice requests covering play, app control and search. Each
 * handler gets the request and an IResponse to report success, failure or no handler.
 */
package com.jallatec.eas.sdk.vr.music;

import com.jallatec.eas.framework.sdk.common.annotation.KeepForSdk;
import com.jallatec.eas.sdk.vr.common.IResponse;
import com.jallatec.eas.sdk.vr.common.MediaCtrlIntent;

@KeepForSdk
abstract class MusicIntentHandling {

    public abstract void handlePlayMusic(MusicPlayIntent intent, IResponse response);

    public abstract void handleCtrlApp(MediaCtrlIntent intent, IResponse response);

    public abstract void handleSearchMusic(MusicSearchIntent intent, IResponse response);
}
