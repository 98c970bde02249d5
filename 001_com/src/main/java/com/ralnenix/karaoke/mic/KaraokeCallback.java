/*
 * Defines a Binder callback with four events (effect, volume, mic mount, mic unmount) and the
 * marshalling for both ends. A holder of an IBinder calls Stub.asInterface. In the same process it
 * gets the Stub object itself; otherwise it gets a Proxy that writes the interface token and
 * arguments into a Parcel and calls transact with a per-method code. On the receiving side,
 * Stub.onTransact checks the token, reads the arguments in the same order, calls the subclass's
 * method and writes the no-exception header that the Proxy reads back. A static default
 * implementation, set once, stands in locally when transact reports a code as unhandled.
 */
package com.ralnenix.karaoke.mic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface KaraokeCallback extends android.os.IInterface {
    public void onEffect(int effect) throws RemoteException;

    public void onVolume(int volume) throws RemoteException;

    public void onMicMount() throws RemoteException;

    public void onMicUnMount() throws RemoteException;

    /** Default implementation that does nothing. */
    public static class Default implements KaraokeCallback {
        @Override
        public void onEffect(int effect) throws RemoteException {
        }

        @Override
        public void onVolume(int volume) throws RemoteException {
        }

        @Override
        public void onMicMount() throws RemoteException {
        }

        @Override
        public void onMicUnMount() throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            // Returns null because a Default is not backed by any Binder object.
            return null;
        }
    }

    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends Binder implements KaraokeCallback {
        /**
         * Serves both as the token every Proxy call writes first and as the key
         * queryLocalInterface matches. Both ends must use the identical string or enforceInterface
         * rejects the call.
         */
        private static final String DESCRIPTOR = "com.ralnenix.karaoke.mic.KaraokeCallback";

        public Stub() {
            // Registering this object under DESCRIPTOR is what lets asInterface hand it back
            // directly to callers in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static KaraokeCallback asInterface(IBinder obj) {
            // A null binder yields null rather than a Proxy.
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof KaraokeCallback))) {
                return ((KaraokeCallback) iin);
            }
            // Each call wraps the binder in a new Proxy; nothing is cached.
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements KaraokeCallback {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public void onEffect(int effect) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(effect);
                    // Flags 0 make this a synchronous call: the thread blocks until the remote
                    // onTransact returns.
                    boolean _status = remote.transact(Stub.TRANSACTION_onEffect, data, reply, 0);
                    // transact returns false when the remote did not handle the code. Only then,
                    // and only if a default is set, the call runs locally instead.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onEffect(effect);
                        return;
                    }
                    // Rethrows on this side any exception the remote wrote into the reply; a
                    // normal reply holds only the marker written by onTransact.
                    reply.readException();
                } finally {
                    // Parcels from obtain are pooled, so both are recycled on every path,
                    // including the early return and thrown exceptions.
                    reply.recycle();
                    data.recycle();
                }
            }

            public void onVolume(int volume) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(volume);
                    boolean _status = remote.transact(Stub.TRANSACTION_onVolume, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onVolume(volume);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void onMicMount() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = remote.transact(Stub.TRANSACTION_onMicMount, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onMicMount();
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void onMicUnMount() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = remote.transact(Stub.TRANSACTION_onMicUnMount, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onMicUnMount();
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Process-wide slot shared by every Proxy of this interface.
             */
            public static KaraokeCallback defaultImpl;
        }

        /**
         * Returns true only when the slot was empty and impl is non-null; nothing here clears the
         * slot afterwards.
         */
        public static boolean setDefaultImpl(KaraokeCallback impl) {
            // Only the first non-null implementation is kept.
            if ((Proxy.defaultImpl) == null && (impl) != null) {
                Proxy.defaultImpl = impl;
                return true;
            }
            return false;
        }

        public static KaraokeCallback getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        /**
         * Codes start at FIRST_CALL_TRANSACTION and follow declaration order. Proxy and onTransact
         * must agree, so inserting a method shifts every later code on both sides.
         */
        static final int TRANSACTION_onEffect = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onVolume = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_onMicMount = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_onMicUnMount = (IBinder.FIRST_CALL_TRANSACTION + 3);

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            switch (code) {
                // Answers the framework's descriptor query without enforcing the token.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_onEffect: {
                    // enforceInterface throws SecurityException if the token the Proxy wrote does
                    // not match DESCRIPTOR.
                    data.enforceInterface(descriptor);
                    int effect;
                    effect = data.readInt();
                    this.onEffect(effect);
                    // Written only after the method returns normally; the Proxy's readException
                    // consumes it.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onVolume: {
                    data.enforceInterface(descriptor);
                    int volume;
                    volume = data.readInt();
                    this.onVolume(volume);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onMicMount: {
                    data.enforceInterface(descriptor);
                    this.onMicMount();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onMicUnMount: {
                    data.enforceInterface(descriptor);
                    this.onMicUnMount();
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Unknown codes go to Binder's default handling, which returns false for them;
                    // that is the case the Proxy's default fallback checks.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }
    }
}
