/*
 * Default media item whose overrides of AbstractMediaInfo return fixed empty values: null for
 * every String and Uri getter, and 0 for the int and long getters except getVip and
 * getPlayingMediaListType, which return -1. Because the class is concrete, it can be instantiated
 * directly. Code reading one of these objects gets the same defaults on every call and should not
 * take them as data about real media.
 */
package com.jallatec.eas.sdk.mediacenter;

import android.net.Uri;

import com.jallatec.eas.framework.sdk.common.annotation.KeepForSdk;

@KeepForSdk
public class MediaInfo extends AbstractMediaInfo {
    @Override
    public String getUuid() {
        return null;
    }

    @Override
    public String getMediaId() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getArtist() {
        return null;
    }

    @Override
    public Uri getArtwork() {
        return null;
    }

    @Override
    public String getAlbum() {
        return null;
    }

    @Override
    public Uri getLyric() {
        return null;
    }

    @Override
    public Uri getMediaPath() {
        return null;
    }

    @Override
    public int getCollected() {
        return 0;
    }

    @Override
    public int getSupportCollect() {
        return 0;
    }

    @Override
    public int getSourceType() {
        return 0;
    }

    @Override
    public int getPlayingItemPositionInQueue() {
        return 0;
    }

    @Override
    public String getMediaCp() {
        return null;
    }

    @Override
    public String getTargetType() {
        return null;
    }

    @Override
    public String getRating() {
        return null;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public String getLyricContent() {
        return null;
    }

    @Override
    public String getCategoryStr() {
        return null;
    }

    @Override
    public String getSubCategoryStr() {
        return null;
    }

    @Override
    public String getComposer() {
        return null;
    }

    @Override
    public String getAuthor() {
        return null;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getYear() {
        return null;
    }

    @Override
    public int getAlbumIndex() {
        return 0;
    }

    /**
     * Returns -1 here, unlike the 0 from getCollected or getAlbumIndex, so a check against 0 does
     * not match this default.
     */
    @Override
    public int getVip() {
        return -1;
    }

    @Override
    public String getRadioFrequency() {
        return null;
    }

    @Override
    public String getRadioStationName() {
        return null;
    }

    /**
     * Returns -1, the same default that MediaListInfo.getMediaListType returns, so the two
     * list-type defaults agree.
     */
    @Override
    public int getPlayingMediaListType() {
        return -1;
    }

    @Override
    public String getPlayingMediaListId() {
        return null;
    }
}
