// Car SDK stand-in (compile only): base of ContentInfo, a piece of content shown on the car screen.
package com.jallatec.eas.sdk.mediacenter;

import android.app.PendingIntent;
import android.net.Uri;

public abstract class AbstractContent {
    public abstract String getTitle();

    public abstract Uri getBackground();

    public abstract PendingIntent getPendingIntent();

    public abstract String getId();
}
