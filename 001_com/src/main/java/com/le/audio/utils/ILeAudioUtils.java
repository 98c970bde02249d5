/*
 * Binder interface for cross-process audio utility calls: listing audio cards, running a shell
 * command string, stopping the service, and reading or setting ktv mode. Stub is the service side:
 * its onTransact reads arguments from the incoming Parcel, calls the abstract methods and writes
 * results to the reply. Stub.Proxy is the client side: it writes the same arguments in the same
 * order under the same transaction code, then reads the reply back. Both sides must agree on
 * DESCRIPTOR, on codes 1 to 5 and on the field order of each call, or calls fail or read wrong
 * values. Default answers every method with null, false or nothing.
 */
package com.le.audio.utils;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.List;

public interface ILeAudioUtils extends IInterface {
    /**
     * Default implementation for ILeAudioUtils.
     */
    class Default implements ILeAudioUtils {
        @Override
        public List<LeAudioCard> listAudioCard() throws RemoteException {
            return null;
        }

        @Override
        public String adbShell(String cmd) throws RemoteException {
            return null;
        }

        @Override
        public void killService() throws RemoteException {
        }

        @Override
        public boolean isKtvMode() throws RemoteException {
            return false;
        }

        @Override
        public void setKtvMode(boolean ktvMode) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    /**
     * Written as the interface token on each call and checked by enforceInterface, so a caller
     * using another descriptor is rejected before dispatch.
     */
    String DESCRIPTOR = "com.le.audio.utils.ILeAudioUtils";
    abstract class Stub extends Binder implements ILeAudioUtils {
        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // attachInterface lets queryLocalInterface find this object, which is how asInterface
            // skips the proxy within the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an ILeAudioUtils interface,
         * generating a proxy if needed.
         */
        public static ILeAudioUtils asInterface(IBinder iBinder) {
            if ((iBinder == null)) {
                return null;
            }
            // In the same process the binder is the Stub itself and is returned directly, with no
            // marshalling. Otherwise a Proxy wraps the remote binder.
            IInterface iIn = iBinder.queryLocalInterface(DESCRIPTOR);
            if (((iIn != null) && (iIn instanceof ILeAudioUtils))) {
                return ((ILeAudioUtils) iIn);
            }
            return new ILeAudioUtils.Stub.Proxy(iBinder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Codes start at 1, which equals IBinder.FIRST_CALL_TRANSACTION. Each must match the code
         * the Proxy sends for the same method.
         */
        static final int TRANSACTION_listAudioCard = 1;
        static final int TRANSACTION_adbShell = 2;
        static final int TRANSACTION_killService = 3;
        static final int TRANSACTION_isKtvMode = 4;
        static final int TRANSACTION_setKtvMode = 5;

        @Override
        public boolean onTransact(int transCode, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only user-defined codes carry an interface token. System codes such as
            // INTERFACE_TRANSACTION arrive without one and must skip this check.
            if (transCode >= FIRST_CALL_TRANSACTION && transCode <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (transCode) {
                // Answers the framework's descriptor query with DESCRIPTOR.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_listAudioCard: {
                    List<LeAudioCard> result = this.listAudioCard();
                    // writeNoException must come before the result, so that the Proxy's
                    // readException finds a status first.
                    reply.writeNoException();
                    reply.writeTypedList(result);
                    return true;
                }
                case TRANSACTION_adbShell: {
                    String cmd = data.readString();
                    String result = this.adbShell(cmd);
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_killService: {
                    this.killService();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isKtvMode: {
                    boolean result = this.isKtvMode();
                    reply.writeNoException();
                    // Booleans travel as an int, 1 or 0; the Proxy treats any non-zero value as
                    // true.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_setKtvMode: {
                    boolean ktvMode = data.readInt() != 0;
                    this.setKtvMode(ktvMode);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Unknown codes go to Binder, which handles the remaining system transactions
                    // and returns false for anything else.
                    return super.onTransact(transCode, data, reply, flags);
                }
            }
        }

        private static class Proxy implements ILeAudioUtils {
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public List<LeAudioCard> listAudioCard() throws RemoteException {
                // Each call takes a fresh pair of pooled Parcels and returns both in the finally
                // block, even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<LeAudioCard> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_listAudioCard, _data, _reply, 0);
                    // readException rethrows an exception written by the remote side, so a service
                    // failure surfaces here as an exception rather than as a wrong result.
                    _reply.readException();
                    // Rebuilds the list that writeTypedList wrote on the Stub side, using
                    // LeAudioCard.CREATOR for each element.
                    _result = _reply.createTypedArrayList(LeAudioCard.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public String adbShell(String cmd) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The argument follows the token, in the order the Stub reads it.
                    _data.writeString(cmd);
                    mRemote.transact(TRANSACTION_adbShell, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void killService() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_killService, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isKtvMode() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_isKtvMode, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void setKtvMode(boolean ktvMode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Encoded as 1 or 0 to match the Stub's readInt() != 0.
                    _data.writeInt(((ktvMode) ? (1) : (0)));
                    mRemote.transact(TRANSACTION_setKtvMode, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    List<LeAudioCard> listAudioCard() throws RemoteException;

    String adbShell(String cmd) throws RemoteException;

    void killService() throws RemoteException;

    boolean isKtvMode() throws RemoteException;

    void setKtvMode(boolean ktvMode) throws RemoteException;

    /**
     * Helpers for nullable Parcelables: a leading int, 0 for null or 1 for present, comes before
     * the object's fields. readTypedObject reads that flag before calling the Creator.
     */
    class _Parcel {
        private static <T extends Parcelable> void writeTypedObject(Parcel dest, T val, int parcelableFlags) {
            if (val == null) {
                dest.writeInt(0);
            } else {
                dest.writeInt(1);
                val.writeToParcel(dest, parcelableFlags);
            }
        }

        private static <T> T readTypedObject(Parcel src, Parcelable.Creator<T> c) {
            if (src.readInt() != 0) {
                return c.createFromParcel(src);
            } else {
                return null;
            }
        }
    }
}
