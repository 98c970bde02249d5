/*
 * Callback contract running the other way. The client extends Stub and passes it to
 * ILeHidDevice.setListener. The service side, holding the binder, gets a Proxy from asInterface
 * and calls onOpened or onClosed. Each is a blocking transaction, and Stub.onTransact dispatches
 * it to the client's implementation by its code.
 */
package com.le.kg;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The HID device host calls the client back through this: the device opened, or closed (errno 0, or
 * why).
 */
public interface ILeHidDeviceListener extends IInterface {
    /**
     * Checked by enforceInterface on every call, so the client and the service must use the same
     * string.
     */
    String DESCRIPTOR = "com.le.kg.ILeHidDeviceListener";

    void onOpened() throws RemoteException;

    void onClosed(int errno) throws RemoteException;

    abstract class Stub extends Binder implements ILeHidDeviceListener {
        /**
         * Both sides must agree on these two codes; swapping them would turn an open into a close.
         */
        static final int TRANSACTION_onOpened = 1;
        static final int TRANSACTION_onClosed = 2;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * In the service's process this wraps the client's binder in a new Proxy; in the client's
         * own process it returns the Stub itself.
         */
        public static ILeHidDeviceListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                return (iin != null && iin instanceof ILeHidDeviceListener) ? ((ILeHidDeviceListener) iin) : new Proxy(obj);
            }
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }

            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                // Runs on a binder thread of the receiving process, not on the main thread, while
                // the caller stays blocked until it returns.
                case TRANSACTION_onOpened: {
                    this.onOpened();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onClosed: {
                    // The errno is the single int that the Proxy wrote.
                    int _arg0 = data.readInt();
                    this.onClosed(_arg0);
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

        private static class Proxy implements ILeHidDeviceListener {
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

            /**
             * Flags 0: the calling thread waits until the client's handler has returned and the
             * reply has been read.
             */
            public void onOpened() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_onOpened, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The errno is sent unchanged, as 0 or a negative number; a RuntimeException thrown by
             * the client's handler comes back through readException and is thrown here.
             */
            public void onClosed(int errno) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(errno);
                    this.mRemote.transact(Stub.TRANSACTION_onClosed, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
