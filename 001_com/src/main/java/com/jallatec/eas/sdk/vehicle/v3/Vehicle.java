/*
 * Serves as the entry point of a vehicle service over Binder, one remote object from which callers
 * fetch eight sub-service interfaces. Each proxy getter sends a request that holds only the
 * interface token, under its own transaction code. The stub's onTransact answers by calling the
 * matching getter on the local implementation and writing that sub-service's binder into the
 * reply. The proxy then turns the returned binder into the typed interface through that type's
 * asInterface, so later calls go to the sub-service's own binder rather than through this one.
 * Codes 1 to 8 must agree on both sides.
 */
package com.jallatec.eas.sdk.vehicle.v3;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.jallatec.eas.sdk.vehicle.v3.newenergy.NewEnergy;
import com.jallatec.eas.sdk.vehicle.v3.sensor.ISensor;
import com.jallatec.eas.sdk.vehicle.v3.service.climate.IDisplay;
import com.jallatec.eas.sdk.vehicle.v3.service.seat.IDriveMode;
import com.jallatec.eas.sdk.vehicle.v3.service.door.ITcu;
import com.jallatec.eas.sdk.vehicle.v3.service.sensor.SensorService;

public interface Vehicle extends IInterface {

    /**
     * Each getter costs one blocking Binder round trip, because the proxy sends flags 0.
     */
    BodyService getBodyService() throws RemoteException;

    /**
     * This getter is named for the chassis, but both the stub and the proxy type and decode it as
     * NewEnergy.
     */
    NewEnergy getChassisService() throws RemoteException;

    PowertrainService getPowertrainService() throws RemoteException;

    /**
     * 获取车门服务
     */
    ITcu getDoorService() throws RemoteException;

    /**
     * 获取车灯服务
     */
    ISensor getLightService() throws RemoteException;

    /**
     * 获取空调服务
     */
    IDisplay getClimateService() throws RemoteException;

    /**
     * 获取Seat服务
     */
    IDriveMode getSeatService() throws RemoteException;

    /**
     * 获取传感器服务
     */
    SensorService getSensorService() throws RemoteException;


    public static abstract class VehicleStub extends Binder implements Vehicle {
        /**
         * Every proxy getter writes this token, and every stub case checks it.
         */
        private static final String DESCRIPTOR = "com.jallatec.sdk.openapi.IVehicle";
        /**
         * Stub and proxy share these codes: each proxy getter sends its code and onTransact
         * switches on it, so renumbering one side alone would send a call to the wrong getter.
         */
        static final int TRANSACTION_getBodyService = 1;
        static final int TRANSACTION_getChassisService = 2;
        static final int TRANSACTION_getPowertrainService = 3;
        static final int TRANSACTION_getDoorService = 4;
        static final int TRANSACTION_getLightService = 5;
        static final int TRANSACTION_getClimateService = 6;
        static final int TRANSACTION_getSeatService = 7;
        static final int TRANSACTION_getSensorService = 8;

        /**
         * Returns null for a null binder, the local implementation when the binder belongs to this
         * process, and a VehicleProxy otherwise.
         */
        public static Vehicle asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // queryLocalInterface returns an object only when one was attached under this
            // descriptor in this process; a remote binder yields null and gets a proxy.
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (iInterface == null || !(iInterface instanceof Vehicle)) {
                return new VehicleProxy(binder);
            }
            return (Vehicle) iInterface;
        }

        /**
         * 远程调用
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Holds whichever sub-service the chosen getter returns, so that each case writes its
            // binder the same way.
            IInterface iInterface = null;

            // Cases run in code order from 2 to 8 with code 1 placed last; the switch does not
            // depend on case order.
            switch (code) {
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_getChassisService:
                    // Each case checks the interface token first, so a caller that wrote another
                    // descriptor makes enforceInterface throw before any getter runs.
                    data.enforceInterface(DESCRIPTOR);
                     iInterface = getChassisService();
                    // writeNoException goes before the binder because the proxy reads the
                    // exception header first and then calls readStrongBinder.
                    reply.writeNoException();
                    // A null sub-service is sent as a null binder instead of failing the call.
                    reply.writeStrongBinder(iInterface != null ? iInterface.asBinder() : null);
                    return true;
                case TRANSACTION_getPowertrainService:
                    data.enforceInterface(DESCRIPTOR);
                    iInterface = getPowertrainService();
                    reply.writeNoException();
                    reply.writeStrongBinder(iInterface != null ? iInterface.asBinder() : null);
                    return true;
                case TRANSACTION_getDoorService:
                    data.enforceInterface(DESCRIPTOR);
                    iInterface = getDoorService();
                    reply.writeNoException();
                    reply.writeStrongBinder(iInterface != null ? iInterface.asBinder() : null);
                    return true;
                case TRANSACTION_getLightService:
                    data.enforceInterface(DESCRIPTOR);
                    iInterface = getLightService();
                    reply.writeNoException();
                    reply.writeStrongBinder(iInterface != null ? iInterface.asBinder() : null);
                    return true;
                case TRANSACTION_getClimateService:
                    data.enforceInterface(DESCRIPTOR);
                    iInterface = getClimateService();
                    reply.writeNoException();
                    reply.writeStrongBinder(iInterface != null ? iInterface.asBinder() : null);
                    return true;
                case TRANSACTION_getSeatService:
                    data.enforceInterface(DESCRIPTOR);
                    iInterface = getSeatService();
                    reply.writeNoException();
                    reply.writeStrongBinder(iInterface != null ? iInterface.asBinder() : null);
                    return true;
                case TRANSACTION_getSensorService:
                    data.enforceInterface(DESCRIPTOR);
                    iInterface = getSensorService();
                    reply.writeNoException();
                    reply.writeStrongBinder(iInterface != null ? iInterface.asBinder() : null);
                    return true;
                case TRANSACTION_getBodyService:
                    data.enforceInterface(DESCRIPTOR);
                    iInterface = getBodyService();
                    reply.writeNoException();
                    reply.writeStrongBinder(iInterface != null ? iInterface.asBinder() : null);
                    return true;
                default:
                    // Unknown codes go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Returns null, so in each proxy getter the fallback condition is false and the method
         * reads the reply whatever transact returned.
         */
        public static Vehicle getDefaultImpl() {
            return null;
        }

