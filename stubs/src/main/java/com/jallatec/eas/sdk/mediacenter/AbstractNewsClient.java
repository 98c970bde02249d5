// Car SDK stand-in (compile only): the commands the media center sends a news source.
package com.jallatec.eas.sdk.mediacenter;

public abstract class AbstractNewsClient {
    public abstract void onMediaCenterFocusChanged(String source);

    public abstract boolean onPlay();

    public abstract boolean onReplay();

    public abstract boolean onPause();

    public abstract boolean onNext();

    public abstract boolean onPrevious();

    public abstract boolean onCollect(int displayId, boolean isCollection);

    public abstract boolean onDownload(int displayId, boolean isDownload);

    public abstract NewsPlaybackInfo getNewsPlaybackInfo();

    public abstract boolean onExit();
}
