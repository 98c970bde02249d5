/*
 * Callback contract that the voice input service uses to tell a registered client about device
 * events, each carrying an int device id. A client subclasses Stub and passes it to
 * ILeVoiceInput.addListener. The service side then receives the binder and, through asInterface,
 * calls it via a Proxy. Each callback writes the token and the id, blocks until the client's
 * onTransact returns, and rethrows any exception the client reported.
 */
package com.le.kg;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public interface ILeVoiceInputListener extends android.os.IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    abstract class Stub extends Binder implements ILeVoiceInputListener {
        private static class Proxy implements ILeVoiceInputListener {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * Writes the token and then devId; flags 0 makes the caller wait for the listener's
             * reply.
             */
            @Override
            public void onClose(int devId) throws RemoteException {
                Parcel localData = Parcel.obtain();
                Parcel localReply = Parcel.obtain();
                try {
                    localData.writeInterfaceToken(DESCRIPTOR);
                    localData.writeInt(devId);
                    mRemote.transact(Stub.TRANSACTION_onClose, localData, localReply, 0);
                    localReply.readException();
                } finally {
                    localReply.recycle();
                    localData.recycle();
                }
            }

            @Override
            public void onOpen(int devId) throws RemoteException {
                Parcel localData = Parcel.obtain();
                Parcel localReply = Parcel.obtain();
                try {
                    localData.writeInterfaceToken(DESCRIPTOR);
                    localData.writeInt(devId);
                    mRemote.transact(Stub.TRANSACTION_onOpen, localData, localReply, 0);
                    localReply.readException();
                } finally {
                    localReply.recycle();
                    localData.recycle();
                }
            }
        }

        /**
         * onOpen=1 and onClose=2; both lie inside the call range, so the token is checked for
         * each.
         */
        static final int TRANSACTION_onClose = 2;

        static final int TRANSACTION_onOpen = 1;

        /**
         * Registers this object for queryLocalInterface, so a listener used in its own process is
         * called directly.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.le.kg.ILeVoiceInputListener interface, generating a proxy if needed.
         */
        public static ILeVoiceInputListener asInterface(android.os.IBinder obj) {
            // Null gives null; a local Stub is returned as is, and any other binder is wrapped in
            // a Proxy.
            if (obj == null) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ILeVoiceInputListener) {
                return (ILeVoiceInputListener) iin;
            }
            return new ILeVoiceInputListener.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws android.os.RemoteException {
            // The token written by the Proxy must match DESCRIPTOR, or enforceInterface throws
            // before devId is read.
            if (code >= android.os.IBinder.FIRST_CALL_TRANSACTION && code <= android.os.IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
            }
            switch (code) {
                // Reads the single int the Proxy wrote, runs the subclass's callback, then reports
                // success with no result value.
                case TRANSACTION_onOpen: {
                    int _arg0;
                    _arg0 = data.readInt();
                    onOpen(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onClose: {
                    int _arg0;
                    _arg0 = data.readInt();
                    onClose(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes go to Binder's own handling of system transactions.
            return super.onTransact(code, data, reply, flags);
        }
    }

    /**
     * Default implementation for ILeVoiceInputListener.
     */
    class Default implements ILeVoiceInputListener {
        /**
         * Fallback callbacks that do nothing; asBinder returns null.
         */
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onClose(int devId) throws android.os.RemoteException {
        }

        @Override
        public void onOpen(int devId) throws android.os.RemoteException {
        }
    }

    /**
     * Token that must match between Proxy writes and Stub checks.
     */
    String DESCRIPTOR = "com.le.kg.ILeVoiceInputListener";

    void onClose(int devId) throws android.os.RemoteException;

    void onOpen(int devId) throws android.os.RemoteException;
}
