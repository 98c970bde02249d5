/*
 * Local radio control intent that also exposes its raw text.
 */
package com.jallatec.eas.sdk.vr.radio;

import com.jallatec.eas.framework.sdk.common.annotation.KeepForSdk;

@KeepForSdk
public interface ICtrlLocalRadioIntent extends ILocalRadioIntent {

    String getRawText();
}
