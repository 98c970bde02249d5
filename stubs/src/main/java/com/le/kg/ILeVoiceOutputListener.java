// Stand-in for the device host's voice-output listener interface: the output device opened or closed.
package com.le.kg;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ILeVoiceOutputListener extends IInterface {
    String DESCRIPTOR = "com.le.kg.ILeVoiceOutputListener";

    void onOpen(int code) throws RemoteException;

    void onClose(int code) throws RemoteException;

    abstract class Stub extends Binder implements ILeVoiceOutputListener {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ILeVoiceOutputListener asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ILeVoiceOutputListener ? (ILeVoiceOutputListener) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
