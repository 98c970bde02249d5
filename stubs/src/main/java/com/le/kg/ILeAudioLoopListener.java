// Stand-in for the device host's loop-device listener interface (passed through ILeAudioLoop; no code of
// the app implements one).
package com.le.kg;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface ILeAudioLoopListener extends IInterface {
    String DESCRIPTOR = "com.le.kg.ILeAudioLoopListener";

    abstract class Stub extends Binder implements ILeAudioLoopListener {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ILeAudioLoopListener asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ILeAudioLoopListener ? (ILeAudioLoopListener) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
