/*
 * Declares the cross-process contract for driving an audio loop over Binder: init with a
 * LeAudioLoopConfig, open, start, stop, close, status, listener registration, an input file
 * descriptor and a volume setter. Stub is the receiving side: it turns each incoming transaction
 * code back into a call on a local implementation and writes the result. Proxy is the calling
 * side: each method writes the interface token and arguments, transacts, rethrows any remote
 * exception and reads the result. Both sides must agree on codes and argument order for calls to
 * line up. Default answers every call with 0 or null.
 */
package com.le.kg;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.RemoteException;

public interface ILeAudioLoop extends IInterface {
    /**
     * Error codes count down from -2000, so they never overlap the 0 to 4 status values below.
     */
    int CODE_UNKNOWN = -2000;
    int CODE_INPUT_NOT_EXIST = -2001;
    int CODE_OUTPUT_NOT_EXIST = -2002;
    int CODE_INPUT_OPEN_ERROR = -2003;
    int CODE_OUTPUT_OPEN_ERROR = -2004;
    /**
     * The same string appears as a literal in Stub and Proxy. Every copy must stay identical, or
     * enforceInterface rejects calls and queryLocalInterface misses the local object.
     */
    String DESCRIPTOR = "com.le.kg.ILeAudioLoop";

    /**
     * Status values 0 to 4, in ascending order.
     */
    int LOOP_STATUS_UNINIT = 0;
    int LOOP_STATUS_INITED = 1;
    int LOOP_STATUS_CONNECTED = 2;
    int LOOP_STATUS_OPENED = 3;
    int LOOP_STATUS_STARTED = 4;

    int init(LeAudioLoopConfig config) throws RemoteException;

    int open() throws RemoteException;

    int start() throws RemoteException;

    int stop() throws RemoteException;

    int close() throws RemoteException;

    int status() throws RemoteException;

    void addListener(ILeAudioLoopListener listener) throws RemoteException;

    void removeListener(ILeAudioLoopListener listener) throws RemoteException;

    ParcelFileDescriptor getInputMemFd() throws RemoteException;

    int setVolume(float volume) throws RemoteException;

    /**
     * Helpers for nullable Parcelables: an int marker, 1 for present and 0 for null, comes before
     * the object itself.
     */
    class _Parcel {
        private static <T> T readTypedObject(Parcel parcel, Parcelable.Creator<T> c) {
            // Any nonzero marker counts as present. The reader must consume exactly what
            // writeTypedObject wrote, or every later value in the parcel shifts.
            if (parcel.readInt() != 0) {
                return c.createFromParcel(parcel);
            } else {
                return null;
            }
        }

        private static <T extends Parcelable> void writeTypedObject(Parcel parcel, T value, int parcelableFlags) {
            if (value != null) {
                parcel.writeInt(1);
                value.writeToParcel(parcel, parcelableFlags);
            } else {
                parcel.writeInt(0);
            }
        }
    }

    /**
     * Binder base for the implementation; subclasses supply the ILeAudioLoop methods and inherit
     * the dispatch below.
     */
    abstract class Stub extends Binder implements ILeAudioLoop {
        /**
         * Codes 1 to 10 start at FIRST_CALL_TRANSACTION, which is 1. Proxy and Stub must use the
         * same numbers, and changing them breaks any peer built with the old numbering.
         */
        static final int TRANSACTION_init = 1;
        static final int TRANSACTION_open = 2;
        static final int TRANSACTION_start = 3;
        static final int TRANSACTION_stop = 4;
        static final int TRANSACTION_close = 5;
        static final int TRANSACTION_status = 6;
        static final int TRANSACTION_addListener = 7;
        static final int TRANSACTION_removeListener = 8;
        static final int TRANSACTION_getInputMemFd = 9;
        static final int TRANSACTION_setVolume = 10;

        public Stub() {
            // Registers this object under the descriptor so that queryLocalInterface finds it for
            // callers in the same process.
            this.attachInterface(this, "com.le.kg.ILeAudioLoop");
        }

        public static ILeAudioLoop asInterface(IBinder obj) {
            // A null binder gives null. A binder from the same process returns the local object
            // directly, with no parceling, and any other binder gets a Proxy.
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.le.kg.ILeAudioLoop");
                return (iin != null && iin instanceof ILeAudioLoop) ? ((ILeAudioLoop) iin) : new Proxy(obj);
            }
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only call-range codes carry the interface token. System codes such as
            // INTERFACE_TRANSACTION do not, so they skip the check.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface("com.le.kg.ILeAudioLoop");
            }

