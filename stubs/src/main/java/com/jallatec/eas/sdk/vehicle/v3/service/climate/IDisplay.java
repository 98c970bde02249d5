// Car SDK stand-in (compile only): a vehicle service binder that Vehicle hands out; no method of it is called.
package com.jallatec.eas.sdk.vehicle.v3.service.climate;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IDisplay extends IInterface {
    String DESCRIPTOR = "com.jallatec.sdk.openapi.IDisplay";

    abstract class Stub extends Binder implements IDisplay {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** The service in this process, or null: the car's own services are not there. */
        public static IDisplay asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IDisplay ? (IDisplay) local : null;
        }
    }
}
