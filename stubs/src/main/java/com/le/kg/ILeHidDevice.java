// Stand-in for the HID host's binder interface (the host program, package com.tencent.karaokecar.service,
// runs in this process here, so asInterface hands back the local service and no proxy is needed).
package com.le.kg;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** One HID device (chosen by vid/pid/interface in the bind intent): open it, then write and read reports. */
public interface ILeHidDevice extends IInterface {
    String DESCRIPTOR = "com.le.kg.ILeHidDevice";

    void setListener(ILeHidDeviceListener listener) throws RemoteException;

    /** 0, or a negative error number. */
    int open() throws RemoteException;

    void close() throws RemoteException;

    boolean existed() throws RemoteException;

    /** The number of bytes written, or a negative error number. */
    int write(int reportId, byte[] data, int offset, int len) throws RemoteException;

    /** The next input report (at most len bytes), or null when none came within timeoutMs. */
    byte[] read(int reportId, int len, int timeoutMs) throws RemoteException;

    abstract class Stub extends Binder implements ILeHidDevice {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ILeHidDevice asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ILeHidDevice ? (ILeHidDevice) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
