/*
 * Public news intent that adds a raw-text accessor to the inherited category and id.
 */
package com.jallatec.eas.sdk.vr.news;

import com.jallatec.eas.framework.sdk.common.annotation.KeepForSdk;

@KeepForSdk
public abstract class PlayNewsIntent extends NewsIntent {

    public abstract String getRawText();
}
