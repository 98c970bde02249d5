/*
 * Declares a Binder-style callback that delivers EASFrameworkRemoteCallbackMessage objects across
 * processes.
 */
package com.jallatec.eas.framework.sdk.common.internal.remote;

import android.os.IInterface;
import android.os.RemoteException;

import com.jallatec.eas.framework.sdk.common.annotation.KeepForSdk;
import com.jallatec.sdk.openapi.msg.EASFrameworkRemoteCallbackMessage;

/**
 * As an IInterface, implementers must also supply asBinder(); onCall may throw RemoteException.
 */
@KeepForSdk
public interface IEASFrameworkCallbackRemote extends IInterface {
    /**
     * 当订阅远端状态回调
     */
    void onCall(EASFrameworkRemoteCallbackMessage message) throws RemoteException;
}
