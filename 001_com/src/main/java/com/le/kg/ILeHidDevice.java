/*
 * Binder contract for a HID device served by another process. A client calls Stub.asInterface on
 * the service's binder, and each call on the returned Proxy writes the interface token and the
 * arguments into a Parcel, transacts it under a fixed code, then reads back an exception marker
 * and the result. On the service side, Stub.onTransact checks the token, reads the arguments in
 * the same order, calls the implementation and writes the result. setListener hands a listener
 * binder across so the service can call back through ILeHidDeviceListener.
 */
package com.le.kg;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The device host's HID device (chosen by vid/pid/interface in the bind intent): open it, then write and
 * read reports.
 */
public interface ILeHidDevice extends IInterface {
    /**
     * Written first into every call and checked by enforceInterface, so both sides must use this
     * exact string or each call fails with a SecurityException.
     */
    String DESCRIPTOR = "com.le.kg.ILeHidDevice";

    /**
     * The listener crosses as a strong binder; a null listener can be marshalled and arrives as
     * null.
     */
    void setListener(ILeHidDeviceListener listener) throws RemoteException;

    /** 0, or a negative error number. */
    int open() throws RemoteException;

    void close() throws RemoteException;

    /**
     * Crosses the binder as an int, 1 for true and 0 for false.
     */
    boolean existed() throws RemoteException;

    /** The number of bytes written, or a negative error number. */
    int write(int reportId, byte[] data, int offset, int len) throws RemoteException;

    /** The next input report (at most len bytes), or null when none came within timeoutMs. */
    byte[] read(int reportId, int len, int timeoutMs) throws RemoteException;

    abstract class Stub extends Binder implements ILeHidDevice {
        /**
         * Codes start at FIRST_CALL_TRANSACTION (1) and must match between client and service;
         * renumbering or reordering them makes each side run the wrong method.
         */
        static final int TRANSACTION_setListener = 1;
        static final int TRANSACTION_open = 2;
        static final int TRANSACTION_close = 3;
        static final int TRANSACTION_existed = 4;
        static final int TRANSACTION_write = 5;
        static final int TRANSACTION_read = 6;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Gives null for a null binder, the object itself when the binder is a local Stub, and
         * otherwise a new Proxy, so one binder may end up wrapped in several Proxy objects.
         */
        public static ILeHidDevice asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                return (iin != null && iin instanceof ILeHidDevice) ? ((ILeHidDevice) iin) : new Proxy(obj);
            }
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes outside the call range, such as INTERFACE_TRANSACTION, are answered without
            // the token check.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }

            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_setListener: {
                    // A null binder from the client becomes a null listener here.
                    ILeHidDeviceListener _arg0 = ILeHidDeviceListener.Stub.asInterface(data.readStrongBinder());
                    this.setListener(_arg0);
                    // The exception marker must come before any result, because the Proxy's
                    // readException reads it first.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_open: {
                    int _result = this.open();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_close: {
                    this.close();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_existed: {
                    boolean _result = this.existed();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_write: {
                    int _arg0 = data.readInt();
                    // Read in the order the Proxy wrote them: reportId, the array, offset, len. A
                    // null array written by the client (length -1) comes back from createByteArray
                    // as null.
                    byte[] _arg1 = data.createByteArray();
                    int _arg2 = data.readInt();
                    int _arg3 = data.readInt();
                    int _result = this.write(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_read: {
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    byte[] _result = this.read(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    // A null result is written as length -1 and reaches the client as null, which
                    // is how "no report within timeoutMs" crosses.
                    reply.writeByteArray(_result);
                    return true;
                }
                default:
                    // Unknown codes go to Binder, which answers the codes it knows and returns
                    // false for the rest.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements ILeHidDevice {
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
             * Every method below follows the same steps. It obtains two parcels, writes the token
             * and the arguments, transacts with flags 0 so the call blocks until the service
             * replies, rethrows a service-side exception through readException, and recycles both
             * parcels in finally even when transact throws.
             */
            public void setListener(ILeHidDeviceListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongInterface(listener);
                    this.mRemote.transact(Stub.TRANSACTION_setListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public int open() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_open, _data, _reply, 0);
                    _reply.readException();
                    // The service's value is returned as is: 0, or a negative error number.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public void close() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_close, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public boolean existed() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_existed, _data, _reply, 0);
                    _reply.readException();
                    // Any nonzero int reads as true.
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * The whole array is sent, not just the range given by offset and len; those two
             * travel as separate ints for the implementation to apply. Example: a 64-byte array
             * with offset 1 and len 63 still sends 64 bytes.
             */
            public int write(int reportId, byte[] data, int offset, int len) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(reportId);
                    _data.writeByteArray(data);
                    _data.writeInt(offset);
                    _data.writeInt(len);
                    this.mRemote.transact(Stub.TRANSACTION_write, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Synchronous: the calling thread waits until the service returns, which by the
             * contract can take up to timeoutMs.
             */
            public byte[] read(int reportId, int len, int timeoutMs) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                byte[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(reportId);
                    _data.writeInt(len);
                    _data.writeInt(timeoutMs);
                    this.mRemote.transact(Stub.TRANSACTION_read, _data, _reply, 0);
                    _reply.readException();
                    // Null when the service returned null.
                    _result = _reply.createByteArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }
        }
    }
}
