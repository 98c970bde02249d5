/*
 * Defines the Binder callback that returns a page of collected music, as a CollectedMusicBean, to
 * whoever asked for it. The requester passes a Stub subclass to IMusicDataService, and the service
 * wraps that binder with asInterface. Calling onResponse on the proxy sends transaction code 1: a
 * presence marker, then the bean. Flag 0 makes the call wait for the reply. The Stub's onTransact
 * reads them back in the same order, and a once-settable default handles calls the remote side
 * does not.
 */
package com.alnovia.auto.music.bussinesscenter.protocol.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.alnovia.auto.music.bussinesscenter.protocol.bean.CollectedMusicBean;

public interface ICollectedMusicResponse extends IInterface {
    void onResponse(CollectedMusicBean collectedMusicBean) throws RemoteException;

    public static abstract class Stub extends Binder implements ICollectedMusicResponse {
        static final int TRANSACTION_onResponse = 1;
        private static final String DESCRIPTOR = "com.alnovia.auto.music.bussinesscenter.protocol.callback.ICollectedMusicResponse";
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }
        public static ICollectedMusicResponse asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            // A binder from this process yields the local Stub, so onResponse runs as a direct
            // call; any other binder is wrapped in a proxy.
            return (iInterface == null || !(iInterface instanceof ICollectedMusicResponse)) ? new CollectedMusicResponseProxy(obj) : (ICollectedMusicResponse) iInterface;
        }

        private static class CollectedMusicResponseProxy implements ICollectedMusicResponse {
            public static ICollectedMusicResponse defaultImpl;
            private IBinder remote;

            CollectedMusicResponseProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public void onResponse(CollectedMusicBean collectedMusicBean) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The int marks presence: 1 means the bean's fields follow and 0 means null
                    // with nothing after it. For example, a bean with success true, hasMore false
                    // and total 3 is written as 1, byte 1, byte 0, int 3, then the list.
                    if (collectedMusicBean != null) {
                        data.writeInt(1);
                        collectedMusicBean.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // If the remote side did not handle the code and a default is registered, the
                    // bean goes to that default in this process; otherwise readException rethrows
                    // whatever the callback's side reported.
                    if (this.remote.transact(1, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().onResponse(collectedMusicBean);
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
            // A descriptor query needs no interface token.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code != 1) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            // The marker is read first, and CREATOR reads the bean's fields only when it is
            // nonzero, matching what the proxy wrote.
            onResponse(data.readInt() != 0 ? (CollectedMusicBean) CollectedMusicBean.CREATOR.createFromParcel(data) : null);
            reply.writeNoException();
            return true;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static ICollectedMusicResponse getDefaultImpl() {
            return CollectedMusicResponseProxy.defaultImpl;
        }

        /**
         * Once a non-null default is stored, any later call throws; passing null stores nothing
         * and returns false, so a later call may still succeed.
         */
        public static boolean setDefaultImpl(ICollectedMusicResponse impl) {
            boolean registered;
            if (CollectedMusicResponseProxy.defaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                CollectedMusicResponseProxy.defaultImpl = impl;
                registered = true;
            } else {
                registered = false;
            }
            return registered;
        }
    }

    /**
     * Because asBinder returns null, IMusicDataService's proxy writes a Default callback as a null
     * binder, and the service receives a null callback.
     */
    public static class Default implements ICollectedMusicResponse {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onResponse(CollectedMusicBean bean) throws RemoteException {
            // No implementation by default
        }
    }
}
