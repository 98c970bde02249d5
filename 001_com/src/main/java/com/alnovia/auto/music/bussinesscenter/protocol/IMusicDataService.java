/*
 * Defines a Binder call that asks a service for one page of collected music; the page comes back
 * through an ICollectedMusicResponse callback, not as a return value. Stub.asInterface gives a
 * client either the local Stub or a proxy that sends index, pageSize and the callback as
 * transaction code 1. The service's Stub subclass unpacks them in onTransact. A default
 * implementation, settable once per process, receives calls that the remote side does not handle.
 */
package com.alnovia.auto.music.bussinesscenter.protocol;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.alnovia.auto.music.bussinesscenter.protocol.callback.ICollectedMusicResponse;

public interface IMusicDataService extends IInterface {
    void requestCollectedMusic(int index, int pageSize, ICollectedMusicResponse callback) throws RemoteException;

    public static abstract class Stub extends Binder implements IMusicDataService {
        /**
         * The proxy writes this token first in every request, and enforceInterface checks it on
         * the service side, so both processes must use the same string.
         */
        private static final String DESCRIPTOR = "com.alnovia.auto.music.bussinesscenter.protocol.IMusicDataService";
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }
        public static IMusicDataService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            // If the binder belongs to this process, attachInterface has registered the Stub, and
            // it is returned so calls run directly; otherwise each call goes through a new proxy
            // as a transaction.
            return (iInterface == null || !(iInterface instanceof IMusicDataService)) ? new MusicDataServiceProxy(obj) : (IMusicDataService) iInterface;
        }

        private static class MusicDataServiceProxy implements IMusicDataService {
            public static IMusicDataService defaultImpl;
            private IBinder remote;

            MusicDataServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public void requestCollectedMusic(int index, int pageSize, ICollectedMusicResponse callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(index);
                    data.writeInt(pageSize);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // transact returns false when the remote side did not handle code 1; only
                    // then, and only if a default is registered, does the call go to that default
                    // locally; otherwise readException rethrows any exception the service
                    // reported.
                    if (this.remote.transact(1, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().requestCollectedMusic(index, pageSize, callback);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // A descriptor query is answered without checking an interface token.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code != 1) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            // Fields are read in the order the proxy wrote them: index, pageSize, then the
            // callback binder; a null binder comes back as a null callback.
            requestCollectedMusic(data.readInt(), data.readInt(), ICollectedMusicResponse.Stub.asInterface(data.readStrongBinder()));
            reply.writeNoException();
            return true;
        }
        @Override
        public IBinder asBinder() {
            return this;
        }
        public static IMusicDataService getDefaultImpl() {
            return MusicDataServiceProxy.defaultImpl;
        }
        /**
         * Once a non-null default is stored, any later call throws, even with null; passing null
         * stores nothing and returns false.
         */
        public static boolean setDefaultImpl(IMusicDataService impl) {
            boolean registered;
            if (MusicDataServiceProxy.defaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                MusicDataServiceProxy.defaultImpl = impl;
                registered = true;
            } else {
                registered = false;
            }
            return registered;
        }
    }

    /**
     * asBinder returns null and requestCollectedMusic does nothing, so no callback is ever
     * invoked.
     */
    public static class Default implements IMusicDataService {
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void requestCollectedMusic(int index, int pageSize, ICollectedMusicResponse callback) throws RemoteException {
        }
    }
}
