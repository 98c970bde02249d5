/*
 * Binder contract for a sound output served by another process. A client calls Stub.asInterface on
 * the service's binder and drives the output through the Proxy. Each Proxy method marshals the
 * token and its arguments, transacts under a fixed code, and reads back an int status, nothing, or
 * a file descriptor; Stub.onTransact on the service side reverses those steps. Listeners travel as
 * ILeVoiceOutputListener binders, and each track's memory comes back as a ParcelFileDescriptor,
 * written through the _Parcel helpers so that a null result survives the trip.
 */
package com.le.kg;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * The device host's voice output: a sound card the app plays tracks into through data-pub memory.
 */
public interface ILeVoiceOutput extends IInterface {
    /**
     * Written first into each call and checked by enforceInterface; a mismatch fails the call with
     * a SecurityException.
     */
    String DESCRIPTOR = "com.le.kg.ILeVoiceOutput";

    /**
     * The listener crosses as a binder, and across processes the service gets a new Proxy for it
     * on every call. A removeListener can therefore be matched to its addListener only by
     * comparing asBinder().
     */
    void addListener(ILeVoiceOutputListener listener) throws RemoteException;

    void removeListener(ILeVoiceOutputListener listener) throws RemoteException;

    /**
     * open, close, start and stop take no arguments and return the service's int unchanged; no
     * order between them is checked in this marshalling.
     */
    int open() throws RemoteException;

    int close() throws RemoteException;

    int start() throws RemoteException;

    int stop() throws RemoteException;

    /** A new track (of trackCount): its id, or a negative error. */
    int addTrack(int trackCount) throws RemoteException;

    /** The data-pub memory of a track. */
    ParcelFileDescriptor getMemFd(int trackId) throws RemoteException;

    /**
     * The volume crosses as a 32-bit float, unchanged; neither side of the marshalling checks its
     * range.
     */
    int setTrackVolume(int trackId, float volume) throws RemoteException;

    /**
     * Helpers for a nullable Parcelable. They write a leading int flag, either 1 followed by the
     * object or 0 alone, so writer and reader must be used as a pair.
     */
    class _Parcel {
        /**
         * Reads the flag first; 0 gives null without calling the creator. Example: a reply holding
         * only the int 0 yields a null ParcelFileDescriptor.
         */
        private static <T> T readTypedObject(Parcel parcel, Parcelable.Creator<T> c) {
            if (parcel.readInt() != 0) {
                return c.createFromParcel(parcel);
            } else {
                return null;
            }
        }

        /**
         * parcelableFlags goes to writeToParcel as is; for a returned descriptor the Stub passes
         * PARCELABLE_WRITE_RETURN_VALUE.
         */
        private static <T extends Parcelable> void writeTypedObject(Parcel parcel, T value, int parcelableFlags) {
            if (value != null) {
                parcel.writeInt(1);
                value.writeToParcel(parcel, parcelableFlags);
            } else {
                parcel.writeInt(0);
            }
        }
    }

    abstract class Stub extends Binder implements ILeVoiceOutput {
        /**
         * Nine codes, 1 to 9 in declaration order starting at FIRST_CALL_TRANSACTION. Client and
         * service must use the same numbers, or each call runs a different method.
         */
        static final int TRANSACTION_addListener = 1;
        static final int TRANSACTION_removeListener = 2;
        static final int TRANSACTION_open = 3;
        static final int TRANSACTION_close = 4;
        static final int TRANSACTION_start = 5;
        static final int TRANSACTION_stop = 6;
        static final int TRANSACTION_addTrack = 7;
        static final int TRANSACTION_getMemFd = 8;
        static final int TRANSACTION_setTrackVolume = 9;

