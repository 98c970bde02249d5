/*
 * Mutable holder that stores an id, title, background Uri and PendingIntent through its setters
 * and returns them from the ContentInfo getters it overrides. A new instance returns null from
 * each getter until the matching setter runs. Each setter keeps the reference it is given,
 * including null.
 */
package com.jallatec.eas.sdk.mediacenter;

import android.app.PendingIntent;
import android.net.Uri;

import com.jallatec.eas.framework.sdk.common.annotation.KeepForSdk;

@KeepForSdk
public class ContentInfoBean extends ContentInfo {
    private String id;
    private String title;
    private Uri background;
    private PendingIntent pendingIntent;

    public ContentInfoBean() {
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public Uri getBackground() {
        return this.background;
    }

    public void setBackground(Uri background) {
        this.background = background;
    }

    @Override
    public PendingIntent getPendingIntent() {
        return this.pendingIntent;
    }

    public void setPendingIntent(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    @Override
    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
