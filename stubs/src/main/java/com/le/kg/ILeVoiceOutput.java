// Stand-in for the device host's voice-output interface (a sound card the app plays tracks into through
// data-pub memory). The host isn't in this process: asInterface gives null, so LeAudioOutputDevice stays
// unconnected.
package com.le.kg;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

public interface ILeVoiceOutput extends IInterface {
    String DESCRIPTOR = "com.le.kg.ILeVoiceOutput";

    void addListener(ILeVoiceOutputListener listener) throws RemoteException;

    void removeListener(ILeVoiceOutputListener listener) throws RemoteException;

    int open() throws RemoteException;

    int close() throws RemoteException;

    int start() throws RemoteException;

    int stop() throws RemoteException;

    /** A new track (of trackCount): its id, or a negative error. */
    int addTrack(int trackCount) throws RemoteException;

    /** The data-pub memory of a track. */
    ParcelFileDescriptor getMemFd(int trackId) throws RemoteException;

    int setTrackVolume(int trackId, float volume) throws RemoteException;

    abstract class Stub extends Binder implements ILeVoiceOutput {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ILeVoiceOutput asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ILeVoiceOutput ? (ILeVoiceOutput) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
