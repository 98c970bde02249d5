// Car SDK stand-in (compile only): the commands the media center sends a video source.
package com.jallatec.eas.sdk.mediacenter;

public abstract class AbstractVideoClient {
    public abstract void onMediaCenterFocusChanged(String source);

    public abstract boolean onPlay();

    public abstract boolean onReplay();

    public abstract boolean onPause();

    public abstract boolean onNext();

    public abstract boolean onPrevious();

    public abstract boolean onRewind();

    public abstract boolean onForward();

    public abstract boolean onCollect(int displayId, boolean isCollection);

    public abstract boolean onDownload(int displayId, boolean isDownload);

    public abstract VideoPlaybackInfo getVideoPlaybackInfo();

    public abstract boolean onExit();
}
