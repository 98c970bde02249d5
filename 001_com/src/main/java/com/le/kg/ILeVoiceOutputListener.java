/*
 * Carries the voice-output host's two callbacks, onOpen and onClose with an int code, across
 * processes as binder transactions. A caller wraps the binder it gets with Stub.asInterface.
 * In-process it gets the listener object itself; otherwise it gets a Proxy that writes the
 * descriptor token and the code into a parcel and sends transaction 1 or 2. On the receiving side
 * Stub.onTransact checks the token, reads the code back in the same order and calls the matching
 * method on the concrete listener.
 */
package com.le.kg;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The voice-output host calls the client back through this: the output device opened or closed, with
 * its code.
 */
public interface ILeVoiceOutputListener extends IInterface {
    /**
     * Both sides must use this exact string: the proxy writes it as the interface token, and the
     * stub checks it before each call.
     */
    String DESCRIPTOR = "com.le.kg.ILeVoiceOutputListener";

    void onOpen(int code) throws RemoteException;

    void onClose(int code) throws RemoteException;

    abstract class Stub extends Binder implements ILeVoiceOutputListener {
        /**
         * These codes pair each Proxy method with its onTransact case; changing one side alone
         * sends the call to the wrong method.
         */
        static final int TRANSACTION_onOpen = 1;
        static final int TRANSACTION_onClose = 2;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ILeVoiceOutputListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                // queryLocalInterface returns the object attached in the constructor only when the
                // binder lives in this process, so local calls skip parcelling.
                return (iin != null && iin instanceof ILeVoiceOutputListener) ? ((ILeVoiceOutputListener) iin) : new Proxy(obj);
            }
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                // Only codes in the call range carry a token; system codes such as
                // INTERFACE_TRANSACTION are sent without one.
                data.enforceInterface(DESCRIPTOR);
            }

            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onOpen: {
                    int _arg0 = data.readInt();
                    this.onOpen(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onClose: {
                    int _arg0 = data.readInt();
                    this.onClose(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements ILeVoiceOutputListener {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public void onOpen(int code) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(code);
                    // Flags 0 makes the call two-way: transact waits until the stub has run onOpen
                    // and written its reply.
                    this.mRemote.transact(Stub.TRANSACTION_onOpen, _data, _reply, 0);
                    // Reads the status the stub wrote, so an exception thrown on the remote side
                    // is rethrown here.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void onClose(int code) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(code);
                    this.mRemote.transact(Stub.TRANSACTION_onClose, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
