package com.jallatec.eas.sdk.vehicle.v3;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback for dashboard hint changes. Transaction code 1 carries type, then group, as two ints
 * with no reply payload.
 */
public interface DashboardHintObserver extends IInterface {
    void onHintChanged(int type, int group) throws RemoteException;

    abstract class Stub extends Binder implements DashboardHintObserver {
        /**
         * Both sides must use this exact string. enforceInterface and queryLocalInterface compare
         * against it, so changing it breaks every peer built against the old value.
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
            // A binder in the same process returns the local object, so calls skip marshalling.
            // Any other binder is wrapped in a proxy.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof DashboardHintObserver)) {
                return new DashboardHintObserverProxy(iBinder);
            }
            return (DashboardHintObserver) queryLocalInterface;
        }

        @Override // android.os.Binder
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            if (i != 1) {
                // This is the framework's interface-descriptor query. It is answered with
                // DESCRIPTOR before any token check.
                if (i == 1598968902) {
                    parcel2.writeString(DESCRIPTOR);
                    return true;
                }
                return super.onTransact(i, parcel, parcel2, i2);
            }
            // Rejects a caller whose interface token differs, before any argument is read.
            parcel.enforceInterface(DESCRIPTOR);
            // Reads type, then group, which is the order the proxy writes them.
            onHintChanged(parcel.readInt(), parcel.readInt());
            parcel2.writeNoException();
            return true;
        }

        public static DashboardHintObserver getDefaultImpl() {
            // Always null, so the proxy's fallback branch never runs.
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
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeInt(type);
                    obtain.writeInt(group);
                    // With no default implementation, even a false transact result goes on to
                    // readException.
                    if (this.binder.transact(1, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        Stub.getDefaultImpl().onHintChanged(type, group);
                    }
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // android.os.IInterface
            public final IBinder asBinder() {
                return this.binder;
            }
        }
    }
}
