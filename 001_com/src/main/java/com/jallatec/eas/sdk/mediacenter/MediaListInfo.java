/*
 * Default media list whose getters return null for the list, id, artwork, title and PendingIntent,
 * and -1 for both list type and source type, where MediaInfo returns 0 for its source type.
 * Callers must check getMediaList for null before iterating.
 */
package com.jallatec.eas.sdk.mediacenter;

import android.app.PendingIntent;
import android.net.Uri;

import com.jallatec.eas.framework.sdk.common.annotation.KeepForSdk;

import java.util.List;

@KeepForSdk
public class MediaListInfo extends AbstractMediaListInfo {
    @Override
    public List<MediaInfo> getMediaList() {
        return null;
    }

    @Override
    public int getMediaListType() {
        return -1;
    }

    @Override
    public int getSourceType() {
        return -1;
    }

    @Override
    public String getMediaListId() {
        return null;
    }

    @Override
    public Uri getArtwork() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public PendingIntent getPendingIntent() {
        return null;
    }
}
