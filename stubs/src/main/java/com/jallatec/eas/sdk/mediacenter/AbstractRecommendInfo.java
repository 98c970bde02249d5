// Car SDK stand-in (compile only): base of RecommendInfo, a recommendation offered to the car screen.
package com.jallatec.eas.sdk.mediacenter;

import android.net.Uri;

public abstract class AbstractRecommendInfo {
    public abstract String getId();

    public abstract String getTitle();

    public abstract String getArtist();

    public abstract String getTextDescription();

    public abstract Uri getArtwork();

    public abstract int getRecommendType();
}