            switch (code) {
                case INTERFACE_TRANSACTION:
                    // Answers a descriptor query with the interface name.
                    reply.writeString("com.le.kg.ILeAudioLoop");
                    return true;
                default:
                    switch (code) {
                        case TRANSACTION_init: {
                            // The 1/0 marker written by Proxy.init decides whether a config is
                            // read; a 0 passes null to init.
                            LeAudioLoopConfig _arg0 = _Parcel.readTypedObject(data, LeAudioLoopConfig.CREATOR);
                            int _result = this.init(_arg0);
                            // Writes the no-exception header that Proxy's readException consumes
                            // before it reads the int result.
                            reply.writeNoException();
                            reply.writeInt(_result);
                            return true;
                        }
                        case TRANSACTION_open: {
                            int _result = this.open();
                            reply.writeNoException();
                            reply.writeInt(_result);
                            return true;
                        }
                        case TRANSACTION_start: {
                            int _result = this.start();
                            reply.writeNoException();
                            reply.writeInt(_result);
                            return true;
                        }
                        case TRANSACTION_stop: {
                            int _result = this.stop();
                            reply.writeNoException();
                            reply.writeInt(_result);
                            return true;
                        }
                        case TRANSACTION_close: {
                            int _result = this.close();
                            reply.writeNoException();
                            reply.writeInt(_result);
                            return true;
                        }
                        case TRANSACTION_status: {
                            int _result = this.status();
                            reply.writeNoException();
                            reply.writeInt(_result);
                            return true;
                        }
                        case TRANSACTION_addListener: {
                            // A null binder from the caller becomes a null listener, which is
                            // passed on unchanged.
                            ILeAudioLoopListener _arg0 = ILeAudioLoopListener.Stub.asInterface(data.readStrongBinder());
                            this.addListener(_arg0);
                            reply.writeNoException();
                            return true;
                        }
                        case TRANSACTION_removeListener: {
                            ILeAudioLoopListener _arg0 = ILeAudioLoopListener.Stub.asInterface(data.readStrongBinder());
                            this.removeListener(_arg0);
                            reply.writeNoException();
                            return true;
                        }
                        case TRANSACTION_getInputMemFd: {
                            ParcelFileDescriptor _result = this.getInputMemFd();
                            reply.writeNoException();
                            // Flag 1 is PARCELABLE_WRITE_RETURN_VALUE. With it,
                            // ParcelFileDescriptor closes its own descriptor after writing, so the
                            // returned descriptor is given up here.
                            _Parcel.writeTypedObject(reply, _result, 1);
                            return true;
                        }
                        case TRANSACTION_setVolume: {
                            float _arg0 = data.readFloat();
                            int _result = this.setVolume(_arg0);
                            reply.writeNoException();
                            reply.writeInt(_result);
                            return true;
                        }
                        default:
                            // Unknown codes go to Binder, which handles its own system
                            // transactions and returns false for the rest.
                            return super.onTransact(code, data, reply, flags);
                    }
            }
        }

        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements ILeAudioLoop {
            /**
             * Binder every call from this proxy is sent through.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.le.kg.ILeAudioLoop";
            }

            public int init(LeAudioLoopConfig config) throws RemoteException {
                // Both parcels come from a pool and are returned in finally, even when transact or
                // readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken("com.le.kg.ILeAudioLoop");
                    // Writes the marker and then the config, in the order Stub reads them.
                    _Parcel.writeTypedObject(_data, config, 0);
                    // Flags 0 makes this a blocking call that waits for the reply.
                    this.mRemote.transact(Stub.TRANSACTION_init, _data, _reply, 0);
                    // Rethrows an exception that the Stub side wrote into the reply; on success,
                    // the int result follows.
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public int open() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken("com.le.kg.ILeAudioLoop");
                    this.mRemote.transact(Stub.TRANSACTION_open, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public int start() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken("com.le.kg.ILeAudioLoop");
                    this.mRemote.transact(Stub.TRANSACTION_start, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public int stop() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken("com.le.kg.ILeAudioLoop");
                    this.mRemote.transact(Stub.TRANSACTION_stop, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public int close() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken("com.le.kg.ILeAudioLoop");
                    this.mRemote.transact(Stub.TRANSACTION_close, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public int status() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken("com.le.kg.ILeAudioLoop");
                    this.mRemote.transact(Stub.TRANSACTION_status, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public void addListener(ILeAudioLoopListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.le.kg.ILeAudioLoop");
                    // Writes the listener's binder, or a null binder for a null listener.
                    _data.writeStrongInterface(listener);
                    this.mRemote.transact(Stub.TRANSACTION_addListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void removeListener(ILeAudioLoopListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.le.kg.ILeAudioLoop");
                    _data.writeStrongInterface(listener);
                    this.mRemote.transact(Stub.TRANSACTION_removeListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public ParcelFileDescriptor getInputMemFd() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                ParcelFileDescriptor _result;
                try {
                    _data.writeInterfaceToken("com.le.kg.ILeAudioLoop");
                    this.mRemote.transact(Stub.TRANSACTION_getInputMemFd, _data, _reply, 0);
                    _reply.readException();
                    // Reads the 1/0 marker first; a 0 gives a null descriptor.
                    _result = _Parcel.readTypedObject(_reply, ParcelFileDescriptor.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public int setVolume(float volume) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken("com.le.kg.ILeAudioLoop");
                    // The only argument, read back with readFloat on the Stub side.
                    _data.writeFloat(volume);
                    this.mRemote.transact(Stub.TRANSACTION_setVolume, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }
        }
    }

    /**
     * Does nothing. Every int call returns 0, so status reports LOOP_STATUS_UNINIT, getInputMemFd
     * and asBinder return null, and listener calls are ignored.
     */
    class Default implements ILeAudioLoop {

        public int init(LeAudioLoopConfig config) throws RemoteException {
            return 0;
        }

        public int open() throws RemoteException {
            return 0;
        }

        public int start() throws RemoteException {
            return 0;
        }

        public int stop() throws RemoteException {
            return 0;
        }

        public int close() throws RemoteException {
            return 0;
        }

        public int status() throws RemoteException {
            return 0;
        }

        public void addListener(ILeAudioLoopListener listener) throws RemoteException {
        }

        public void removeListener(ILeAudioLoopListener listener) throws RemoteException {
        }

        public ParcelFileDescriptor getInputMemFd() throws RemoteException {
            return null;
        }

        public int setVolume(float volume) throws RemoteException {
            return 0;
        }

        public IBinder asBinder() {
            return null;
        }
    }
}
