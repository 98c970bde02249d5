/*
 * Two int codes that tell a service recovery intent (0) from a broadcast one (1).
 */
package com.jallatec.eas.sdk.mediacenter;

import com.jallatec.eas.framework.sdk.common.annotation.KeepForSdk;

/**
 * service recovery intent type
 *
 */

@KeepForSdk
public class RecoveryIntentType {

  public static final int INTENT_TYPE_SERVICE = 0;

  public static final int INTENT_TYPE_BROADCAST = 1;


}
