/*
 * Defines a Binder service for querying sensors by integer id and for registering callback
 * listeners on them. Callers obtain an ISensor through asInterface, which returns a same-process
 * implementation directly or wraps the binder in SensorProxy. Each proxy method writes the
 * interface token and then its arguments, and transacts with a fixed code from 1 to 6. The query
 * and registration calls then read a typed result from the reply. SensorStub.onTransact is the
 * receiving half: it reads arguments in the same order, calls the subclass's method and writes the
 * result. Listeners travel as binders and are turned back into ISensorListener objects on arrival,
 * so the service can call them later.
 */
package com.jallatec.eas.sdk.vehicle.v3.sensor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISensor extends IInterface {

    int getSensorStatus(int sensorId) throws RemoteException;

    int getSensorValue(int sensorId) throws RemoteException;

    float getSensorRate(int sensorId) throws RemoteException;

    boolean registerListener(ISensorListener listener, int sensorId) throws RemoteException;

    boolean registerListenerWithRate(ISensorListener listener, int sensorId, int rate) throws RemoteException;

    void unregisterListener(ISensorListener listener) throws RemoteException;

    public static abstract class SensorStub extends Binder implements ISensor {

        /**
         * Every request starts with this token, and onTransact checks it with enforceInterface
         * before reading any argument.
         */
        private static final String DESCRIPTOR = "com.jallatec.sdk.openapi.vehicle.car.sensor.ISensor";

        /**
         * A null binder yields null rather than a proxy, so callers must check the result before
         * use.
         */
        public static ISensor asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            } else {
                IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
                // A match means the service lives in this process and is called directly.
                if (iInterface != null && iInterface instanceof ISensor) {
                    return (ISensor) iInterface;
                }
                return new SensorStub.SensorProxy(iBinder);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes map to methods in declaration order: 1 status, 2 value, 3 rate, 4 register, 5
            // register with rate, 6 unregister. SensorProxy uses the same numbers.
            switch (code) {
                case 1:
                    data.enforceInterface(DESCRIPTOR);
                    int status = this.getSensorStatus(data.readInt());
                    // The no-exception marker must come before the result, because the proxy calls
                    // readException before readInt.
                    reply.writeNoException();
                    reply.writeInt(status);
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    // This has the same shape as status: one int in, one int out, with the marker
                    // written before the value.
                    int value = this.getSensorValue(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(value);
                    return true;
                case 3:
                    data.enforceInterface(DESCRIPTOR);
                    float rate = this.getSensorRate(data.readInt());
                    reply.writeNoException();
                    reply.writeFloat(rate);
                    return true;
                case 4:
                    data.enforceInterface(DESCRIPTOR);
                    // The listener binder is read before the sensor id, matching the proxy's write
                    // order. A null binder becomes a null listener, since asInterface returns null
                    // for it.
                    boolean registered = this.registerListener(ISensorListener.SensorListenerStub.asInterface(data.readStrongBinder()), data.readInt());
                    reply.writeNoException();
                    // Booleans cross as an int, 1 for true and 0 for false.
                    reply.writeInt(registered ? 1 : 0);
                    return true;
                case 5:
                    data.enforceInterface(DESCRIPTOR);
                    // Arguments are evaluated left to right: binder, then sensor id, then rate, in
                    // the order registerListenerWithRate in the proxy writes them.
                    boolean registeredWithRate = this.registerListenerWithRate(ISensorListener.SensorListenerStub.asInterface(data.readStrongBinder()), data.readInt(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(registeredWithRate ? 1 : 0);
                    return true;
                case 6:
                    data.enforceInterface(DESCRIPTOR);
                    // Unregistering returns nothing, so only the no-exception marker is written
                    // back.
                    this.unregisterListener(ISensorListener.SensorListenerStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                // A descriptor query carries no interface token to check.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static ISensor getDefaultImpl() {
            return null;
        }

        static final class SensorProxy implements ISensor {
            private IBinder remote;

            SensorProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final int getSensorStatus(int sensorId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken(SensorStub.DESCRIPTOR);
                    data.writeInt(sensorId);
                    // Flags 0 block until the service replies. The reply is then read unless
                    // transact reported false and a default implementation is available.
                    if (!this.remote.transact(1, data, reply, 0) && SensorStub.getDefaultImpl() != null) {
                        result = SensorStub.getDefaultImpl().getSensorStatus(sensorId);
                        return result;
                    }

                    // readException rethrows any exception the service wrote; only after the
                    // marker does the int result follow in the reply.
                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public final int getSensorValue(int sensorId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken(SensorStub.DESCRIPTOR);
                    data.writeInt(sensorId);
                    if (!this.remote.transact(2, data, reply, 0) && SensorStub.getDefaultImpl() != null) {
                        result = SensorStub.getDefaultImpl().getSensorValue(sensorId);
                        return result;
                    }

                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public final float getSensorRate(int sensorId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                float result;
                try {
                    data.writeInterfaceToken(SensorStub.DESCRIPTOR);
                    data.writeInt(sensorId);
                    if (!this.remote.transact(3, data, reply, 0) && SensorStub.getDefaultImpl() != null) {
                        result = SensorStub.getDefaultImpl().getSensorRate(sensorId);
                        return result;
                    }

                    reply.readException();
                    // The rate comes back as a float written by writeFloat in onTransact, so it
                    // must be read with readFloat.
                    result = reply.readFloat();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public final boolean registerListener(ISensorListener listener, int sensorId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean result;
                try {
                    data.writeInterfaceToken(SensorStub.DESCRIPTOR);
                    IBinder listenerBinder;
                    // A null listener is sent as a null binder rather than dereferenced, and
                    // arrives on the service side as null.
                    if (listener != null) {
                        listenerBinder = listener.asBinder();
                    } else {
                        listenerBinder = null;
                    }

                    data.writeStrongBinder(listenerBinder);
                    data.writeInt(sensorId);
                    if (!this.remote.transact(4, data, reply, 0) && SensorStub.getDefaultImpl() != null) {
                        // The default implementation gets the original listener object, not its
                        // binder.
                        result = SensorStub.getDefaultImpl().registerListener(listener, sensorId);
                        return result;
                    }

                    reply.readException();
                    // Any nonzero int counts as true, so the 1 that onTransact writes for a
                    // successful registration yields true.
                    result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public final boolean registerListenerWithRate(ISensorListener listener, int sensorId, int rate) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean result;
                try {
                    data.writeInterfaceToken(SensorStub.DESCRIPTOR);
                    IBinder listenerBinder;
                    if (listener != null) {
                        listenerBinder = listener.asBinder();
                    } else {
                        listenerBinder = null;
                    }

                    data.writeStrongBinder(listenerBinder);
                    data.writeInt(sensorId);
                    // The rate follows the sensor id, and the reads in onTransact depend on this
                    // order.
                    data.writeInt(rate);
                    if (!this.remote.transact(5, data, reply, 0) && SensorStub.getDefaultImpl() != null) {
                        result = SensorStub.getDefaultImpl().registerListenerWithRate(listener, sensorId, rate);
                        return result;
                    }

                    reply.readException();
                    result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public final void unregisterListener(ISensorListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(SensorStub.DESCRIPTOR);
                    IBinder listenerBinder;
                    if (listener != null) {
                        listenerBinder = listener.asBinder();
                    } else {
                        listenerBinder = null;
                    }

                    data.writeStrongBinder(listenerBinder);
                    // Unlike the query methods, this call has no result to read, only the
                    // exception marker.
                    if (this.remote.transact(6, data, reply, 0) || SensorStub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        SensorStub.getDefaultImpl().unregisterListener(listener);
                    }
                } finally {
                    // Both parcels are recycled in finally, so the pool gets them back on every
                    // path, including exceptions.
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public final IBinder asBinder() {
                // Returns the remote binder this proxy wraps, not the proxy itself.
                return this.remote;
            }
        }
    }
}
