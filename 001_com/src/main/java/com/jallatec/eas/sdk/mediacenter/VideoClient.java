/*
 * A concrete AbstractVideoClient with no-op defaults: every boolean callback, including rewind and
 * forward, returns false, the focus-change callback does nothing and getVideoPlaybackInfo returns
 * null. A subclass can override only the callbacks it supports and inherit the rest.
 */
package com.jallatec.eas.sdk.mediacenter;

import com.jallatec.eas.framework.sdk.common.annotation.KeepForSdk;

@KeepForSdk
public class VideoClient extends AbstractVideoClient {
  @Override
  public void onMediaCenterFocusChanged(String source) {}

  @Override
  public boolean onPlay() { return false; }

  @Override
  public boolean onReplay() { return false; }

  @Override
  public boolean onPause() { return false; }

  @Override
  public boolean onNext() { return false; }

  @Override
  public boolean onPrevious() { return false; }

  @Override
  public boolean onRewind() { return false; }

  @Override
  public boolean onForward() { return false; }

  @Override
  public boolean onCollect(int displayId, boolean isCollection) { return false; }

  @Override
  public boolean onDownload(int displayId, boolean isDownload) { return false; }

  @Override
  public VideoPlaybackInfo getVideoPlaybackInfo() { return null; }

  @Override
  public boolean onExit() { return false; }
}
