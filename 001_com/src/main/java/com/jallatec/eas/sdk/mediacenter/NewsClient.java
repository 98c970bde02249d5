/*
 * A concrete AbstractNewsClient whose overrides do nothing: each control callback returns false,
 * focus changes are ignored and getNewsPlaybackInfo returns null, so a subclass can override just
 * the callbacks it supports and inherit these defaults for the rest.
 */
package com.jallatec.eas.sdk.mediacenter;

import com.jallatec.eas.framework.sdk.common.annotation.KeepForSdk;

@KeepForSdk
public class NewsClient extends AbstractNewsClient {
  @Override
  public void onMediaCenterFocusChanged(String source) {}

  @Override
  public boolean onPlay() {
    return false;
  }

  @Override
  public boolean onReplay() {
    return false;
  }

  @Override
  public boolean onPause() {
    return false;
  }

  @Override
  public boolean onNext() {
    return false;
  }

  @Override
  public boolean onPrevious() {
    return false;
  }

  @Override
  public boolean onCollect(int displayId, boolean isCollection) {
    return false;
  }

  @Override
  public boolean onDownload(int displayId, boolean isDownload) {
    return false;
  }

  @Override
  public NewsPlaybackInfo getNewsPlaybackInfo() {
    return null;
  }

  @Override
  public boolean onExit() {
    return false;
  }
}
