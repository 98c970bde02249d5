/*
 * Carries calls for a voice input service across a binder boundary, so a client can drive it as if
 * it were local. A client gets an ILeVoiceInput from asInterface. In the same process that is the
 * Stub itself; in another process it is a Proxy that writes each call into a Parcel and sends it
 * through the remote binder. On the service side, Stub.onTransact reads the arguments back in the
 * same order, calls the subclass's method and writes the result. The service's methods cover
 * open/start/stop/close, shared-memory lookup, listener registration, and adding data publishers
 * described by an audio format and a byte buffer.
 */
package com.le.kg;

import android.os.Parcel;

public interface ILeVoiceInput extends android.os.IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    public abstract class Stub extends android.os.Binder implements ILeVoiceInput {
        private static class Proxy implements ILeVoiceInput {
            /**
             * Binder of the remote service; every call goes through it, and asBinder hands it
             * back.
             */
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            /**
             * Writes pfd as a typed object (marker then payload), five ints and then audioBuf, in
             * exactly the order that onTransact reads them for TRANSACTION_addDataPub. audioBuf is
             * in-out: after the int result, the service's array is copied back into the caller's
             * array.
             */
            @Override
            public int addDataPub(android.os.ParcelFileDescriptor pfd, int seq, int len, int sampleRate, int sampleBit, int channelCount, byte[] audioBuf) throws android.os.RemoteException {
                Parcel localData = Parcel.obtain();
                Parcel localReply = Parcel.obtain();
                int result;
                try {
                    localData.writeInterfaceToken(DESCRIPTOR);
                    // Flag 0 because this is an argument and not a return value; a null pfd is
                    // sent as just the marker 0.
                    ILeVoiceInput._Parcel.writeTypedObject(localData, pfd, 0);
                    localData.writeInt(seq);
                    localData.writeInt(len);
                    localData.writeInt(sampleRate);
                    localData.writeInt(sampleBit);
                    localData.writeInt(channelCount);
                    localData.writeByteArray(audioBuf);
                    // Flags 0 makes the call synchronous, so localReply is filled once the
                    // service's onTransact returns.
                    mRemote.transact(Stub.TRANSACTION_addDataPub, localData, localReply, 0);
                    // Rethrows an exception that the service wrote with its reply, before any
                    // result is read; the finally block still recycles both parcels.
                    localReply.readException();
                    result = localReply.readInt();
                    // readByteArray overwrites audioBuf in place, so the caller sees any change
                    // the service made to its copy.
                    localReply.readByteArray(audioBuf);
                } finally {
                    // Recycled parcels go back to the pool, so neither may be touched after this.
                    localReply.recycle();
                    localData.recycle();
                }
                return result;
            }

            /**
             * writeStrongInterface sends the listener's binder, or null. The service then holds a
             * handle it can call onOpen/onClose through.
             */
            @Override
            public void addListener(ILeVoiceInputListener listener) throws android.os.RemoteException {
                Parcel localData = Parcel.obtain();
                Parcel localReply = Parcel.obtain();
                try {
                    localData.writeInterfaceToken(DESCRIPTOR);
                    localData.writeStrongInterface(listener);
                    mRemote.transact(Stub.TRANSACTION_addListener, localData, localReply, 0);
                    localReply.readException();
                } finally {
                    localReply.recycle();
                    localData.recycle();
                }
            }

            @Override
            public int close() throws android.os.RemoteException {
                Parcel localData = Parcel.obtain();
                Parcel localReply = Parcel.obtain();
                try {
                    localData.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_close, localData, localReply, 0);
                    localReply.readException();
                    return localReply.readInt();
                } finally {
                    localReply.recycle();
                    localData.recycle();
                }
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            /**
             * The reply carries a presence marker and then the descriptor; marker 0 gives null.
             */
            @Override
            public android.os.ParcelFileDescriptor getMemFd() throws android.os.RemoteException {
                Parcel localData = Parcel.obtain();
                Parcel localReply = Parcel.obtain();
                try {
                    localData.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getMemFd, localData, localReply, 0);
                    localReply.readException();
                    return ILeVoiceInput._Parcel.readTypedObject(localReply, android.os.ParcelFileDescriptor.CREATOR);
                } finally {
                    localReply.recycle();
                    localData.recycle();
                }
            }

