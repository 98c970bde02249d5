/*
 * Applies the same Binder pattern to a single message callback carrying a string and an integer
 * length. The Proxy writes the token, the string and then the int. onTransact reads them back in
 * that order and calls the subclass's onMsgData. asInterface returns the local object or a new
 * Proxy, and a static default, set once, runs locally when transact returns false.
 */
package com.ralnenix.karaoke.mic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface KaraokeMsgCallBack extends android.os.IInterface {

    public void onMsgData(String data, int dataLen) throws RemoteException;

    /** Default implementation that does nothing. */
    public static class Default implements KaraokeMsgCallBack {
        @Override
        public void onMsgData(String data, int dataLen) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends Binder implements KaraokeMsgCallBack {
        /**
         * Must be identical on both ends, because it is the token checked by enforceInterface and
         * the key used by queryLocalInterface.
         */
        private static final String DESCRIPTOR = "com.ralnenix.karaoke.mic.KaraokeMsgCallBack";
        /**
         * The only code in this interface; a second method would take FIRST_CALL_TRANSACTION + 1.
         */
        static final int TRANSACTION_onMsgData = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static KaraokeMsgCallBack asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof KaraokeMsgCallBack))) {
                return ((KaraokeMsgCallBack) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_onMsgData: {
                    data.enforceInterface(descriptor);
                    String msg;
                    // Reads the string first and then the int, mirroring the Proxy's write order;
                    // reversing them would misread the data.
                    msg = data.readString();
                    int msgLen;
                    msgLen = data.readInt();
                    // dataLen is passed on as received; nothing here checks it against the
                    // string's length.
                    this.onMsgData(msg, msgLen);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements KaraokeMsgCallBack {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public void onMsgData(String data, int dataLen) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    parcel.writeString(data);
                    parcel.writeInt(dataLen);
                    // Flags 0 make this synchronous, so the caller blocks until the remote
                    // onMsgData returns.
                    boolean _status = remote.transact(Stub.TRANSACTION_onMsgData, parcel, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        // The default receives the same arguments the remote would have.
                        getDefaultImpl().onMsgData(data, dataLen);
                        return;
                    }
                    reply.readException();
                } finally {
                    // Both pooled parcels are returned on every path, including the early return.
                    reply.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Shared by every Proxy of this interface in the process.
             */
            public static KaraokeMsgCallBack defaultImpl;
        }

        /**
         * Returns true only when this call filled the empty slot; a set default cannot be
         * replaced.
         */
        public static boolean setDefaultImpl(KaraokeMsgCallBack impl) {
            // Only the first non-null implementation is kept.
            if ((Proxy.defaultImpl) == null && (impl) != null) {
                Proxy.defaultImpl = impl;
                return true;
            }
            return false;
        }

        public static KaraokeMsgCallBack getDefaultImpl() {
            return Proxy.defaultImpl;
        }
    }
}
