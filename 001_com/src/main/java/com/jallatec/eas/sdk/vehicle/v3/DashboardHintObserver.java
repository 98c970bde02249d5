/*
 * Carries a hint change, two ints named type and group, from one process to another over Binder.
 * asInterface returns the in-process object when the binder is local and otherwise wraps the
 * binder in the proxy. The proxy writes the interface token, then type, then group, and sends code
 * 1. On the receiving side, onTransact checks the token, reads the ints in that order and calls
 * the subclass's onHintChanged.
 */
package com.jallatec.eas.sdk.vehicle.v3;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DashboardHintObserver extends IInterface {
    void onHintChanged(int type, int group) throws RemoteException;

    abstract class Stub extends Binder implements DashboardHintObserver {
        /**
         * Both sides must use this token, because enforceInterface throws when the caller wrote a
         * different one.
         */
        private static final String DESCRIPTOR = "com.jallatec.sdk.openapi.IDashboardHintObserver";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static DashboardHintObserver asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof DashboardHintObserver)) {
                return new DashboardHintObserverProxy(iBinder);
            }
            return (DashboardHintObserver) queryLocalInterface;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only code 1 maps to a method; INTERFACE_TRANSACTION answers a descriptor query, and
            // other codes go to Binder's default handling.
            if (code != 1) {
                if (code == INTERFACE_TRANSACTION) {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            onHintChanged(data.readInt(), data.readInt());
            reply.writeNoException();
            return true;
        }

        public static DashboardHintObserver getDefaultImpl() {
            return null;
        }

        @Override // android.os.IInterface, android.os.Binder
        public IBinder asBinder() {
            return this;
        }

        static final class DashboardHintObserverProxy implements DashboardHintObserver {
            private IBinder binder;

            DashboardHintObserverProxy(IBinder binder) {
                this.binder = binder;
            }

            @Override // com.jallatec.eas.sdk.vehicle.v3.DashboardHintObserver
            public final void onHintChanged(int type, int group) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(type);
                    data.writeInt(group);
                    // Since getDefaultImpl returns null, either transact result leads to
                    // readException, which rethrows any exception the remote side wrote into the
                    // reply.
                    if (this.binder.transact(1, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().onHintChanged(type, group);
                    }
                } finally {
                    // The parcels go back to the pool in finally, even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // android.os.IInterface
            public final IBinder asBinder() {
                return this.binder;
            }
        }
    }
}
