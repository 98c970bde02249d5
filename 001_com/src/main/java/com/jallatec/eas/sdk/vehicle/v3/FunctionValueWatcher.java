/*
 * Receives function value changes from another process through a Binder stub whose subclass
 * supplies onValueChanged. onTransact checks the interface token and then reads the ints that each
 * code carries. Code 2 passes its first and third ints on as function and value.
 * INTERFACE_TRANSACTION answers with the descriptor, and unknown codes go to Binder's default
 * handling.
 */
package com.jallatec.eas.sdk.vehicle.v3;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface FunctionValueWatcher extends IInterface {
    void onValueChanged(int function, int value) throws RemoteException;

    abstract class FunctionValueWatcherStub extends Binder implements FunctionValueWatcher {
        /**
         * A caller's token must equal this string, or enforceInterface throws before any int is
         * read.
         */
        private static final String DESCRIPTOR = "com.jallatec.sdk.openapi.havc.IFunctionValueWatcher";

        public FunctionValueWatcherStub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case 1:
                    // Arguments are consumed but not dispatched
                    data.enforceInterface(DESCRIPTOR);
                    data.readInt();
                    return true;
                case 2:
                    // The middle argument is skipped
                    data.enforceInterface(DESCRIPTOR);
                    int function = data.readInt();
                    data.readInt();
                    // Read order matters here: the third int becomes value only because the second
                    // int was read and dropped first.
                    onValueChanged(function, data.readInt());
                    return true;
                case 3:
                    // Arguments are consumed but not dispatched
                    data.enforceInterface(DESCRIPTOR);
                    data.readInt();
                    data.readInt();
                    data.readInt();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
