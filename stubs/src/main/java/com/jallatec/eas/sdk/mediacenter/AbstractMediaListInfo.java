// Car SDK stand-in (compile only): base of MediaListInfo, a media list offered to the car screen.
package com.jallatec.eas.sdk.mediacenter;

import android.app.PendingIntent;
import android.net.Uri;

import java.util.List;

public abstract class AbstractMediaListInfo {
    /** A list of MediaInfo (the app's copy of that class narrows the type). */
    public abstract List<?> getMediaList();

    public abstract int getMediaListType();

    public abstract int getSourceType();

    public abstract String getMediaListId();

    public abstract Uri getArtwork();

    public abstract String getTitle();

    public abstract PendingIntent getPendingIntent();
}
