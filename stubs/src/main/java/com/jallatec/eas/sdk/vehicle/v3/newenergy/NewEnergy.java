// Car SDK stand-in (compile only): a vehicle service binder that Vehicle hands out; no method of it is called.
package com.jallatec.eas.sdk.vehicle.v3.newenergy;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface NewEnergy extends IInterface {
    String DESCRIPTOR = "com.jallatec.sdk.openapi.INewEnergy";

    abstract class NewEnergyStub extends Binder implements NewEnergy {
        public NewEnergyStub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** The service in this process, or null: the car's own services are not there. */
        public static NewEnergy asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof NewEnergy ? (NewEnergy) local : null;
        }
    }
}
