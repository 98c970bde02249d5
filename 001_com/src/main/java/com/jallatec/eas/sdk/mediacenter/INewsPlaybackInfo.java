package com.jallatec.eas.sdk.mediacenter;

import com.jallatec.eas.framework.sdk.common.annotation.KeepForSdk;

/**
 * Get the object interface of the current read news playback status
 * @deprecated Abandon this interface
 */
@KeepForSdk
@Deprecated
public interface INewsPlaybackInfo {
    /**
     * Paused
     */
    int PLAYBACK_STATUS_PAUSED = 0;
    /**
     * Playing
     */
    int PLAYBACK_STATUS_PLAYING = 1;
    /**
     * Interrupt
     */
    int PLAYBACK_STATUS_INTERRUPT = 2;
    /**
     * Prepared to play
     */
    int PLAYBACK_STATUS_PREPARE = 3;

    /**
     * news play state
     * @return  Integer representing playback status
     * @see #PLAYBACK_STATUS_PAUSED
     * @see #PLAYBACK_STATUS_PLAYING
     * @see #PLAYBACK_STATUS_INTERRUPT
     * @see #PLAYBACK_STATUS_PREPARE
     */
    int getPlaybackStatus();


}
