/*
 * Carries sensor callbacks from a service back to a client over Binder: an integer reading, a
 * float reading and an accuracy change, each tagged with the sensor id. The client subclasses
 * SensorListenerStub and passes it to ISensor's registration calls. On the service side,
 * asInterface turns the received binder into a SensorListenerProxy, whose methods parcel the id
 * and value and transact with codes 1 to 3. On the client side, onTransact reads the two values
 * back in order and invokes the matching callback.
 */
package com.jallatec.eas.sdk.vehicle.v3.sensor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISensorListener extends IInterface {

    void onSensorChanged(int sensorId, int value) throws RemoteException;

    void onSensorFloatChanged(int sensorId, float value) throws RemoteException;

    void onSensorAccuracyChanged(int sensorId, int accuracy) throws RemoteException;

    public abstract static class SensorListenerStub extends Binder implements ISensorListener {

        private static final String DESCRIPTOR = "com.jallatec.sdk.openapi.vehicle.car.sensor.ISensorListener";

        public SensorListenerStub() {
            // Attaching under DESCRIPTOR lets asInterface return this object itself when the
            // listener is used in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ISensorListener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            } else {
                IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
                // A local listener is returned as is, so callbacks run as ordinary method calls
                // without parceling.
                if (iInterface != null && iInterface instanceof ISensorListener) {
                    return (ISensorListener) iInterface;
                }
                return new SensorListenerStub.SensorListenerProxy(iBinder);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes are 1 for an integer reading, 2 for a float reading and 3 for accuracy. The
            // proxy declares its methods in a different order but sends these same numbers.
            switch (code) {
                case 1:
                    data.enforceInterface(DESCRIPTOR);
                    // The sensor id is read first and the value second, matching the proxy's write
                    // order.
                    this.onSensorChanged(data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    // The second value here is a float, so it must be read with readFloat; reading
                    // it as an int would reinterpret its bits.
                    this.onSensorFloatChanged(data.readInt(), data.readFloat());
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface(DESCRIPTOR);
                    this.onSensorAccuracyChanged(data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
                // Answered without checking an interface token.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Unknown codes go to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static ISensorListener getDefaultImpl() {
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        static final class SensorListenerProxy implements ISensorListener {
            private IBinder remote;

            SensorListenerProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final void onSensorChanged(int sensorId, int value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(SensorListenerStub.DESCRIPTOR);
                    data.writeInt(sensorId);
                    data.writeInt(value);
                    // Flags 0 make each callback block the sending side until the client's
                    // implementation returns, and readException then rethrows any exception it
                    // recorded.
                    if (this.remote.transact(1, data, reply, 0) || SensorListenerStub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }

                    SensorListenerStub.getDefaultImpl().onSensorChanged(sensorId, value);
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public final void onSensorAccuracyChanged(int sensorId, int accuracy) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(SensorListenerStub.DESCRIPTOR);
                    data.writeInt(sensorId);
                    data.writeInt(accuracy);
                    // Accuracy uses code 3 even though this method sits before
                    // onSensorFloatChanged; the code, not the order of methods, selects the branch
                    // in onTransact.
                    if (this.remote.transact(3, data, reply, 0) || SensorListenerStub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }

                    SensorListenerStub.getDefaultImpl().onSensorAccuracyChanged(sensorId, accuracy);
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public final void onSensorFloatChanged(int sensorId, float value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(SensorListenerStub.DESCRIPTOR);
                    data.writeInt(sensorId);
                    // writeFloat pairs with readFloat in the code 2 branch.
                    data.writeFloat(value);
                    if (this.remote.transact(2, data, reply, 0) || SensorListenerStub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }

                    SensorListenerStub.getDefaultImpl().onSensorFloatChanged(sensorId, value);
                } finally {
                    // The parcels are recycled on every path, including when transact throws.
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public final IBinder asBinder() {
                // Returns the wrapped client binder rather than the proxy.
                return this.remote;
            }
        }
    }
}
