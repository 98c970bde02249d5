/*
 * Carries a single ACC status integer across a Binder connection, from a proxy on the caller's
 * side to a stub on the receiver's side. A subclass of the stub implements onAccStatusChanged.
 * asInterface gives callers that object directly when it lives in the same process. Otherwise it
 * gives a proxy that writes the interface token and status into a Parcel and transacts with code
 * 1, which onTransact checks, unpacks and dispatches.
 */
package com.jallatec.eas.sdk.vehicle.v3.dashboard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IVehicleACCStatusObserver extends IInterface {

    void onAccStatusChanged(int status) throws RemoteException;

    public abstract static class VehicleACCStatusObserverStub extends Binder
            implements IVehicleACCStatusObserver {
        /**
         * The proxy writes this token first into every request, and enforceInterface in onTransact
         * checks it; both sides must use the same string or each call is rejected.
         */
        private static final String DESCRIPTOR = "com.jallatec.sdk.openapi.vehicle.dashboard.IVehicleACCStatusObserver";
        static final int TRANSACTION_onAccStatusChanged = 1;

        public VehicleACCStatusObserverStub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface in asInterface
            // returns it directly instead of asInterface building a proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IVehicleACCStatusObserver asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                if (iin != null && iin instanceof IVehicleACCStatusObserver) {
                    return (IVehicleACCStatusObserver) iin;
                }
                return new VehicleACCStatusObserverStub.VehicleACCStatusObserverProxy(obj);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_onAccStatusChanged:
                    data.enforceInterface(DESCRIPTOR);
                    this.onAccStatusChanged(data.readInt());
                    reply.writeNoException();
                    return true;
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static IVehicleACCStatusObserver getDefaultImpl() {
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        static final class VehicleACCStatusObserverProxy implements IVehicleACCStatusObserver {
            private IBinder remote;

            VehicleACCStatusObserverProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final void onAccStatusChanged(int status) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(VehicleACCStatusObserverStub.DESCRIPTOR);
                    data.writeInt(status);
                    // Code 1 must equal TRANSACTION_onAccStatusChanged. Flags 0 make the call
                    // block until the receiver replies, and readException then rethrows any
                    // exception the receiver recorded.
                    if (this.remote.transact(1, data, reply, 0) || VehicleACCStatusObserverStub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }

                    VehicleACCStatusObserverStub.getDefaultImpl().onAccStatusChanged(status);
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }
        }
    }

}
