// Car SDK stand-in (compile only): a vehicle service binder that Vehicle hands out; no method of it is called.
package com.jallatec.eas.sdk.vehicle.v3;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface BodyService extends IInterface {
    String DESCRIPTOR = "com.jallatec.sdk.openapi.IBodyService";

    abstract class BodyServiceStub extends Binder implements BodyService {
        public BodyServiceStub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** The service in this process, or null: the car's own services are not there. */
        public static BodyService asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof BodyService ? (BodyService) local : null;
        }
    }
}
