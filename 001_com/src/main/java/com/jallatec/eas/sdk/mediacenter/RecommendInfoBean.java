/*
 * A mutable RecommendInfo that keeps each value in a field: every setter stores its argument and
 * the matching override returns it unchanged. A getter whose setter was never called returns the
 * Java default, null or 0, which matches what the parent returns.
 */
package com.jallatec.eas.sdk.mediacenter;

import android.net.Uri;

import com.jallatec.eas.framework.sdk.common.annotation.KeepForSdk;

@KeepForSdk
public class RecommendInfoBean extends RecommendInfo {

  private String id;
  private String title;
  private String artist;
  private String textDes;
  private Uri artwork;
  private int recommendType;

  @Override
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  @Override
  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  @Override
  public String getArtist() {
    return artist;
  }

  public void setArtist(String artist) {
    this.artist = artist;
  }

  @Override
  public String getTextDescription() {
    return textDes;
  }

  /**
   * Sets the value read back by getTextDescription, even though this setter's name differs from
   * the getter's.
   */
  public void setTextDes(String textDes) {
    this.textDes = textDes;
  }

  @Override
  public Uri getArtwork() {
    return artwork;
  }

  public void setArtwork(Uri artwork) {
    this.artwork = artwork;
  }

  @Override
  public int getRecommendType() {
    return recommendType;
  }

  public void setRecommendType(int recommendType) {
    this.recommendType = recommendType;
  }
}
