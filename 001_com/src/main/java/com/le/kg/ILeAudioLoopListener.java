/*
 * Binder interface with no methods of its own. A caller extends Stub and passes it across as a
 * binder, asInterface turns a received binder back into an ILeAudioLoopListener, and Proxy does
 * nothing but wrap the remote binder.
 */
package com.le.kg;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A listener of the loop device, passed to ILeAudioLoop.addListener/removeListener; the app calls no
 * method on it.
 */
public interface ILeAudioLoopListener extends IInterface {
    String DESCRIPTOR = "com.le.kg.ILeAudioLoopListener";

    /**
     * Attaching the descriptor here lets queryLocalInterface find this object, so asInterface in
     * the same process returns it directly.
     */
    abstract class Stub extends Binder implements ILeAudioLoopListener {
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ILeAudioLoopListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                // In another process queryLocalInterface gives null, and a new Proxy wraps the
                // binder on each call.
                return (iin != null && iin instanceof ILeAudioLoopListener) ? ((ILeAudioLoopListener) iin) : new Proxy(obj);
            }
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // No call codes are declared, so only INTERFACE_TRANSACTION is answered here; any
            // other code passes the token check and then goes to Binder's default handling.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }

            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Holds only asBinder and getInterfaceDescriptor, because the interface has nothing to
         * marshal.
         */
        private static class Proxy implements ILeAudioLoopListener {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }
}