        /**
         * Client-side Vehicle that forwards each getter over the wrapped binder and keeps no other
         * state.
         */
        static final class VehicleProxy implements Vehicle {
            /**
             * Set only in the constructor.
             */
            private IBinder binder;

            VehicleProxy(IBinder binder) {
                this.binder = binder;
            }

            /**
             * 获取BodyService
             */
            @Override
            public final BodyService getBodyService() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // 请求
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The fallback runs only when transact reports false and a default
                    // implementation exists; otherwise the reply is read.
                    if (!this.binder.transact(TRANSACTION_getBodyService, data, reply, 0) && VehicleStub.getDefaultImpl() != null) {
                        return VehicleStub.getDefaultImpl().getBodyService();
                    } else {
                        // The exception comes first and the binder second, mirroring the stub's
                        // writeNoException followed by writeStrongBinder; reversing this order
                        // would misread the reply.
                        reply.readException();
                        return BodyService.BodyServiceStub.asInterface(reply.readStrongBinder());
                    }
                } finally {
                    // Recycled in finally so that both parcels return to the pool on a normal
                    // return, on the fallback or on an exception.
                    reply.recycle();
                    data.recycle();
                }
            }


            /**
             * 获取新能源参数
             */
            @Override
            public final NewEnergy getChassisService() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.binder.transact(TRANSACTION_getChassisService, data, reply, 0) && VehicleStub.getDefaultImpl() != null) {
                        return VehicleStub.getDefaultImpl().getChassisService();
                    } else {
                        reply.readException();
                        return NewEnergy.NewEnergyStub.asInterface(reply.readStrongBinder());
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * 获取PowertrainService
             */
            @Override
            public final PowertrainService getPowertrainService() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Same flow as getBodyService, written without an else: the early return
                    // covers the fallback, and the code below runs in every other case.
                    if(!binder.transact(TRANSACTION_getPowertrainService, data, reply, 0) && VehicleStub.getDefaultImpl() != null) {
                        return VehicleStub.getDefaultImpl().getPowertrainService();
                    }

                    reply.readException();
                    return PowertrainService.PowertrainServiceStub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * 获取车门服务
             */
            @Override
            public final ITcu getDoorService() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.binder.transact(TRANSACTION_getDoorService, data, reply, 0) && VehicleStub.getDefaultImpl() != null) {
                        // The fallback repeats the call on the default implementation and returns
                        // its result without touching the reply.
                        return VehicleStub.getDefaultImpl().getDoorService();
                    } else {
                        reply.readException();
                        return ITcu.Stub.asInterface(reply.readStrongBinder());
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }


            /**
             * 获取车灯服务
             */
            @Override
            public final ISensor getLightService() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.binder.transact(TRANSACTION_getLightService, data, reply, 0) && VehicleStub.getDefaultImpl() != null) {
                        return VehicleStub.getDefaultImpl().getLightService();
                    } else {
                        reply.readException();
                        return ISensor.SensorStub.asInterface(reply.readStrongBinder());
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final IDisplay getClimateService() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.binder.transact(TRANSACTION_getClimateService, data, reply, 0) && VehicleStub.getDefaultImpl() != null) {
                        return VehicleStub.getDefaultImpl().getClimateService();
                    }
                    reply.readException();
                    return IDisplay.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final IDriveMode getSeatService() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.binder.transact(TRANSACTION_getSeatService, data, reply, 0) && VehicleStub.getDefaultImpl() != null) {
                        return VehicleStub.getDefaultImpl().getSeatService();
                    }
                    reply.readException();
                    return IDriveMode.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final SensorService getSensorService() throws RemoteException {
                // Both parcels are obtained before the try block so that finally can always
                // recycle them.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Unlike the other getters, this one does not check the result of transact and
                    // has no fallback, so the reply is read whatever transact returns.
                    this.binder.transact(TRANSACTION_getSensorService, data, reply, 0);  //开启远程操作
                    reply.readException();
                    // Decodes through SensorServiceProxy.asInterface, where the other getters use
                    // the stub type of their interface.
                    return SensorService.SensorServiceProxy.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final IBinder asBinder() {
                // Returns the remote binder, not this proxy, so the object can be written into
                // another data.
                return this.binder;
            }
        }
    }
}
