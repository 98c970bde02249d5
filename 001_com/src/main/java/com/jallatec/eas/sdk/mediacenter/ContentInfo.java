/*
 * Concrete content type whose four getters all return null. ContentInfoBean extends it and
 * overrides them with stored values, so code that reads a plain ContentInfo must handle null from
 * every getter.
 */
package com.jallatec.eas.sdk.mediacenter;

import android.app.PendingIntent;
import android.net.Uri;

import com.jallatec.eas.framework.sdk.common.annotation.KeepForSdk;

@KeepForSdk
public class ContentInfo extends AbstractContent {
    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public Uri getBackground() {
        return null;
    }

    @Override
    public PendingIntent getPendingIntent() {
        return null;
    }

    @Override
    public String getId() {
        return null;
    }

}