            @Override
            public int getMemSize() throws android.os.RemoteException {
                Parcel localData = Parcel.obtain();
                Parcel localReply = Parcel.obtain();
                try {
                    localData.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getMemSize, localData, localReply, 0);
                    localReply.readException();
                    return localReply.readInt();
                } finally {
                    localReply.recycle();
                    localData.recycle();
                }
            }

            /**
             * Not part of ILeVoiceInput; it returns the same string that is written as the token
             * on every call.
             */
            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public int open() throws android.os.RemoteException {
                Parcel localData = Parcel.obtain();
                Parcel localReply = Parcel.obtain();
                try {
                    localData.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_open, localData, localReply, 0);
                    localReply.readException();
                    return localReply.readInt();
                } finally {
                    localReply.recycle();
                    localData.recycle();
                }
            }

            /**
             * Nothing is returned, so only the exception check runs on the reply.
             */
            @Override
            public void removeDataPub(int datapubid) throws android.os.RemoteException {
                Parcel localData = Parcel.obtain();
                Parcel localReply = Parcel.obtain();
                try {
                    localData.writeInterfaceToken(DESCRIPTOR);
                    localData.writeInt(datapubid);
                    mRemote.transact(Stub.TRANSACTION_removeDataPub, localData, localReply, 0);
                    localReply.readException();
                } finally {
                    localReply.recycle();
                    localData.recycle();
                }
            }

            /**
             * The listener's binder is written the same way as in addListener.
             */
            @Override
            public void removeListener(ILeVoiceInputListener listener) throws android.os.RemoteException {
                Parcel localData = Parcel.obtain();
                Parcel localReply = Parcel.obtain();
                try {
                    localData.writeInterfaceToken(DESCRIPTOR);
                    localData.writeStrongInterface(listener);
                    mRemote.transact(Stub.TRANSACTION_removeListener, localData, localReply, 0);
                    localReply.readException();
                } finally {
                    localReply.recycle();
                    localData.recycle();
                }
            }

            /**
             * The int id comes first and the float second, matching the reads for
             * TRANSACTION_setDataPubVolume.
             */
            @Override
            public int setDataPubVolume(int datapubid, float volume) throws android.os.RemoteException {
                Parcel localData = Parcel.obtain();
                Parcel localReply = Parcel.obtain();
                try {
                    localData.writeInterfaceToken(DESCRIPTOR);
                    localData.writeInt(datapubid);
                    localData.writeFloat(volume);
                    mRemote.transact(Stub.TRANSACTION_setDataPubVolume, localData, localReply, 0);
                    localReply.readException();
                    return localReply.readInt();
                } finally {
                    localReply.recycle();
                    localData.recycle();
                }
            }

            @Override
            public int start() throws android.os.RemoteException {
                Parcel localData = Parcel.obtain();
                Parcel localReply = Parcel.obtain();
                try {
                    localData.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_start, localData, localReply, 0);
                    localReply.readException();
                    return localReply.readInt();
                } finally {
                    localReply.recycle();
                    localData.recycle();
                }
            }

            @Override
            public int stop() throws android.os.RemoteException {
                Parcel localData = Parcel.obtain();
                Parcel localReply = Parcel.obtain();
                try {
                    localData.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_stop, localData, localReply, 0);
                    localReply.readException();
                    return localReply.readInt();
                } finally {
                    localReply.recycle();
                    localData.recycle();
                }
            }
        }

        /**
         * Codes shared by Proxy and Stub; both sides must use the same number for a method. All
         * fall between FIRST_CALL_TRANSACTION (1) and LAST_CALL_TRANSACTION, so onTransact checks
         * the token for each. Their order differs from the declaration order: open=1, start=2,
         * stop=3, close=4, getMemFd=5 and up to setDataPubVolume=11.
         */
        static final int TRANSACTION_addDataPub = 9;

        static final int TRANSACTION_addListener = 7;

        static final int TRANSACTION_close = 4;

        static final int TRANSACTION_getMemFd = 5;

        static final int TRANSACTION_getMemSize = 6;

        static final int TRANSACTION_open = 1;

        static final int TRANSACTION_removeDataPub = 10;

        static final int TRANSACTION_removeListener = 8;

        static final int TRANSACTION_setDataPubVolume = 11;

        static final int TRANSACTION_start = 2;

        static final int TRANSACTION_stop = 3;

        /**
         * attachInterface registers this object under DESCRIPTOR, so queryLocalInterface in the
         * same process returns it and asInterface skips the Proxy.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.le.kg.ILeVoiceInput interface, generating a proxy if needed.
         */
        public static ILeVoiceInput asInterface(android.os.IBinder obj) {
            // A null binder gives a null interface rather than a Proxy around null.
            if (obj == null) {
                return null;
            }
            // Returns the Stub itself when the binder lives in this process, so calls run directly
            // without being written to a Parcel.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ILeVoiceInput) {
                return (ILeVoiceInput) iin;
            }
            // Any other binder is treated as remote and wrapped, so each call becomes a transact.
            return new ILeVoiceInput.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        /**
         * Service-side dispatcher: it reads the arguments for the code, calls the abstract method,
         * then writes the no-exception header and any result in the order the Proxy reads them.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws android.os.RemoteException {
            // For code 9 (addDataPub), for example, the incoming token must equal DESCRIPTOR, or
            // enforceInterface throws before any argument is read. INTERFACE_TRANSACTION lies
            // outside this range and is not checked.
            if (code >= android.os.IBinder.FIRST_CALL_TRANSACTION && code <= android.os.IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                // Answers a descriptor query with the interface name and no exception header.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
            }
            int result;
            switch (code) {
                // The four lifecycle calls and getMemSize share one shape: no arguments, then the
                // no-exception header and an int result.
                case TRANSACTION_open: {
                    result = open();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_start: {
                    result = start();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_stop: {
                    result = stop();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_close: {
                    result = close();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_getMemFd: {
                    android.os.ParcelFileDescriptor _result = getMemFd();
                    reply.writeNoException();
                    // PARCELABLE_WRITE_RETURN_VALUE lets the ParcelFileDescriptor close the
                    // service's copy once it has been written; a null result writes only marker 0.
                    ILeVoiceInput._Parcel.writeTypedObject(reply, _result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                case TRANSACTION_getMemSize: {
                    result = getMemSize();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_addListener: {
                    // A listener from another process arrives as a binder and is wrapped in an
                    // ILeVoiceInputListener Proxy; a null binder becomes a null listener.
                    addListener(ILeVoiceInputListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_removeListener: {
                    removeListener(ILeVoiceInputListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_addDataPub: {
                    // Reads the descriptor, the five ints and the buffer in the order
                    // Proxy.addDataPub wrote them.
                    android.os.ParcelFileDescriptor _arg0 = ILeVoiceInput._Parcel.readTypedObject(data, android.os.ParcelFileDescriptor.CREATOR);
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    int _arg3 = data.readInt();
                    int _arg4 = data.readInt();
                    int _arg5 = data.readInt();
                    // createByteArray builds a fresh array that the implementation may change. It
                    // is written back after the result, so the Proxy copies those changes into the
                    // caller's buffer.
                    byte[] _arg6 = data.createByteArray();
                    result = addDataPub(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6);
                    reply.writeNoException();
                    reply.writeInt(result);
                    reply.writeByteArray(_arg6);
                    return true;
                }
                case TRANSACTION_removeDataPub: {
                    removeDataPub(data.readInt());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setDataPubVolume: {
                    int _arg0 = data.readInt();
                    float _arg1 = data.readFloat();
                    result = setDataPubVolume(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
            }
            // Codes not handled here go to Binder's own handling of system transactions.
            return super.onTransact(code, data, reply, flags);
        }
    }

    /**
     * Default implementation for ILeVoiceInput.
     */
    class Default implements ILeVoiceInput {
        /**
         * Fallback whose methods all do nothing: int methods return 0, getMemFd returns null and
         * asBinder returns null.
         */
        @Override
        public int addDataPub(android.os.ParcelFileDescriptor fd, int pfd, int len, int sampleRate, int sampleBit, int channelCount, byte[] audioBuf) throws android.os.RemoteException {
            return 0;
        }

        @Override
        public void addListener(ILeVoiceInputListener listener) throws android.os.RemoteException {
        }

        @Override
        public int close() throws android.os.RemoteException {
            return 0;
        }

        @Override
        public android.os.ParcelFileDescriptor getMemFd() throws android.os.RemoteException {
            return null;
        }

        @Override
        public int getMemSize() throws android.os.RemoteException {
            return 0;
        }

        @Override
        public android.os.IBinder asBinder() {
            return null;
        }

        @Override
        public int open() throws android.os.RemoteException {
            return 0;
        }

        @Override
        public void removeDataPub(int datapubid) throws android.os.RemoteException {
        }

        @Override
        public void removeListener(final ILeVoiceInputListener listener) throws android.os.RemoteException {
        }

        @Override
        public int setDataPubVolume(int datapubid, float volume) throws android.os.RemoteException {
            return 0;
        }

        @Override
        public int start() throws android.os.RemoteException {
            return 0;
        }

        @Override
        public int stop() throws android.os.RemoteException {
            return 0;
        }
    }

    /**
     * Written first in every call and checked by enforceInterface, so Proxy and Stub must agree on
     * it.
     */
    String DESCRIPTOR = "com.le.kg.ILeVoiceInput";

    /**
     * The service decides what the int results mean; the Proxy returns them unchanged. Every
     * method may throw RemoteException when the binder call fails.
     */
    int addDataPub(android.os.ParcelFileDescriptor fd, int pfd, int len, int sampleRate, int sampleBit, int channelCount, byte[] audioBuf) throws android.os.RemoteException;

    void addListener(ILeVoiceInputListener listener) throws android.os.RemoteException;

    int close() throws android.os.RemoteException;

    android.os.ParcelFileDescriptor getMemFd() throws android.os.RemoteException;

    int getMemSize() throws android.os.RemoteException;

    int open() throws android.os.RemoteException;

    void removeDataPub(int datapubid) throws android.os.RemoteException;

    void removeListener(final ILeVoiceInputListener listener) throws android.os.RemoteException;

    int setDataPubVolume(int datapubid, float volume) throws android.os.RemoteException;

    int start() throws android.os.RemoteException;

    int stop() throws android.os.RemoteException;

    /**
     * Helpers for null-tolerant Parcelables: a present value is written as marker 1 and then its
     * own fields, and null as marker 0 alone.
     */
    class _Parcel {
        private static <T> T readTypedObject(Parcel parcel, android.os.Parcelable.Creator<T> c) {
            // Any nonzero marker counts as present; read and write must pair, or every later field
            // would be read from the wrong offset.
            if (parcel.readInt() != 0) {
                return c.createFromParcel(parcel);
            } else {
                return null;
            }
        }

        private static <T extends android.os.Parcelable> void writeTypedObject(Parcel parcel, T value, int parcelableFlags) {
            if (value != null) {
                parcel.writeInt(1);
                value.writeToParcel(parcel, parcelableFlags);
            } else {
                parcel.writeInt(0);
            }
        }
    }
}
