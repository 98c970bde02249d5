/*
 * Plain holder for a list of MediaListInfo. The getter returns the exact reference the setter
 * stored, or null if the setter was never called.
 */
package com.jallatec.eas.sdk.mediacenter;

import com.jallatec.eas.framework.sdk.common.annotation.KeepForSdk;

import java.util.List;

@KeepForSdk
public class MediaListsInfo {

    private List<MediaListInfo> mediaListsInfo;

    public List<MediaListInfo> getMediaListsInfo() {
        return mediaListsInfo;
    }

    public void setMediaListsInfo(List<MediaListInfo> mediaListsInfo) {
        this.mediaListsInfo = mediaListsInfo;
    }
}
