// Car SDK stand-in: the now-playing state a music source reports to the car screen.
package com.jallatec.eas.sdk.mediacenter;

import android.app.PendingIntent;
import android.net.Uri;

public abstract class MusicPlaybackInfo {
    public abstract String getAlbum();

    public abstract String getAppIcon();

    public abstract String getAppName();

    public abstract String getArtist();

    public abstract Uri getArtwork();

    public abstract String getCurrentLyricSentence();

    /** Milliseconds. */
    public abstract long getDuration();

    public abstract PendingIntent getLaunchIntent();

    public abstract int getLoopMode();

    public abstract Uri getLyric();

    public abstract String getLyricContent();

    public abstract Uri getMediaPath();

    public abstract Uri getNextArtwork();

    public abstract String getPackageName();

    /** 0 paused, 1 playing. */
    public abstract int getPlaybackStatus();

    public abstract PendingIntent getPlayerIntent();

    public abstract int getPlayingItemPositionInQueue();

    public abstract String getPlayingMediaListId();

    public abstract int getPlayingMediaListType();

    public abstract Uri getPreviousArtwork();

    public abstract String getRadioFrequency();

    public abstract int getRadioMode();

    public abstract String getRadioStationName();

    /** See SourceType. */
    public abstract int getSourceType();

    public abstract String getTitle();

    public abstract String getUuid();

    public abstract int getVip();

    public abstract boolean isCollected();

    public abstract boolean isDownloaded();

    public abstract boolean isSupportCollect();

    public abstract boolean isSupportDownload();
}
