// Car SDK stand-in (compile only): the binder interface the media center calls back with extra actions.
package com.jallatec.eas.xsf.mediacenter;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IExCallback extends IInterface {
    String DESCRIPTOR = "com.jallatec.eas.xsf.mediacenter.IExCallback";

    String onAction(int zone, String clientKey, String action, IBinder token) throws RemoteException;

    IExContent onExAction(int zone, String clientKey, String action, IExContent data, IBinder token)
            throws RemoteException;

    abstract class Stub extends Binder implements IExCallback {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
