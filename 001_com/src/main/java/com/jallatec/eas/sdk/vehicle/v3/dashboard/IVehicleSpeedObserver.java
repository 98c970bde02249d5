/*
 * Delivers speed updates across Binder in three forms: a plain double speed, a status integer, and
 * a speed with an extra integer. A caller gets an IVehicleSpeedObserver from asInterface, which
 * returns the stub subclass itself in its own process or otherwise wraps the binder in a proxy.
 * Each proxy method writes the descriptor token and its arguments into a Parcel and transacts with
 * that method's code. On the receiving side, onTransact matches the code, checks the token, reads
 * the arguments in the same order and calls the subclass's implementation.
 */
package com.jallatec.eas.sdk.vehicle.v3.dashboard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IVehicleSpeedObserver extends IInterface {
    void onSpeedChanged(double speed) throws RemoteException;

    void onSpeedStatusChanged(int status) throws RemoteException;

    void onSpeedChangedWithExtra(double speed, int extra) throws RemoteException;

    public abstract static class VehicleSpeedObserverStub extends Binder
            implements IVehicleSpeedObserver {
        private static final String DESCRIPTOR = "com.jallatec.sdk.openapi.vehicle.dashboard.IVehicleSpeedObserver";
        /**
         * Codes are 1 for status, 2 for speed and 3 for speed with extra. The proxy and onTransact
         * must agree on each, since a mismatched code dispatches to the wrong method or falls
         * through to the default case.
         */
        static final int TRANSACTION_onSpeedChanged = 2;
        static final int TRANSACTION_onSpeedChangedWithExtra = 3;
        static final int TRANSACTION_onSpeedStatusChanged = 1;

        public VehicleSpeedObserverStub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IVehicleSpeedObserver asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                // A local object is used as is, so calls skip parceling entirely.
                if (iin != null && iin instanceof IVehicleSpeedObserver) {
                    return (IVehicleSpeedObserver) iin;
                }
                return new VehicleSpeedObserverStub.VehicleSpeedObserverProxy(obj);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_onSpeedStatusChanged:
                    data.enforceInterface(DESCRIPTOR);
                    this.onSpeedStatusChanged(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onSpeedChanged:
                    data.enforceInterface(DESCRIPTOR);
                    this.onSpeedChanged(data.readDouble());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onSpeedChangedWithExtra:
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates these reads left to right, so the double is taken before the
                    // int, matching the proxy's writeDouble then writeInt; swapping them would
                    // misread both values.
                    this.onSpeedChangedWithExtra(data.readDouble(), data.readInt());
                    reply.writeNoException();
                    return true;
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Codes other than these go to Binder's own handling, which returns false for
                    // codes it does not know.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static IVehicleSpeedObserver getDefaultImpl() {
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        static final class VehicleSpeedObserverProxy implements IVehicleSpeedObserver {
            private IBinder remote;

            VehicleSpeedObserverProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final void onSpeedStatusChanged(int status) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(VehicleSpeedObserverStub.DESCRIPTOR);
                    data.writeInt(status);
                    // Flags 0 make this a blocking two-way call. readException then rethrows on
                    // this side whatever exception the receiver's code recorded in place of
                    // writeNoException.
                    if (this.remote.transact(VehicleSpeedObserverStub.TRANSACTION_onSpeedStatusChanged, data, reply, 0) || VehicleSpeedObserverStub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }

                    VehicleSpeedObserverStub.getDefaultImpl().onSpeedStatusChanged(status);
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public final void onSpeedChanged(double speed) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(VehicleSpeedObserverStub.DESCRIPTOR);
                    // The speed travels as a full 64-bit double, so a value such as 88.5 arrives
                    // unchanged.
                    data.writeDouble(speed);
                    if (this.remote.transact(VehicleSpeedObserverStub.TRANSACTION_onSpeedChanged, data, reply, 0) || VehicleSpeedObserverStub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }

                    VehicleSpeedObserverStub.getDefaultImpl().onSpeedChanged(speed);
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public final void onSpeedChangedWithExtra(double speed, int extra) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(VehicleSpeedObserverStub.DESCRIPTOR);
                    data.writeDouble(speed);
                    // The order must stay double then int, as onTransact reads them.
                    data.writeInt(extra);
                    if (this.remote.transact(VehicleSpeedObserverStub.TRANSACTION_onSpeedChangedWithExtra, data, reply, 0) || VehicleSpeedObserverStub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }

                    VehicleSpeedObserverStub.getDefaultImpl().onSpeedChangedWithExtra(speed, extra);
                } finally {
                    // Recycling in finally returns both parcels to the pool even if transact
                    // throws.
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public final IBinder asBinder() {
                // Returns the wrapped remote binder, not the proxy, so passing this observer on
                // hands over the original connection.
                return this.remote;
            }
        }
    }
}
