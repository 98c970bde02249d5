package com.jallatec.eas.sdk.vr.radio;

import com.jallatec.eas.framework.sdk.common.annotation.KeepForSdk;
import com.jallatec.eas.sdk.vr.common.IResponse;
import com.jallatec.eas.sdk.vr.common.MediaCtrlIntent;

/**
 * 来自VA的控制请求，可分为 电台本地随动媒体控制和控应用媒体。
 * {@link ICtrlLocalRadioIntent} -> {@link #handleCtrlRadio(ICtrlLocalRadioIntent, IResponse)}
 * {@link MediaCtrlIntent} -> {@link #handleCtrlApp(MediaCtrlIntent, IResponse)}
 */
@KeepForSdk
public interface IRadioIntentHandling {

    /**
     * Local radio control requests arrive here, as mapped in the class comment.
     */
    void handleCtrlRadio(ICtrlLocalRadioIntent ctrlRadioIntent, IResponse response);

    /**
     * App-level media control requests arrive here, not in handleCtrlRadio.
     */
    void handleCtrlApp(MediaCtrlIntent ctrlIntent, IResponse response);

}