        /**
         * Attaching the descriptor lets queryLocalInterface find this object, so callers in the
         * same process skip marshalling.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Gives null for a null binder, the local Stub itself in the same process, and otherwise a
         * new Proxy around the binder.
         */
        public static ILeVoiceOutput asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                return (iin != null && iin instanceof ILeVoiceOutput) ? ((ILeVoiceOutput) iin) : new Proxy(obj);
            }
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes in the call range must begin with the matching token; INTERFACE_TRANSACTION is
            // answered without that check.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }

            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                // A null binder from the client reaches addListener as a null listener.
                case TRANSACTION_addListener: {
                    ILeVoiceOutputListener _arg0 = ILeVoiceOutputListener.Stub.asInterface(data.readStrongBinder());
                    this.addListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_removeListener: {
                    // Gives a different Proxy object from the one addListener received for the
                    // same remote listener, with the same asBinder().
                    ILeVoiceOutputListener _arg0 = ILeVoiceOutputListener.Stub.asInterface(data.readStrongBinder());
                    this.removeListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // Each status call writes the exception marker and then its int, the order the
                // Proxy reads them in.
                case TRANSACTION_open: {
                    int _result = this.open();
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
                // The track count is the single int argument, and the reply carries the new id or
                // a negative error.
                case TRANSACTION_addTrack: {
                    int _arg0 = data.readInt();
                    int _result = this.addTrack(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // A null descriptor crosses as a 0 flag rather than failing on writeToParcel.
                case TRANSACTION_getMemFd: {
                    int _arg0 = data.readInt();
                    ParcelFileDescriptor _result = this.getMemFd(_arg0);
                    reply.writeNoException();
                    // With PARCELABLE_WRITE_RETURN_VALUE, ParcelFileDescriptor closes the
                    // service's copy after writing it, so the descriptor the client receives is a
                    // separate one that the client owns.
                    _Parcel.writeTypedObject(reply, _result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                case TRANSACTION_setTrackVolume: {
                    int _arg0 = data.readInt();
                    // Read in the order written: the trackId int, then the volume float.
                    float _arg1 = data.readFloat();
                    int _result = this.setTrackVolume(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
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

        /**
         * Client-side marshaller; it holds nothing but the remote binder.
         */
        private static class Proxy implements ILeVoiceOutput {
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
             * and the arguments, transacts with flags 0 so the thread blocks until the reply,
             * rethrows a service-side exception via readException, and recycles both parcels in
             * finally even when transact throws.
             */
            public void addListener(ILeVoiceOutputListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongInterface(listener);
                    this.mRemote.transact(Stub.TRANSACTION_addListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void removeListener(ILeVoiceOutputListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongInterface(listener);
                    this.mRemote.transact(Stub.TRANSACTION_removeListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The int is whatever the service's open returned.
             */
            public int open() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_open, _data, _reply, 0);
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
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_close, _data, _reply, 0);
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
                    _data.writeInterfaceToken(DESCRIPTOR);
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
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_stop, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * The service returns a track id or a negative error, so a result below 0 must not be
             * used as a trackId in getMemFd or setTrackVolume.
             */
            public int addTrack(int trackCount) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(trackCount);
                    this.mRemote.transact(Stub.TRANSACTION_addTrack, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Sends the trackId and receives the track's memory as a file descriptor, or null.
             */
            public ParcelFileDescriptor getMemFd(int trackId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                ParcelFileDescriptor _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(trackId);
                    this.mRemote.transact(Stub.TRANSACTION_getMemFd, _data, _reply, 0);
                    _reply.readException();
                    // Mirrors the Stub's writeTypedObject: a 0 flag gives null, so callers check
                    // for null. A non-null descriptor is the caller's to close.
                    _result = _Parcel.readTypedObject(_reply, ParcelFileDescriptor.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public int setTrackVolume(int trackId, float volume) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(trackId);
                    // Written after the trackId, the order in which the Stub reads them.
                    _data.writeFloat(volume);
                    this.mRemote.transact(Stub.TRANSACTION_setTrackVolume, _data, _reply, 0);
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
}
