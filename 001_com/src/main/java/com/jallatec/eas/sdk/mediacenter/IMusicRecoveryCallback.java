package com.jallatec.eas.sdk.mediacenter;

import com.jallatec.eas.framework.sdk.common.annotation.KeepForSdk;

/**
 *  After the service process is restarted due to exceptions (such as crash, etc.),
 *  it obtains the callback from the system to return the existing data of the media center.
 */
@KeepForSdk
public interface IMusicRecoveryCallback {
    //Get media center playback information
    void onGetMusicPlaybackInfo(MusicPlaybackInfo musicPlaybackInfo);

    //Get playlist information
    void onGetMediaList(MediaListInfo mediaListInfo);
}
