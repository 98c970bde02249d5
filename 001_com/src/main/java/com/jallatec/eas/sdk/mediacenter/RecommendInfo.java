/*
 * A default AbstractRecommendInfo whose string and Uri getters all return null and whose
 * getRecommendType returns 0; RecommendInfoBean extends it with stored fields and setters.
 */
package com.jallatec.eas.sdk.mediacenter;

import android.net.Uri;

import com.jallatec.eas.framework.sdk.common.annotation.KeepForSdk;

@KeepForSdk
public class RecommendInfo extends AbstractRecommendInfo {

  @Override
  public String getId() {
    return null;
  }

  @Override
  public String getTitle() {
    return null;
  }

  @Override
  public String getArtist() {
    return null;
  }

  @Override
  public String getTextDescription() {
    return null;
  }

  @Override
  public Uri getArtwork() {
    return null;
  }

  @Override
  public int getRecommendType() {
    return 0;
  }
}
