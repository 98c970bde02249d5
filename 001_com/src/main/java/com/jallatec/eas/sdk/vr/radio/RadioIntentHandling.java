/*
 * Default implementation of both radio control callbacks, for local radio and for app media
 * control. Each body is empty and never touches the response, so a subclass overrides the callback
 * it handles.
 */
package com.jallatec.eas.sdk.vr.radio;

import com.jallatec.eas.framework.sdk.common.annotation.KeepForSdk;
import com.jallatec.eas.sdk.vr.common.IResponse;
import com.jallatec.eas.sdk.vr.common.MediaCtrlIntent;

@KeepForSdk
public class RadioIntentHandling implements IRadioIntentHandling {

    @Override
    public void handleCtrlRadio(ICtrlLocalRadioIntent ctrlRadioIntent, IResponse response) {

    }

    @Override
    public void handleCtrlApp(MediaCtrlIntent ctrlIntent, IResponse response) {

    }
}
