/*
 * Top-level semantic categories, each a distinct multiple k of 1 << 25 with k from 1 to 11 (NEWS's
 * 3 << 26 equals 6 << 25). This leaves the low 25 bits for SemanticsType actions, and k must stay
 * below 64 to remain a positive int.
 */
package com.jallatec.eas.sdk.mediacenter;

import com.jallatec.eas.framework.sdk.common.annotation.KeepForSdk;

@KeepForSdk
public class SemanticsLevelOneType {
  public static final int CONTROL = 1 << 25;
  public static final int MUSIC = 1 << 26;
  public static final int USB = 1 << 27;
  public static final int QUERY = 1 << 28;
  public static final int NEWS = 3 << 26;
  public static final int VIDEO = 11 << 25;
  public static final int BLUETOOTH = 3 << 25;
  public static final int NETRADIO = 5 << 25;
  public static final int KTV = 10 << 25;
  public static final int TUNER = 7 << 25;
  public static final int PLATE = 9 << 25;
}
