/*
 * Holds registration parameters and can only be created through the nested Builder, since the
 * constructor is private. build hands the Builder to that constructor, which copies zone, display,
 * display list, package name and args onto the request and so replaces the field initializers.
 */
package com.jallatec.eas.sdk.mediacenter;

import com.jallatec.eas.framework.sdk.common.annotation.KeepForSdk;

@KeepForSdk
public class RegisterRequest {

  private int zoneId = ZoneType.CSD;
  private int displayId = 0;
  private int[] displayList = {0};
  private String packageName;
  private String mediaSessionPkgName;
  private String args;

  private RegisterRequest(Builder builder) {
    this.packageName = builder.packageName;
    this.displayId = builder.displayId;
    this.displayList = builder.displayList;
    this.zoneId = builder.zoneId;
    this.args = builder.args;
  }

  public int getZoneId() {
    return zoneId;
  }

  public int getDisplayId() {
    return displayId;
  }

  public int[] getDisplayList() {
    return displayList;
  }

  public String getPackageName() {
    return packageName;
  }

  @KeepForSdk
  public static final class Builder {

    /**
     * Unset Builder fields keep Java defaults, so build with no setter calls gives zone 0
     * (ZoneType.CSD), display 0, a null display list and null strings.
     */
    private int zoneId;
    private int displayId;
    private int[] displayList;
    private String packageName;
    private String args;

    public final Builder zoneId(int zoneId) {
      this.zoneId = zoneId;
      return this;
    }


    public final Builder displayId(int displayId) {
      this.displayId = displayId;
      return this;
    }

    public final Builder displayList(int[] displayList) {
      this.displayList = displayList;
      return this;
    }

    public final Builder packageName(String packageName) {
      this.packageName = packageName;
      return this;
    }

    public final Builder args(String args) {
      this.args = args;
      return this;
    }

    /**
     * Each call makes a new request from the Builder's current values, so one Builder can produce
     * several requests.
     */
    public final RegisterRequest build() {
      return new RegisterRequest(this);
    }
  }
}
