// Stand-in for the HID host's callback interface: the client's listener, called by the in-process host.
package com.le.kg;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ILeHidDeviceListener extends IInterface {
    String DESCRIPTOR = "com.le.kg.ILeHidDeviceListener";

    void onOpened() throws RemoteException;

    void onClosed(int errno) throws RemoteException;

    abstract class Stub extends Binder implements ILeHidDeviceListener {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ILeHidDeviceListener asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ILeHidDeviceListener ? (ILeHidDeviceListener) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
